/*
 * Draws a row of count dots in a LinearLayout and slides a separate target view along it as the
 * ViewPager scrolls. The dots are built once in the constructor; a global-layout listener on
 * target then measures the distance between the first two dots, and onPageScrolled turns the page
 * index plus scroll fraction into a left margin for target. It moves nothing unless registered as
 * the pager's page change listener.
 */
package com.wechat.beauty.app.dialog.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solrolor.lib.bean.GetIsPayRequest;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityRecord;
import unnamed.BackgroundFactory;
import unnamed.LocaleTextCodec;
import unnamed.ResourceHelper;

public class PageIndicator implements ViewPager.OnPageChangeListener {
    private int count;
    private Context context;
    private LinearLayout layout;
    private List<View> dots;
    /**
     * Pixels between the left edges of neighbouring dots; 0 until the first layout, so target
     * stays at the left edge until then.
     */
    private float dotSpacing;
    private View target;

    public PageIndicator(Context context, LinearLayout layout, View target, int count) {
        this.context = context;
        this.layout = layout;
        this.count = count;
        this.target = target;
        createDots();
    }

    private void createDots() {
        dots = new ArrayList<View>();
        //移除所有视图
        layout.removeAllViews();
        // Each dot is 20 by 20 px and every dot after the first gets a 10 px left margin, so in a
        // horizontal layout the measured spacing is 30 px.
        for (int i = 0; i < count; i++) {
            View dotView = new View(context);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(10*2, 10*2);
            dotView.setBackground(BackgroundFactory.createDot(context,
                    LocaleTextCodec.decode(GetIsPayRequest.xorDecodeKeyB(ResourceHelper.decodeText(ActivityRecord.xorDecodeUniform(""))))));
            if (i != 0) {
                params.leftMargin = 10;
            }
            dotView.setLayoutParams(params);
            layout.addView(dotView);
            dots.add(dotView);
        }
        // The listener is never removed, so the spacing is measured again on every layout pass of
        // the target's tree.
        target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //需要至少两个圆点才能计算间距
                if (layout.getChildCount() > 1) {
                    dotSpacing = layout.getChildAt(1).getLeft() -
                            layout.getChildAt(0).getLeft();
                }
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // Wraps the page index into the dot range and adds the scroll fraction: count 3, position
        // 4, offset 0.5 and spacing 30 give i = 1 and a margin of round(30 * 1.5) = 45 px. target
        // must sit in a RelativeLayout, since its params are cast to that type.
        int i = position % count;
        float offset = dotSpacing * (i + positionOffset);
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) target.getLayoutParams();
        params.leftMargin = Math.round(offset);
        target.setLayoutParams(params);
    }

    /**
     * Selection and state changes are ignored; all movement comes from onPageScrolled.
     */
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
