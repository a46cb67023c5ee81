/*
 * Shows one page of a shared list of filter items in a grid. Each grid position maps to its index
 * in the full list by adding page times pageSize. Each cell shows the item's icon. Downloaded
 * items get a normal or highlighted background depending on selectedIndex, others get a download
 * marker, and disabled items are drawn in grayscale. setSelectedIndex takes an index into the full
 * list and redraws the grid.
 */
package unnamed;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrolor.lib.bean.OrderInfoResponse;

import java.util.List;

public class PagedGridAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<FilterItem> items;
    private int page;
    /**
     * This is an index into the whole list, not into the page. It starts at 0, so the first item
     * is highlighted, if downloaded, until another one is selected.
     */
    private int selectedIndex;
    private int pageSize;

    public PagedGridAdapter(Context ctx, List<FilterItem> items, int page, int pageSize) {
        inflater = LayoutInflater.from(ctx);
        this.items = items;
        this.page = page;
        this.pageSize = pageSize;
        this.context = ctx;
    }

    @Override
    public int getCount() {
        // Full pages show pageSize cells and the last page shows the remainder. For example, with
        // 20 items and pageSize 8, pages 0 and 1 show 8 cells each and page 2 shows 20 - 16 = 4.
        if (items.size() > (page + 1) * pageSize) {
            return pageSize;
        } else {
            return items.size() - page * pageSize;
        }
    }

    @Override
    public Object getItem(int position) {
        return items.get(position + page * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's index in the full list, so it stays unique across pages.
        return position + page * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and looks up the child views only for a new cell. Recycled cells reuse the
        // holder stored in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(AppResources.LayoutIds.special_list_item, parent, false);
            holder = new ViewHolder();
            holder.image = convertView.findViewById(AppResources.ViewIds.id_index_gallery_item_image);
            holder.down = convertView.findViewById(AppResources.ViewIds.down);
            holder.layout = convertView.findViewById(AppResources.ViewIds.id_index_gallery_item_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Index of this cell within the whole list, offset by the current page
        int pos = position + page * pageSize;
        FilterItem item = items.get(pos);
        // A null entry leaves the recycled view showing whatever it displayed before.
        if (item != null) {
            holder.image.setImageDrawable(ResourceHelper.loadDrawable(context, items.get(pos).getIcon()));
            if (items.get(pos).isDownloaded()) {
                holder.down.setImageDrawable(null);
                if (selectedIndex == pos) {
                    holder.layout.setBackground(BackgroundFactory.selectedBackground(context));
                } else {
                    holder.layout.setBackground(BackgroundFactory.normalBackground(context));
                }
            } else {
                holder.down.setImageDrawable(ResourceHelper.loadDrawable(context, ActivityRecord.resolveIcon(BestTimeManager.base64(OrderInfoResponse.xorDecodeKeyD(StringDecoder.decodeXorC(""))))));
            }
            if (item.isDisabled()) {
                ColorMatrix cm = new ColorMatrix();
                // Saturation 0 turns the icon gray. The else branch clears the filter because a
                // recycled view may still carry the gray filter.
                cm.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                holder.image.setColorFilter(filter);
            } else {
                holder.image.setColorFilter(null);
            }
        }
        return convertView;
    }

    public void setSelectedIndex(int index) {
        // Notifying the adapter redraws the cells, so the old and new selection backgrounds update
        // together.
        selectedIndex = index;
        notifyDataSetChanged();
    }

    class ViewHolder {
        private ImageView image;
        private LinearLayout layout;
        private ImageView down;
    }
}
