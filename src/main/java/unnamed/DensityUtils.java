/*
 * The converters ignore the static fields and read density from the given context on each call,
 * adding 0.5 before truncating to round to nearest: 10dp at density 2.75 gives 27.5 + 0.5, which
 * is 28px.
 */
package unnamed;

import android.content.Context;

/** The display's size and density, filled by DensityApplication, and dp/pixel conversions. */
public class DensityUtils {
    public static float density;
    public static int densityDpi;
    public static int screenWidth;
    public static int screenHeight;
    public static int screenWidthDp;
    public static int screenHeightDp;

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
