package unnamed;

import android.os.Environment;

/** External-storage state for the pay SDK's storage helper (com.alipay.apmobilesecuritysdk.f.a). */
public class StorageUtils {
    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
