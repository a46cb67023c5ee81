package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/** Asks to allow notifications for the cloned app: tells its listener 2 (allow) or 1 (go on without). */
public class NotifyNoticeDialog {
    private final Context context;
    private final Activity hostActivity;
    private final String appName;
    private UpgradeCallback listener;

    public NotifyNoticeDialog(Context context, Activity hostActivity, String appName) {
        this.context = context;
        this.hostActivity = hostActivity;
        this.appName = appName;
    }

    public NotifyNoticeDialog setListener(UpgradeCallback listener) {
        this.listener = listener;
        return this;
    }

    private void answer(int result) {
        if (listener != null) {
            listener.onResult(result);
        }
    }

    /** Shows after delay ms (at once when delay <= 0). */
    public void show(int delay) {
        Runnable showIt = new Runnable() {
            @Override
            public void run() {
                if (hostActivity.isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(hostActivity)
                        .setTitle(hostActivity.getString(R.string.sandbox_notify_title))
                        .setMessage(hostActivity.getString(R.string.sandbox_notify_message, appName))
                        .setCancelable(false)
                        .setPositiveButton(hostActivity.getString(R.string.sandbox_notify_open), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                answer(2);
                            }
                        })
                        .setNegativeButton(hostActivity.getString(R.string.sandbox_later), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                answer(1);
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
}
