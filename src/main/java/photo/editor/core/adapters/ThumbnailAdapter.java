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
 * Shows one square thumbnail per asset name, loaded from the asset folder through the image
 * loader. The selected item is drawn on an accent background and reports isSelected().
 */
public abstract class ThumbnailAdapter extends BaseAdapter {
    /**
     * Package-visible so subclasses in this package can reach it.
     */
    final Context context;
    private String folder;
    private List<String> items;
    /**
     * Starts at 0, so the first item is highlighted until a caller picks another.
     */
    private int selectedPosition;

    ThumbnailAdapter(Context context) {
        this.context = context;
    }

    public void setFolder(String folder) {
        this.folder = folder;
        notifyDataSetChanged();
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null items mean an empty row, so setting the folder first is harmless.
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
        ImageView thumbnail = (ImageView) convertView;
        if (thumbnail == null) {
            // 64 dp square; at density 3.0 that is 192 px with 12 px padding, and CENTER_CROP
            // fills it by trimming the longer side.
            int size = Math.round(64 * context.getResources().getDisplayMetrics().density);
            thumbnail = new ImageView(context);
            thumbnail.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbnail.setPadding(size / 16, size / 16, size / 16, size / 16);
        }
        boolean selected = position == selectedPosition;
        thumbnail.setSelected(selected);
        // Reset for unselected cells too, as recycled views keep their old background.
        thumbnail.setBackgroundColor(selected
                ? ContextCompat.getColor(context, R.color.colorAccent) : Color.TRANSPARENT);
        ImageLoader.getInstance().displayImage("assets://" + folder + "/" + items.get(position),
                thumbnail, AdConfig.options8888);
        return thumbnail;
    }
}
