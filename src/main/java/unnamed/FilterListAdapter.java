/*
 * RecyclerView adapter that shows FilterItem rows, each with an icon, a title and a badge, and
 * highlights one selected position. The display mode, set at construction or in setItems, decides
 * how selection is drawn: mode 0 swaps the row background, while modes 1 and 2 swap the icon and
 * may show a badge. Clicks on a row's image are passed with the bound position to the registered
 * listener. The adapter itself does not change the selection on click.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class FilterListAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private List<FilterItem> items;
    private Context context;
    /**
     * Index of the highlighted row; bindViewHolder compares it with each bound position.
     */
    private int selectedPosition = 0;
    private FilterItemClickListener listener;

    /**
     * 0 marks selection by background; 1 and 2 mark it by selected icon plus badge. Any other
     * value only sets the title text and colour.
     */
    private int displayMode;

    public FilterListAdapter(Context context, List<FilterItem> items, int selectedPosition, int displayMode){
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        this.selectedPosition = selectedPosition;
        this.displayMode = displayMode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder is the only source of holders here.
        bindViewHolder((ItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so RecyclerView attaches the row itself. The four child
        // views are looked up once and cached on the holder for every later bind.
        View view = inflater.inflate(AppResources.LayoutIds.filter_list_item, parent, false);
        ItemHolder holder = new ItemHolder(view);
        holder.image = view.findViewById(AppResources.ViewIds.id_index_gallery_item_image);
        holder.title = view.findViewById(AppResources.ViewIds.textView);
        holder.layout = view.findViewById(AppResources.ViewIds.id_index_gallery_item_layout);
        holder.badge = view.findViewById(AppResources.ViewIds.changeitem);
        return holder;
    }

    public void setSelectedPosition(int position){
        selectedPosition = position;
        // The whole list is rebound because both the old and the new selected rows change
        // appearance.
        notifyDataSetChanged();
    }

    public void setItems(List<FilterItem> list, int displayMode){
        this.items = list;
        // Selection resets to the first row because the old index may not exist in the new list.
        selectedPosition = 0;
        this.displayMode = displayMode;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(FilterItemClickListener listener){
        this.listener = listener;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder{

        ImageView image;
        TextView title, badge;
        LinearLayout layout;

        public ItemHolder(View itemView) {
            super(itemView);
        }
    }


    public void bindViewHolder(ItemHolder holder, final int position) {
        holder.title.setText(items.get(position).getTitle());
        // The badge is hidden first so a recycled holder does not keep a badge from an earlier
        // row; only modes 1 and 2 can show it again.
        holder.badge.setVisibility(View.GONE);

        // Selected row gets the seekbar colour for its title and every other row gets white, e.g.
        // selectedPosition 2 colours only row 2.
        holder.title.setTextColor(context.getResources().getColor(selectedPosition==position ? AppResources.ColorIds.seekbar : AppResources.ColorIds.white));

        switch (displayMode){
            case 0:
                holder.layout.setBackground(selectedPosition == position ? BackgroundFactory.getSelectedBackground(context) : BackgroundFactory.getNormalBackground(context));
                holder.image.setImageDrawable(ResourceHelper.loadDrawable(context, items.get(position).getIcon()));
                break;
            case 1:
            case 2:
                holder.layout.setBackground(BackgroundFactory.getNormalBackground(context));
                // For example, with selectedPosition 1, row 1 loads getSelectedIcon() and rows 0
                // and 2 load getIcon().
                holder.image.setImageDrawable(ResourceHelper.loadDrawable(context, selectedPosition==position ? items.get(position).getSelectedIcon() : items.get(position).getIcon()));
                if (items.get(position).isBadge()){
                    holder.badge.setVisibility(View.VISIBLE);
                }else {
                    holder.badge.setVisibility(View.GONE);
                }
                break;
        }

        // The listener field is read at click time, so a listener set after binding still fires.
        // The position passed is the one captured when this row was bound.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onItemClick(v, position);
                }
            }
        });
    }


}
