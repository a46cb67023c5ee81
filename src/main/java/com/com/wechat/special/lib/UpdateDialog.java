package com.com.wechat.special.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;

import unnamed.R;

/**
 * Asks to update pkg on the phone to the build this phone needs (other ABI / supported version):
 * downloads it like ArmDownloader and hands it to the system installer.
 */
public class UpdateDialog {
    private final Activity activity;
    private final String pkg;
    private final int arch;
    private ArmDownloader downloadState;

    public UpdateDialog(Activity activity, String pkg, int arch) {
        this.activity = activity;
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
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.sandbox_download_title))
                        .setMessage(activity.getString(R.string.sandbox_download_message))
                        .setCancelable(false)
                        .setPositiveButton(activity.getString(R.string.sandbox_download_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                d.dismiss();
                                startDownload();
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

    private void startDownload() {
        // only its cancel flag is used: the download itself runs here
        downloadState = new ArmDownloader(activity, null, pkg, arch);
        new Thread() {
            @Override
            public void run() {
                final File apk = ArmDownloader.download(activity, pkg, arch, downloadState);
                if (downloadState.cancelled) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (apk == null) {
                            Toast.makeText(activity, R.string.sandbox_download_failed, Toast.LENGTH_LONG).show();
                            return;
                        }
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(install);
                    }
                });
            }
        }.start();
    }

    public void cancelDownload() {
        if (downloadState != null) {
            downloadState.cancel();
        }
    }
}
