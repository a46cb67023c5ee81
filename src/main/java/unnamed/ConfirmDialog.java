/*
 * Fills ChoicePrompt with the main screen's switch title, its confirm message and OK/Cancel
 * strings, and passes each answer to the ResultListener if one is set. Because a cancel label is
 * always passed, back and outside taps cannot close it.
 */
package unnamed;

import android.app.Activity;

/** Asks to confirm; tells its ResultListener 2 (confirmed) or 1 (refused). */
public class ConfirmDialog extends ChoicePrompt {
    private ResultListener resultListener;

    /**
     * The first Activity is not stored; the strings and the dialog both come from hostActivity.
     */
    public ConfirmDialog(Activity context, Activity hostActivity) {
        super(hostActivity);
    }

    public ConfirmDialog setResultListener(ResultListener listener) {
        this.resultListener = listener;
        return this;
    }

    @Override
    protected void answer(int result) {
        if (resultListener != null) {
            resultListener.onResult(result);
        }
    }

    /** Shows after delay ms (at once when delay <= 0). */
    public void show(int delay) {
        show(delay, hostActivity.getString(R.string.main_switch_title), hostActivity.getString(R.string.main_switch_confirm),
                hostActivity.getString(R.string.main_ok), hostActivity.getString(R.string.main_cancel));
    }
}
