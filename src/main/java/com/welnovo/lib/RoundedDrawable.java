package com.welnovo.lib;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

/** Background of FloatingPanel's frame: a filled shape with rounded corners. */
public class RoundedDrawable extends GradientDrawable {

    public RoundedDrawable(Context context) {
        super();
    }
}
