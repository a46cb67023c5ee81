/*
 * Reads one string from, or writes a batch of strings to, a SharedPreferences file the caller
 * names, opened in MODE_PRIVATE so only this app can read it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/** Private preference files for the pay SDK's storage helper (com.alipay.apmobilesecuritysdk.f.a). */
public class SecureStorage {
    public static String getString(Context context, String fileName, String key, String defValue) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putStrings(Context context, String fileName, Map<String, String> values) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        // apply updates the in-memory values at once and writes to disk in the background, so no
        // success flag comes back.
        editor.apply();
    }
}
