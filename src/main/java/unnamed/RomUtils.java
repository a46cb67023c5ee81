package unnamed;

import android.os.Build;

/** Which phone maker's system this is (some need the clone screen to stay open, see DoubleOpenActivity). */
public class RomUtils {

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
