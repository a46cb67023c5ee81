package unnamed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;

/** Holds the one Pangle ad manager, made with the Pangle (type 0) app id of the splash-ad settings. */
public class TTAdManagerHolder {
    private static TTAdManager adManager;

    public static void init(Context context) {
        if (adManager == null) {
            adManager = new TTAdManager(SplashAdConfig.type0AppId);
        }
    }

    public static TTAdManager get() {
        return adManager;
    }
}
