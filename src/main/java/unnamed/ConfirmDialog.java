package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/** Asks to confirm; tells its ResultListener 2 (confirmed) or 1 (refused). */
public class ConfirmDialog {
    private final Activity context;
    private final Activity hostActivity;
    private ResultListener resultListener;

    public ConfirmDialog(Activity context, Activity hostActivity) {
        this.context = context;
        this.hostActivity = hostActivity;
    }

    public ConfirmDialog setResultListener(ResultListener listener) {
        this.resultListener = listener;
        return this;
    }

    private void answer(int result) {
        if (resultListener != null) {
            resultListener.onResult(result);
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
                new AlertDialog.Builder(context)
                        .setTitle(context.getString(R.string.main_switch_title))
                        .setMessage(context.getString(R.string.main_switch_confirm))
                        .setCancelable(false)
                        .setPositiveButton(context.getString(R.string.main_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                answer(2);
                            }
                        })
                        .setNegativeButton(context.getString(R.string.main_cancel), new DialogInterface.OnClickListener() {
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
