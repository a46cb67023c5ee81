package unnamed;

import android.app.Activity;

/** Shows one message with an OK button. */
public class MessageDialog extends ChoicePrompt {
    private final String message;

    public MessageDialog(Activity activity, String message) {
        super(activity);
        this.message = message;
    }

    @Override
    protected void answer(int result) {
    }

    /** Shows after delay ms (at once when delay <= 0). */
    public void show(int delay) {
        show(delay, null, message, hostActivity.getString(R.string.main_ok), null);
    }
}
