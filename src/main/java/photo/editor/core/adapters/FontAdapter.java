/*
 * Horizontal list adapter of fonts. Each cell is a TextView whose label comes from
 * FontUtils.getFontName of the file name. Its typeface is loaded from that file under the folder
 * named by the fontfilepath string resource. Cell styling is set once when a view is created; text
 * and typeface are set on every bind.
 */
package photo.editor.core.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.prinefen.picnicskyfilter.R;
import com.prinefen.picnicskyfilter.utils.FontUtils;

/**
 * Shows each font file of the fonts asset folder by its name, drawn in that font.
 */
public class FontAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Held as given, not copied; its length is the item count.
     */
    private final String[] fontNames;

    public FontAdapter(Context context, String[] fontNames) {
        this.context = context;
        this.fontNames = fontNames;
    }

    @Override
    public int getCount() {
        return fontNames.length;
    }

    @Override
    public Object getItem(int position) {
        return fontNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView label = (TextView) convertView;
        if (label == null) {
            // 12 dp of side padding, e.g. 24 px at density 2.0; height fills the row and width
            // fits the text.
            int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
            label = new TextView(context);
            label.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            label.setGravity(Gravity.CENTER);
            label.setPadding(padding, 0, padding, 0);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            label.setTextColor(ContextCompat.getColor(context, R.color.colorlightGray));
        }
        label.setText(FontUtils.getFontName(fontNames[position]));
        // A new Typeface is built from the asset on each bind; Typeface.createFromAsset throws a
        // RuntimeException if the file is missing.
        label.setTypeface(Typeface.createFromAsset(context.getAssets(),
                context.getString(R.string.fontfilepath) + "/" + fontNames[position]));
        return label;
    }
}
