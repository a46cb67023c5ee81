/*
 * Pairs several String.valueOf pass-throughs with a fluent builder for a full-width dialog docked
 * at the bottom of the screen. with creates the builder, the setters store options, and show
 * builds a new Dialog from them. dismiss and setOutsideTouchCancel act on the dialog built by the
 * last show. The content view is read only when show runs.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class BottomDialogBuilder {

    public static String build(Object value) {
        return String.valueOf(value);
    }

    public static String decodeStringC(Object value) {
        return String.valueOf(value);
    }

    public static String wrap(Object value) {
        return String.valueOf(value);
    }

    // A dialog docked at the bottom of the screen, full width, holding the given view.
    private FragmentActivity activity;
    private Dialog dialog;
    private View dialogView;
    /**
     * Both default to true, so the dialog closes on back and on an outside touch unless they are
     * turned off.
     */
    private boolean cancelable = true;
    private boolean outsideTouchCancel = true;
    /**
     * Defaults to 0, transparent, so without setBackgroundColor the window behind the view stays
     * see-through whatever endAlpha is.
     */
    private int backgroundColor;
    private View.OnClickListener dismissListener;

    public static BottomDialogBuilder with(FragmentActivity activity) {
        BottomDialogBuilder builder = new BottomDialogBuilder();
        builder.activity = activity;
        return builder;
    }

    public BottomDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public BottomDialogBuilder setOutsideTouchCancel(boolean outsideTouchCancel) {
        this.outsideTouchCancel = outsideTouchCancel;
        // Applied at once when a dialog already exists; otherwise it is only stored for the next
        // show.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(outsideTouchCancel);
        }
        return this;
    }

    public BottomDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        return setOutsideTouchCancel(canceledOnTouchOutside);
    }

    public BottomDialogBuilder setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    /** Told (with the dialog's view) when the dialog goes away. */
    public BottomDialogBuilder setClickListener(View.OnClickListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public BottomDialogBuilder setDismissListener(View.OnClickListener listener) {
        return setClickListener(listener);
    }

    public BottomDialogBuilder setDialogView(View view) {
        this.dialogView = view;
        return this;
    }

    public BottomDialogBuilder setContentView(View view) {
        return setDialogView(view);
    }

    /** Shows the dialog; the window behind the view is backgroundColor at endAlpha percent. */
    public void show(int animationStyle, double startAlpha, double endAlpha) {
        // Each call builds a new Dialog and replaces the field, so dismiss reaches only the latest
        // one.
        dialog = new Dialog(activity);
        // This must come before setContentView, because requesting a window feature after content
        // is added throws AndroidRuntimeException.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideTouchCancel);
        // Fires on every way of closing, whether back, outside touch or dismiss, and passes the
        // content view as if it had been clicked.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dismissListener != null) {
                    dismissListener.onClick(dialogView);
                }
            }
        });
        Window window = dialog.getWindow();
        ColorDrawable background = new ColorDrawable(backgroundColor);
        // endAlpha is a percentage clamped to 0-100 and scaled to 0-255; 60 gives 153, and 150
        // clamps to 100 and gives 255.
        background.setAlpha((int) (255 * Math.max(0, Math.min(100, endAlpha)) / 100));
        window.setBackgroundDrawable(background);
        // Bottom gravity plus MATCH_PARENT width and WRAP_CONTENT height dock the view along the
        // lower edge at its own height.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public void dismiss(int animationStyle) {
        // Does nothing before the first show or when the dialog is already gone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static String formatKey(Object value) {
        return String.valueOf(value);
    }
}
