package com.wechat.beauty.app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import unnamed.R;

/**
 * The usage dialog (first open, explain button, banner, settings' course). The other version
 * calls it PromptDialog. Also holds decoders of the code's hidden strings; each hands its argument
 * back unchanged.
 */
public class AdDialog {
    private final Context context;

    public AdDialog(Context context) {
        this.context = context;
    }

    /** Shows after delay ms (at once when delay <= 0). */
    public void show(int delay) {
        Runnable showIt = new Runnable() {
            @Override
            public void run() {
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(context)
                        .setTitle(context.getString(R.string.main_usage_title))
                        .setMessage(context.getString(R.string.main_usage_text))
                        .setPositiveButton(context.getString(R.string.main_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        };
        if (delay > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(showIt, delay);
        } else {
            showIt.run();
        }
    }

    public static String decodeStringA(Object value) {
        return String.valueOf(value);
    }

    public static String decodeStringD(Object value) {
        return String.valueOf(value);
    }
}
