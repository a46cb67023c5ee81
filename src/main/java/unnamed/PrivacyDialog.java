/*
 * Shows the user agreement and privacy prompt through ChoicePrompt and passes the chosen answer, 2
 * or 1, to whichever listeners are set.
 */
package unnamed;

import android.app.Activity;

/** Asks to agree to the user agreement and privacy policy: 2 = agreed, 1 = refused. */
public class PrivacyDialog extends ChoicePrompt {
    private ChoiceListener choiceListener;
    private ResultListener resultListener;

    public PrivacyDialog(Activity context, Activity hostActivity) {
        super(hostActivity);
    }

    /**
     * Both setters return this, so they can be chained before show.
     */
    public PrivacyDialog setListener(ChoiceListener listener) {
        this.choiceListener = listener;
        return this;
    }

    public PrivacyDialog setResultListener(ResultListener listener) {
        this.resultListener = listener;
        return this;
    }

    @Override
    protected void answer(int result) {
        // Each answer goes to the choice listener first, then to the result listener; either may
        // be unset.
        if (choiceListener != null) {
            choiceListener.onChoice(result);
        }
        if (resultListener != null) {
            resultListener.onResult(result);
        }
    }

    /**
     * Shows at once (delay 0), with the title, message and agree and refuse labels read from the
     * host activity's resources.
     */
    public void show(int style) {
        show(0, hostActivity.getString(R.string.startup_privacy_title), hostActivity.getString(R.string.startup_privacy_message),
                hostActivity.getString(R.string.startup_agree), hostActivity.getString(R.string.startup_refuse));
    }
}
