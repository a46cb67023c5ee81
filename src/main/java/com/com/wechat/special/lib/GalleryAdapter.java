/*
 * Binds a list of GalleryItem objects to the cells of an AdapterView. getView reuses a recycled
 * cell's ViewHolder, then sets the image, download icon, grey-out state and selection border from
 * the item at that position. Taps on the image go to a FilterItemClickListener, set through
 * setItemClickListener, along with the cell's position. The adapter keeps the caller's list
 * itself, so changes the caller makes to its items appear the next time cells are bound.
 */
package com.com.wechat.special.lib;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welnovo.lib.FileUtils;

import java.util.List;

import unnamed.AppResources;
import unnamed.ErrorCodes;
import unnamed.FilterItemClickListener;
import unnamed.HostApplication;
import unnamed.ItemDecoration;
import unnamed.PackageStorage;

public class GalleryAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<GalleryItem> items;
    private FilterItemClickListener listener;

    public static class ViewHolder {
        ImageView imageView;
        ImageView downloadIcon;
        ProgressBar progressBar;
        TextView progressText;
        View root;
    }

    /**
     * The list is stored as given, not copied, so getCount and getView always follow its current
     * contents.
     */
    public GalleryAdapter(Context context, List<GalleryItem> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View rowView = convertView;
        final ViewHolder viewHolder;
        if (rowView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the layout_* attributes on the root of
            // recycler_item are not applied. The AdapterView supplies its own layout params
            // instead.
            rowView = inflater.inflate(AppResources.LayoutIds.recycler_item, null);

            //配置控件
            viewHolder.imageView = rowView.findViewById(AppResources.ViewIds.id_index_gallery_item_image);
            viewHolder.downloadIcon = rowView.findViewById(AppResources.ViewIds.down);
            viewHolder.progressText = rowView.findViewById(AppResources.ViewIds.progressbar_updown);
            viewHolder.root = rowView;
            // The holder is kept in the tag so that a recycled view skips the findViewById lookups
            // and takes the else branch.
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }

        GalleryItem item = items.get(position);
        viewHolder.imageView.setImageDrawable(item.drawable);
        // A new listener is set on every bind, so a recycled image reports its current position
        // rather than the one it was first bound with. The listener field is read at click time,
        // so a listener set after binding still gets clicks.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });


        //下载图标
        if (!item.showDownloadIcon) {
            // Both branches set visibility explicitly, because a recycled cell keeps whatever
            // state its previous item left on it.
            viewHolder.downloadIcon.setVisibility(View.GONE);
        } else {
            // On every bind where the icon is shown, its drawable is loaded from the host
            // application's context using a decoded name.
            viewHolder.downloadIcon.setImageDrawable(FileUtils.loadDrawable(HostApplication.getInstance().getHostContext(),
                    ErrorCodes.decodeA(	AboutDialog.decodeXorB(PackageStorage.xorDecodeB(ItemDecoration.decode(""))))));
            viewHolder.downloadIcon.setVisibility(View.VISIBLE);
        }

        //灰化图标
        if (!item.grayed) {
            // Clearing the filter removes a grey tint that a recycled cell may still carry from a
            // grayed item.
            viewHolder.imageView.setColorFilter(null);
            viewHolder.progressText.setVisibility(View.GONE);
        } else {
            ColorMatrix colorMatrix = new ColorMatrix();
            // Saturation 0 maps every pixel to its grey level, so the image shows in black and
            // white while the progress text is visible.
            colorMatrix.setSaturation(0);
            viewHolder.imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            viewHolder.progressText.setVisibility(View.VISIBLE);
        }

        if (item.selected) {
            //ImageView 的边框
            viewHolder.root.setBackground(DrawableFactory.createThickStroke3());

        } else {
            //取消ImageView 的边框
            viewHolder.root.setBackgroundResource(0);
        }
        return rowView;

    }


    /**
     * Passing null stops click delivery. The adapter reads this field only when a tap happens.
     */
    public void setItemClickListener(FilterItemClickListener listener) {
        this.listener = listener;
    }
}
