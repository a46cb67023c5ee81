package com.com.wechat.special.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

import unnamed.ChoicePrompt;
import unnamed.R;

/**
 * Asks to update pkg on the phone to the build this phone needs (other ABI / supported version):
 * downloads it like ArmDownloader and hands it to the system installer.
 */
public class UpdateDialog extends ChoicePrompt {
    private final String pkg;
    private final int arch;
    private ArmDownloader downloadState;

    public UpdateDialog(Activity activity, String pkg, int arch) {
        super(activity);
        this.pkg = pkg;
        this.arch = arch;
    }

    @Override
    protected void answer(int result) {
        if (result == 2) {
            startDownload();
        } else {
            hostActivity.finish();
        }
    }

    /** Shows after delay ms (at once when delay <= 0). */
    public void show(int delay) {
        show(delay, hostActivity.getString(R.string.sandbox_download_title), hostActivity.getString(R.string.sandbox_download_message),
                hostActivity.getString(R.string.sandbox_download_ok), hostActivity.getString(R.string.sandbox_exit));
    }

    private void startDownload() {
        // only its cancel flag is used: the download itself runs here
        downloadState = new ArmDownloader(hostActivity, null, pkg, arch);
        new Thread() {
            @Override
            public void run() {
                final File apk = ArmDownloader.download(hostActivity, pkg, arch, downloadState);
                if (downloadState.cancelled) {
                    return;
                }
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (apk == null) {
                            Toast.makeText(hostActivity, R.string.sandbox_download_failed, Toast.LENGTH_LONG).show();
                            return;
                        }
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        hostActivity.startActivity(install);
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
