/*
 * Shows an AlertDialog with the platform's OK and Cancel labels that back and outside taps cannot
 * close, so the user must pick one. Both buttons go through choose, which passes 2 or 1 to the
 * listener if one is set and drops the choice otherwise.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Two-button confirm dialog: reports 2 for confirm and 1 for cancel to its ChoiceListener. */
public class ChoiceDialog {
    public static final int CHOICE_CANCEL = 1;
    public static final int CHOICE_CONFIRM = 2;

    private final Context context;
    private final Activity activity;
    private ChoiceListener listener;

    public ChoiceDialog(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * Returns this so the listener can be chained onto the constructor before show.
     */
    public ChoiceDialog setListener(ChoiceListener listener) {
        this.listener = listener;
        return this;
    }

    public void show(int style) {
        // Builds on the activity when one was given, else on the plain context.
        new AlertDialog.Builder(activity != null ? activity : context)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        choose(CHOICE_CONFIRM);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        choose(CHOICE_CANCEL);
                    }
                })
                .show();
    }

    private void choose(int index) {
        if (listener != null) {
            listener.onChoice(index);
        }
    }
}
