package com.com.wechat.special.lib;

import android.content.Context;
import android.content.res.Resources;

/** dp to pixels, with the display's density (the context's, or the system's when none is given). */
public class DensityUtils {

    public static int dipToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
