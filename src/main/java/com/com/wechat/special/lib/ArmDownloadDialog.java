package com.com.wechat.special.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import unnamed.R;

/** Asks to download the other-ABI build of pkg; the download (ArmDownloader) reports to the handler. */
public class ArmDownloadDialog {
    private final Activity activity;
    private final Handler handler;
    private final String pkg;
    private final int arch;
    private AlertDialog dialog;
    private ArmDownloader downloader;

    public ArmDownloadDialog(Activity activity, Handler handler, String pkg, int arch) {
        this.activity = activity;
        this.handler = handler;
        this.pkg = pkg;
        this.arch = arch;
    }

    /** Shows after delay ms (at once when delay <= 0). */
    public void show(int delay) {
        Runnable showIt = new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                dialog = new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.sandbox_download_title))
                        .setMessage(activity.getString(R.string.sandbox_download_message))
                        .setCancelable(false)
                        .setPositiveButton(activity.getString(R.string.sandbox_download_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                d.dismiss();
                                downloader = new ArmDownloader(activity, handler, pkg, arch);
                                downloader.start();
                            }
                        })
                        .setNegativeButton(activity.getString(R.string.sandbox_exit), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                d.dismiss();
                                activity.finish();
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

    /** Stops a running download and closes the dialog. */
    public void release() {
        if (downloader != null) {
            downloader.cancel();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
