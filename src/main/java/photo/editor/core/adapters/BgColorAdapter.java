package photo.editor.core.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import app.adconfig.AdConfig;

/**
 * The sticker grid: shows each sticker of the current category folder.
 */
public class BgColorAdapter extends BaseAdapter {
    private final Context context;
    private String folderName;
    /**
     * Null until setItems; getCount reports 0 for null, so the grid stays empty.
     */
    private List<String> items;

    public BgColorAdapter(Context context) {
        this.context = context;
    }

    /**
     * Sets the asset folder the stickers are read from.
     */
    public void setFolder(String folderName) {
        this.folderName = folderName;
        notifyDataSetChanged();
    }

    /**
     * Sets the sticker file names of that folder.
     */
    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public String getFolderName() {
        return folderName;
    }

    public List<String> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused cells are only ever ImageViews made below, so the cast holds.
        ImageView sticker = (ImageView) convertView;
        if (sticker == null) {
            // 72 dp in pixels: at density 2.0 this is 144 px, and the padding below is 144 / 8 =
            // 18 px per side.
            int size = Math.round(72 * context.getResources().getDisplayMetrics().density);
            sticker = new ImageView(context);
            sticker.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, size));
            sticker.setScaleType(ImageView.ScaleType.FIT_CENTER);
            sticker.setPadding(size / 8, size / 8, size / 8, size / 8);
        }
        // Loaded on every bind, not only for new cells, so a recycled view shows its new item.
        ImageLoader.getInstance().displayImage("assets://" + folderName + "/" + items.get(position),
                sticker, AdConfig.options8888);
        return sticker;
    }
}
