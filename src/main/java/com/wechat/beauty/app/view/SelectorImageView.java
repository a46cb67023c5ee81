package com.wechat.beauty.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image button with a normal drawable (mDrawable) and a selected one (mSelectorDrawable): once both
 * are set, it shows the selected one while pressed or checked, and the normal one otherwise.
 */
public class SelectorImageView extends ImageView {
    private boolean checked;
    private Drawable mDrawable;
    private Drawable mSelectorDrawable;

    public SelectorImageView(Context context) {
        super(context);
    }

    public SelectorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        updateDrawable();
    }

    public void setNormalDrawable(Drawable drawable) {
        mDrawable = drawable;
    }

    public void setSelectedDrawable(Drawable drawable) {
        mSelectorDrawable = drawable;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        updateDrawable();
    }

    private void updateDrawable() {
        if (mDrawable == null || mSelectorDrawable == null) {
            return;
        }
        Drawable target = (checked || isPressed()) ? mSelectorDrawable : mDrawable;
        if (getDrawable() != target) {
            setImageDrawable(target);
        }
    }
}
