package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class BackgroundFactory {

    public static String decode(Object value) {
        return String.valueOf(value);
    }

    public static String decodeString(Object value) {
        return String.valueOf(value);
    }

    public static String decodeText(Object value) {
        return String.valueOf(value);
    }

    /** A round dot in the given colour; a colour that cannot be parsed (a hidden one is empty) gives a grey dot. */
    public static Drawable createDot(Context context, String color) {
        int fill;
        try {
            fill = Color.parseColor(color);
        } catch (RuntimeException e) {
            fill = context.getResources().getColor(R.color.camera_dot);
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(fill);
        return drawable;
    }

    public static Drawable createTitleBackground(Context context) {
        return rounded(context, R.color.camera_item_selected, 0);
    }

    // Background of the chosen item of the panel's lists and grid: a coloured frame.
    public static Drawable selectedBackground(Context context) {
        return rounded(context, R.color.camera_item_normal, R.color.camera_item_selected);
    }

    public static Drawable normalBackground(Context context) {
        return rounded(context, R.color.camera_item_normal, 0);
    }

    public static Drawable getSelectedBackground(Context context) {
        return selectedBackground(context);
    }

    public static Drawable getNormalBackground(Context context) {
        return normalBackground(context);
    }

    private static GradientDrawable rounded(Context context, int fillColor, int strokeColor) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(5 * density);
        drawable.setColor(context.getResources().getColor(fillColor));
        if (strokeColor != 0) {
            drawable.setStroke((int) (2 * density), context.getResources().getColor(strokeColor));
        }
        return drawable;
    }

    // Settings' renew button, the feedback screen's inputs and button, and the dialogs' rounded white panel.
    public static Drawable createRenewButtonBackground(Context context) {
        return rounded(context, R.color.pay_option, 0);
    }

    public static Drawable createInputBackground(Context context) {
        return rounded(context, R.color.white, R.color.pay_channel);
    }

    public static Drawable createButtonBackground(Context context) {
        return rounded(context, R.color.pay_option, 0);
    }

    public static Drawable createBackground(Context context) {
        return rounded(context, R.color.white, 0);
    }
}
