/*
 * Row adapter of category pictures with a single highlighted entry. The name list, a label word
 * and a highlight colour are fixed at construction; setSelectedPosition moves the highlight and
 * redraws. Each bind sets the selected state, the background and the accessibility label. It then
 * loads the picture through the Universal Image Loader singleton, from the asset folder named by
 * the stickercatimgpath string.
 */
package photo.editor.core.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prinefen.picnicskyfilter.R;

import java.util.List;

import app.adconfig.AdConfig;

/**
 * Shows the picture of each sticker category from the category picture folder. No category is
 * selected until setSelectedPosition picks one, which is then drawn on the given colour.
 */
public class StickerCategoryAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Kept by reference, so edits to the caller's list show only after the next redraw; its size
     * is the item count.
     */
    private final List<String> names;
    private final String type;
    private final int colorRes;
    /**
     * -1 matches no position, so nothing is highlighted at first.
     */
    private int selectedPosition = -1;

    /**
     * @param type     the kind of item listed, used in each item's content description
     * @param colorRes colour resource of the selected item's background
     */
    public StickerCategoryAdapter(Context context, List<String> names, String type, int colorRes) {
        this.context = context;
        this.names = names;
        this.type = type;
        this.colorRes = colorRes;
    }

    /**
     * Marks the category at position as the selected one.
     */
    public void setSelectedPosition(int position) {
        // Any value is accepted; one outside 0 to count - 1 simply leaves every item
        // unhighlighted.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView picture = (ImageView) convertView;
        if (picture == null) {
            // 56 dp square, e.g. 112 px at density 2.0 with 14 px padding.
            int size = Math.round(56 * context.getResources().getDisplayMetrics().density);
            picture = new ImageView(context);
            picture.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
            picture.setPadding(size / 8, size / 8, size / 8, size / 8);
        }
        boolean selected = position == selectedPosition;
        picture.setSelected(selected);
        // Set in both branches because views are recycled: a cell once selected would otherwise
        // keep its colour.
        picture.setBackgroundColor(selected
                ? ContextCompat.getColor(context, colorRes) : Color.TRANSPARENT);
        // Numbered from 1: with type T, position 0 reads "T 1".
        picture.setContentDescription(type + " " + (position + 1));
        ImageLoader.getInstance().displayImage("assets://"
                + context.getString(R.string.stickercatimgpath) + "/" + names.get(position),
                picture, AdConfig.options8888);
        return picture;
    }
}
