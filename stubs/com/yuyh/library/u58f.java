package com.yuyh.library;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Stand-in for the popup-window class of the third-party library com.yuyh.library (a tip bubble
 * beside an anchor view), which the code calls by its obfuscated names; written from its one
 * caller: ctor(Activity), ֏(View) = set the content, ֏(View anchor, int gravity, float) = show it
 * on that side of the anchor. A tap outside closes it.
 */
public class u58f {
    private final Activity activity;
    private View content;

    public u58f(Activity activity) {
        this.activity = activity;
    }

    public u58f ֏(View content) {
        this.content = content;
        return this;
    }

    /** The float is kept as an extra offset in pixels along the gravity's axis. */
    public void ֏(View anchor, int gravity, float offset) {
        if (content == null || activity.isFinishing()) {
            return;
        }
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] loc = new int[2];
        anchor.getLocationInWindow(loc);
        int x = loc[0];
        int y = loc[1];
        int shift = (int) offset;
        switch (gravity) {
            case Gravity.TOP:
                y -= content.getMeasuredHeight() + shift;
                break;
            case Gravity.BOTTOM:
                y += anchor.getHeight() + shift;
                break;
            case Gravity.START:
            case Gravity.LEFT:
                x -= content.getMeasuredWidth() + shift;
                break;
            default:
                x += anchor.getWidth() + shift;
                break;
        }
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }
}
