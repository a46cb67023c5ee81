package com.com.wechat.special.lib;

import android.app.Activity;
import android.os.Handler;

import unnamed.ChoicePrompt;
import unnamed.R;

/** Asks to download the other-ABI build of pkg; the download (ArmDownloader) reports to the handler. */
public class ArmDownloadDialog extends ChoicePrompt {
    private final Handler handler;
    private final String pkg;
    private final int arch;
    private ArmDownloader downloader;

    public ArmDownloadDialog(Activity activity, Handler handler, String pkg, int arch) {
        super(activity);
        this.handler = handler;
        this.pkg = pkg;
        this.arch = arch;
    }

    @Override
    protected void answer(int result) {
        if (result == 2) {
            downloader = new ArmDownloader(hostActivity, handler, pkg, arch);
            downloader.start();
        } else {
            hostActivity.finish();
        }
    }

    /** Shows after delay ms (at once when delay <= 0). */
    public void show(int delay) {
        show(delay, hostActivity.getString(R.string.sandbox_download_title), hostActivity.getString(R.string.sandbox_download_message),
                hostActivity.getString(R.string.sandbox_download_ok), hostActivity.getString(R.string.sandbox_exit));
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
