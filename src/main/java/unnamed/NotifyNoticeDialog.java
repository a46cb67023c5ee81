package unnamed;

import android.app.Activity;
import android.content.Context;

/** Asks to allow notifications for the cloned app: tells its listener 2 (allow) or 1 (go on without). */
public class NotifyNoticeDialog extends ChoicePrompt {
    private final String appName;
    private UpgradeCallback listener;

    public NotifyNoticeDialog(Context context, Activity hostActivity, String appName) {
        super(hostActivity);
        this.appName = appName;
    }

    public NotifyNoticeDialog setListener(UpgradeCallback listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void answer(int result) {
        if (listener != null) {
            listener.onResult(result);
        }
    }

    /** Shows after delay ms (at once when delay <= 0). */
    public void show(int delay) {
        show(delay, hostActivity.getString(R.string.sandbox_notify_title), hostActivity.getString(R.string.sandbox_notify_message, appName),
                hostActivity.getString(R.string.sandbox_notify_open), hostActivity.getString(R.string.sandbox_later));
    }
}
