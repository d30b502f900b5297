// Small replacement (stand-in) for an outside colour picker dialog library
// (com.flask.colorpicker), which no registry here serves: the listener of its positive button.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {

    /** The positive button was tapped with selectedColor chosen out of allColors. */
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
