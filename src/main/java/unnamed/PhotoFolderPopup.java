/*
 * Shows a full-screen drop-down popup listing photo folders, each row showing a thumbnail, a name
 * and a count. Showing it slides the list down from above its height while the dimmed backdrop
 * fades in, and dismissing plays the reverse. The real dismissal is delayed until the animation
 * ends. Picking a row notifies the listener only when the position differs from the last
 * selection, and every dismissal notifies the listener before the popup actually closes.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meiqia.meiqiasdk.widget.MQImageView;

import java.util.ArrayList;
import java.util.List;

public class PhotoFolderPopup extends BasePopupWindow implements AdapterView.OnItemClickListener {
    /**
     * Length in milliseconds of the slide and fade, and also the delay before the popup really
     * closes.
     */
    public static final int ANIM_DURATION = 300;
    private LinearLayout rootLayout;
    private ListView listView;
    private FolderAdapter adapter;
    /**
     * Starts at 0, so choosing the first folder on the first open sends no selection callback.
     */
    private int selectedIndex;
    private OnFolderSelectListener listener;

    public PhotoFolderPopup(Activity context, View anchorView, OnFolderSelectListener listener) {
        super(context, MeiqiaResources.LayoutIds.mq_pw_photo_folder, anchorView
                , ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        // Views found here are used by initListeners(), which must run after this method.
        rootLayout = (LinearLayout) findViewById(MeiqiaResources.ViewIds.root_ll);
        listView = (ListView) findViewById(MeiqiaResources.ViewIds.content_lv);
    }

    @Override
    protected void initListeners() {
        rootLayout.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        setAnimationStyle(android.R.style.Animation);
        // A translucent black backdrop behind the list.
        setBackgroundDrawable(new ColorDrawable(0x90000000));

        adapter = new FolderAdapter();
        listView.setAdapter(adapter);
    }

    public void setFolders(ArrayList<PhotoFolder> folders) {
        adapter.setFolders(folders);
    }

    @Override
    public void showPopup() {
        // Each pair of animations first jumps with zero duration to the start value (list above by
        // the decor view's height, backdrop transparent) and then animates back over
        // ANIM_DURATION.
        showAsDropDown(anchorView);
        ViewCompat.animate(listView)
                .translationY(-decorView.getHeight())
                .setDuration(0)
                .start();
        ViewCompat.animate(listView)
                .translationY(0)
                .setDuration(ANIM_DURATION)
                .start();

        ViewCompat.animate(rootLayout)
                .alpha(0)
                .setDuration(0)
                .start();
        ViewCompat.animate(rootLayout)
                .alpha(1)
                .setDuration(ANIM_DURATION)
                .start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The index is stored even when it is unchanged, and the popup closes on every row tap.
        if (listener != null && selectedIndex != position) listener.onFolderSelected(position);
        selectedIndex = position;
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only taps on the backdrop close the popup, since list rows are handled by onItemClick().
        if (v.getId() == MeiqiaResources.ViewIds.root_ll) dismiss();
    }

    @Override
    public void dismiss() {
        ViewCompat.animate(listView)
                .translationY(-decorView.getHeight())
                .setDuration(ANIM_DURATION)
                .start();
        ViewCompat.animate(rootLayout)
                .alpha(1)
                .setDuration(0)
                .start();
        ViewCompat.animate(rootLayout)
                .alpha(0)
                .setDuration(ANIM_DURATION)
                .start();

        // Listeners hear of the dismissal at the start of the animation, not after the window
        // closes.
        if (listener != null) listener.onDismissed();
        // Calling the base dismiss after ANIM_DURATION lets the slide-up and fade-out play before
        // the window disappears.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                PhotoFolderPopup.super.dismiss();
            }
        }, ANIM_DURATION);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    private class FolderAdapter extends BaseAdapter {
        private List<PhotoFolder> folders = new ArrayList<>();
        /**
         * Square thumbnails one tenth of the value returned by u78f.ށ for the context.
         */
        private int thumbWidth = com.meiqia.meiqiasdk.util.u78f.ށ(context) / 10;
        private int thumbHeight = thumbWidth;

        public FolderAdapter() {
        }

        @Override
        public int getCount() {
            return folders.size();
        }

        @Override
        public Object getItem(int position) {
            return getFolder(position);
        }

        public PhotoFolder getFolder(int position) {
            return folders.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so callers cannot use item ids to tell folders apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Standard view-holder reuse: child views are looked up once per inflated row and
            // cached in the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(MeiqiaResources.LayoutIds.mq_item_photo_folder, parent, false);
                holder = new ViewHolder();
                holder.photo = (MQImageView) convertView.findViewById(MeiqiaResources.ViewIds.photo_iv);
                holder.name = (TextView) convertView.findViewById(MeiqiaResources.ViewIds.name_tv);
                holder.count = (TextView) convertView.findViewById(MeiqiaResources.ViewIds.count_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            PhotoFolder folder = getFolder(position);
            holder.name.setText(folder.name);
            holder.count.setText(String.valueOf(folder.count()));

            ImageLoader.display(context, holder.photo, folder.coverPath, MeiqiaResources.DrawableIds.mq_ic_holder_light, MeiqiaResources.DrawableIds.mq_ic_holder_light, thumbWidth, thumbHeight, null);
            return convertView;
        }

        public void setFolders(ArrayList<PhotoFolder> folders) {
            // A null list clears the current contents instead of replacing them. Either way the
            // list view is told to redraw.
            if (folders != null) {
                this.folders = folders;
            } else {
                this.folders.clear();
            }
            notifyDataSetChanged();
        }
    }

    private class ViewHolder {
        public MQImageView photo;
        public TextView name;
        public TextView count;
    }

    public interface OnFolderSelectListener {
        void onDismissed();

        void onFolderSelected(int position);
    }
}
