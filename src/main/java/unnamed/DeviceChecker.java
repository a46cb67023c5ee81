package unnamed;

import android.os.Build;

public class DeviceChecker {

    /** From Android 10 the IMEI is closed to apps, so the device id has to come from the OAID. */
    public static boolean needsOaid() {
        return Build.VERSION.SDK_INT >= 29;
    }
}
