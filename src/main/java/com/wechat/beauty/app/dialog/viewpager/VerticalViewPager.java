/*
 * Makes a ViewPager follow vertical drags by mapping each touch point's Y onto the X axis and X
 * onto Y, in proportion to the view's size, before handing the event to ViewPager's own handling.
 */
package com.wechat.beauty.app.dialog.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VerticalViewPager extends ViewPager {
    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * ViewPager滑动-交换X，Y
     */
    private MotionEvent swapXY(MotionEvent ev) {
        //获取控件宽高
        float width = getWidth();
        float height = getHeight();
        //按宽高比例将坐标映射到另一轴
        float newX = (ev.getY() / height) * width;
        // Scaling keeps the point inside the view: in 1080 by 1920, a touch at (0, 1920) becomes
        // (1080, 0), so an upward drag reads as a leftward one. The event is changed in place, and
        // applying the swap twice restores the original point.
        float newY = (ev.getX() / width) * height;
        //修改x,y轴位置
        ev.setLocation(newX, newY);
        return ev;
    }

    /**
     * ViewPager滑动 拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //ViewPager滑动 拦截-交换X，Y
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        //ViewPager滑动 拦截-恢复X，Y
        swapXY(ev);
        // The second swap above restores the original coordinates, so whoever gets the event next,
        // such as a child view, sees it unchanged.
        return intercepted;
    }

    /**
     * 触碰事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        //ViewPager滑动-交换X，Y
        return super.onTouchEvent(swapXY(ev));
    }
}
