/*
 * Keeps at most one non-cancelable progress dialog per activity, reusing it across show calls
 * until dismiss removes it.
 */
package com.com.wechat.special.lib;

import android.app.Activity;
import android.app.ProgressDialog;

import java.util.Map;
import java.util.WeakHashMap;

import unnamed.R;

/** A modal "loading" dialog, one per activity. */
public class LoadingDialog {
    /**
     * Weak keys let a destroyed activity be collected together with its dialog, even if dismiss is
     * never called.
     */
    private static final Map<Activity, ProgressDialog> dialogs = new WeakHashMap<>();

    public static void show(Activity activity) {
        // A finishing activity gets no dialog.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ProgressDialog dialog = dialogs.get(activity);
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            dialog.setMessage(activity.getString(R.string.main_loading));
            dialog.setCancelable(false);
            dialogs.put(activity, dialog);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismiss(Activity activity) {
        // Removing the entry means the next show builds a fresh dialog.
        ProgressDialog dialog = dialogs.remove(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
