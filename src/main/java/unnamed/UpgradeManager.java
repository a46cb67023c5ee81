package unnamed;

import android.app.Activity;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

/** The app's own upgrade state, as Bugly's upgrade SDK reports it (upgradeType 2 = forced). */
public class UpgradeManager {

    public enum UpgradeType {
        NONE, NORMAL, FORCE
    }

    public static UpgradeType getUpgradeType() {
        UpgradeInfo info = getUpgradeInfo();
        if (info == null) {
            return UpgradeType.NONE;
        }
        return info.upgradeType == 2 ? UpgradeType.FORCE : UpgradeType.NORMAL;
    }

    static UpgradeInfo getUpgradeInfo() {
        try {
            return Beta.getUpgradeInfo();
        } catch (Throwable e) {
            // the SDK is not started in this process
            return null;
        }
    }

    /** Starts the upgrade through Bugly (its own download and install screens). */
    public static void handleUpgrade(Activity activity) {
        try {
            Beta.checkUpgrade();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
