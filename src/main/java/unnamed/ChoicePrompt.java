package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/** A two-button question on the host screen: the positive button answers 2, the negative one 1. */
abstract class ChoicePrompt {
    protected final Activity hostActivity;

    ChoicePrompt(Activity hostActivity) {
        this.hostActivity = hostActivity;
    }

    protected abstract void answer(int result);

    /** Shows after delay ms (at once when delay <= 0), unless the host screen is closing by then. */
    protected void show(int delay, final CharSequence title, final CharSequence message, final CharSequence yes, final CharSequence no) {
        Runnable showIt = new Runnable() {
            @Override
            public void run() {
                if (hostActivity.isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(hostActivity)
                        .setTitle(title)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                answer(2);
                            }
                        })
                        .setNegativeButton(no, new DialogInterface.OnClickListener() {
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
