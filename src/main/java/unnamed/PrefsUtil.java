package unnamed;

import android.content.Context;

/** Writes a value into a named preferences file. */
public class PrefsUtil {
    public static void putLong(Context context, String name, String key, long value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }
}
