package unnamed;

import android.text.TextUtils;

/** Empty-string checks for the pay SDK's storage helper (com.alipay.apmobilesecuritysdk.f.a). */
public class StringUtils {
    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    public static boolean isNotEmpty(String value) {
        return !TextUtils.isEmpty(value);
    }
}
