/*
 * Pager adapter over a fixed list of prebuilt views: each page is the view at its index, added to
 * the container when needed and removed when dropped.
 */
package com.wechat.beauty.app.dialog.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {
    private List<View> views;

    public ViewListPagerAdapter(List<View> views) {
        this.views = views;
    }

    /**
     * 从指定位置 移除
     */
    @Override

    public void destroyItem(ViewGroup container, int pos, Object object) {
        // Removes by index from the list; object is the same view that instantiateItem returned.
        container.removeView(views.get(pos));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    /**
     * 将指定位置的视图添加到容器
     */
    @Override
    public Object instantiateItem(ViewGroup container, int pos) {
        // The view must have no parent when added, so one instance cannot sit in two containers;
        // the view itself is returned as the page key.
        container.addView(views.get(pos));
        return views.get(pos);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because each page's key is its own view.
        return view == object;
    }

}
