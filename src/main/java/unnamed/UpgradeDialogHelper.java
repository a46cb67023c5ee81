/*
 * Builds an upgrade prompt on ChoicePrompt. show(delay) takes the title and feature text from
 * Bugly's upgrade info, falling back to string resources. answer forwards the chosen result to the
 * callback that setCallback stored.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tencent.bugly.beta.UpgradeInfo;

/** The forced-upgrade dialog: tells its UpgradeCallback 2 (update) or 1 (later). */
public class UpgradeDialogHelper extends ChoicePrompt {
    private UpgradeCallback callback;

    public UpgradeDialogHelper(Context context, Activity hostActivity) {
        super(hostActivity);
    }

    public UpgradeDialogHelper setCallback(UpgradeCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected void answer(int result) {
        // With no callback set, the result is dropped without notice, so setCallback must come
        // before the user can answer.
        if (callback != null) {
            callback.onResult(result);
        }
    }

    /** Shows after delay ms (at once when delay <= 0). */
    public void show(int delay) {
        UpgradeInfo info = UpgradeManager.getUpgradeInfo();
        // Each text falls back on its own: info with a title but a null newFeature shows that
        // title with the default message.
        String title = info != null && info.title != null ? info.title : hostActivity.getString(R.string.sandbox_upgrade_title);
        String message = info != null && info.newFeature != null ? info.newFeature : hostActivity.getString(R.string.sandbox_upgrade_message);
        show(delay, title, message, hostActivity.getString(R.string.sandbox_upgrade_now), hostActivity.getString(R.string.sandbox_later));
    }
}
