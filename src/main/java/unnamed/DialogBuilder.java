package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A custom dialog over an Activity: the caller's view on a white panel in the middle, 44dp from the screen's sides,
 * an optional close icon at its top right, an optional slide-and-fade entrance. goToStep / dismiss close it.
 */
public class DialogBuilder {
    private static final int SIDE_MARGIN_DP = 44;

    private final Activity activity;
    private final int closeIconRes;
    private Dialog dialog;
    private View contentView;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private boolean animate = false;
    private boolean dimBehind = true;
    private int color = 0;
    private View.OnClickListener dismissListener;

    private DialogBuilder(Activity activity, int closeIconRes) {
        this.activity = activity;
        this.closeIconRes = closeIconRes;
    }

    public static DialogBuilder create(Activity activity) {
        return new DialogBuilder(activity, 0);
    }

    /** With a close icon (a drawable id) at the top right. */
    public static DialogBuilder create(Activity activity, int closeIconRes) {
        return new DialogBuilder(activity, closeIconRes);
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) dialog.setCancelable(cancelable);
        return this;
    }

    public DialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        if (dialog != null) dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    /** Colour of the close icon; 0 leaves it as drawn. */
    public DialogBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public DialogBuilder setAnimate(boolean animate) {
        this.animate = animate;
        return this;
    }

    public DialogBuilder setDimBehind(boolean dimBehind) {
        this.dimBehind = dimBehind;
        return this;
    }

    /** Called with the close icon when the user closes the dialog through it. */
    public DialogBuilder setDismissListener(View.OnClickListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public DialogBuilder setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public DialogBuilder setView(View view) {
        return setContentView(view);
    }

    /**
     * Shows the dialog. style is the callers' display code (unused here); the view slides in from offsetDp below
     * and fades in over duration tenths of a second when animation is on.
     */
    public void show(int style, double offsetDp, double duration) {
        if (activity == null || activity.isFinishing() || contentView == null) return;
        float density = activity.getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(activity);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        int margin = (int) (SIDE_MARGIN_DP * density);
        contentParams.setMargins(margin, 0, margin, 0);
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        FrameLayout panel = new FrameLayout(activity); // a white panel under the caller's view
        panel.setBackgroundColor(Color.WHITE);
        panel.addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(panel, contentParams);
        if (closeIconRes != 0) {
            ImageView close = new ImageView(activity);
            close.setImageResource(closeIconRes);
            if (color != 0) close.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            int size = (int) (32 * density);
            FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END);
            closeParams.setMargins(0, 0, margin - size / 2, 0);
            root.addView(close, closeParams);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss(0);
                    if (dismissListener != null) dismissListener.onClick(v);
                }
            });
        }
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (!dimBehind) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                dialog = null;
            }
        });
        dialog.show();
        if (animate) {
            panel.setAlpha(0f);
            panel.setTranslationY((float) (offsetDp * density));
            panel.animate().alpha(1f).translationY(0f).setDuration((long) (duration * 100)).start();
        }
    }

    /** Closes the dialog; style is the callers' closing code (unused here). */
    public void dismiss(int style) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /** Step 1 and above close the dialog (its last step). */
    public void goToStep(int step) {
        if (step >= 1) dismiss(step);
    }

    // The names FlashRemindDialog uses for the same builder.
    public static DialogBuilder with(Activity activity) {
        return create(activity);
    }

    public DialogBuilder setOutsideTouchCancel(boolean outsideTouchCancel) {
        return setCanceledOnTouchOutside(outsideTouchCancel);
    }

    /** The colour behind the dialog; the window is drawn transparent over a dim, so this is kept only. */
    public DialogBuilder setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    private int backgroundColor;

    public DialogBuilder setClickListener(View.OnClickListener listener) {
        return setDismissListener(listener);
    }

    /** The dialog always spans the screen less its side margins. */
    public DialogBuilder setFullWidth(boolean fullWidth) {
        return this;
    }

    public DialogBuilder setDialogView(View view) {
        return setContentView(view);
    }
}
