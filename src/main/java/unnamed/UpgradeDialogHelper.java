package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.tencent.bugly.beta.UpgradeInfo;

/** The forced-upgrade dialog: tells its UpgradeCallback 2 (update) or 1 (later). */
public class UpgradeDialogHelper {
    private final Context context;
    private final Activity hostActivity;
    private UpgradeCallback callback;

    public UpgradeDialogHelper(Context context, Activity hostActivity) {
        this.context = context;
        this.hostActivity = hostActivity;
    }

    public UpgradeDialogHelper setCallback(UpgradeCallback callback) {
        this.callback = callback;
        return this;
    }

    private void answer(int result) {
        if (callback != null) {
            callback.onResult(result);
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
                UpgradeInfo info = UpgradeManager.getUpgradeInfo();
                String title = info != null && info.title != null ? info.title : hostActivity.getString(R.string.sandbox_upgrade_title);
                String message = info != null && info.newFeature != null ? info.newFeature : hostActivity.getString(R.string.sandbox_upgrade_message);
                new AlertDialog.Builder(hostActivity)
                        .setTitle(title)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(hostActivity.getString(R.string.sandbox_upgrade_now), new DialogInterface.OnClickListener() {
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
