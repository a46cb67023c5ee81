package com.welnovo.lib;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

/** Background of FloatingPanel's frame: a filled shape with rounded corners. */
public class RoundedDrawable extends GradientDrawable {

    public RoundedDrawable(Context context) {
        super();
    }

    /** One radius a corner: top-left, top-right, bottom-right, bottom-left. */
    @Override
    public void setCornerRadii(float[] radii) {
        float[] xy = new float[8];
        for (int i = 0; i < xy.length; i++) {
            xy[i] = radii[i / 2];
        }
        super.setCornerRadii(xy);
    }
}
