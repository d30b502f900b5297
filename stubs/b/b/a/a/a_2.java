// Small replacement (stand-in) for an outside colour picker dialog library (b.b.a), which no
// registry here serves: the listener of its positive button.
package b.b.a.a;

import android.content.DialogInterface;

public interface a_2 {

    /** The positive button was tapped with selectedColor chosen out of allColors. */
    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
