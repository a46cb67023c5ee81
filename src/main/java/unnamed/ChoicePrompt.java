/*
 * Base for yes/no prompts on an Activity: a subclass supplies the texts and gets the pressed
 * button's code in answer. show wraps building the dialog in a Runnable that runs at once or is
 * posted to the main looper after the delay. isFinishing is checked only when the Runnable runs,
 * so a prompt queued for a screen that closed meanwhile is dropped.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/** A question on the host screen: the positive button answers 2, the negative one (when it has a label) 1. */
public abstract class ChoicePrompt {
    protected final Activity hostActivity;
    /** The dialog once it shows. */
    protected AlertDialog dialog;

    protected ChoicePrompt(Activity hostActivity) {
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
                AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity)
                        .setTitle(title)
                        .setMessage(message)
                        .setCancelable(no == null)
                        .setPositiveButton(yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface shown, int which) {
                                shown.dismiss();
                                answer(2);
                            }
                        });
                if (no != null) {
                    builder.setNegativeButton(no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface shown, int which) {
                            shown.dismiss();
                            answer(1);
                        }
                    });
                }
                dialog = builder.show();
            }
        };
        // With no delay the Runnable runs on the caller's thread; only a positive delay moves it
        // onto the main thread.
        if (delay > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(showIt, delay);
        } else {
            showIt.run();
        }
    }
}
