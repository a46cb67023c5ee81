/*
 * Shows one guide page, a title, an icon and an HTML-formatted label, taken from an
 * InstalledAppInfo chosen by the index passed to newInstance. The creator must call setPages and
 * setActivity before the view is built. The page list is written to the saved state, so a
 * re-created instance, which has neither field, reloads it in onCreateView and takes the activity
 * from getActivity.
 */
package com.wechat.beauty.app.dialog.viewpager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppResources;
import unnamed.BackgroundFactory;
import unnamed.InstalledAppInfo;
import unnamed.ResourceHelper;

public class GuideFragment extends Fragment {
    private FragmentActivity activity;
    private List<InstalledAppInfo> pages;
    private static final String PAGES_KEY = "pages";

    /**
     * The index travels in the arguments under "key" so it survives re-creation, unlike the fields
     * set through setPages and setActivity.
     */
    public static GuideFragment newInstance(int pos) {
        //创建包裹，存放数据
        Bundle data = new Bundle();
        //在包裹中添加pos数据
        data.putInt("key", pos);
        //创建当前Fragment
        GuideFragment fragmentInstance = new GuideFragment();
        //将包裹保存在当前Fragment
        fragmentInstance.setArguments(data);
        //返回当前Fragment实例
        return fragmentInstance;
    }

    public GuideFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Falls back to page 0 when no index was stored; the index must lie within the page list
        // or get throws.
        int pos = args.getInt("key", 0);
        if (pages == null) { // re-created by the system: the pages come back from the saved state
            pages = savedInstanceState.getParcelableArrayList(PAGES_KEY);
            activity = getActivity();
        }

        InstalledAppInfo info = pages.get(pos);

        View rootView = inflater.inflate(AppResources.LayoutIds.fragment_guide, container, false);

        TextView simpleTitleView = rootView.findViewById(AppResources.ViewIds.simpleTitleView);
        ImageView simpleDraweeView = rootView.findViewById(AppResources.ViewIds.simpleDraweeView);
        TextView infoView = rootView.findViewById(AppResources.ViewIds.info);

        simpleTitleView.setText(info.getAppName());
        // The background and the icon are built against activity, which is the one from
        // setActivity or, after re-creation, the host from getActivity.
        simpleTitleView.setBackground(BackgroundFactory.createTitleBackground(activity));
        simpleDraweeView.setImageDrawable(ResourceHelper.loadDrawable(activity, info.getIconPath()));
        infoView.setText(Html.fromHtml(info.getLabel()));
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copies the list into an ArrayList because putParcelableArrayList takes that type, which
        // also requires InstalledAppInfo to be Parcelable.
        outState.putParcelableArrayList(PAGES_KEY, new ArrayList<>(pages));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setPages(List<InstalledAppInfo> pages) {
        this.pages = pages;
    }
}
