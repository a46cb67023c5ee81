package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Gets the device's OAID (the advertising id that stands for the IMEI from Android 10) and reports it once.
 * No OAID provider SDK is part of this app, so the answer is "" (nothing found).
 */
public class OaidHelper {

    public interface OaidCallback {
        void onOaidLoaded(@NonNull String oaid);
    }

    private final Context context;
    private boolean reported;

    public OaidHelper(Context context) {
        this.context = context;
    }

    public void initSdk(OaidCallback callback) {
        if (reported) {
            return;
        }
        reported = true;
        callback.onOaidLoaded("");
    }
}
