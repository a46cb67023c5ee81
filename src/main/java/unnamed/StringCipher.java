/*
 * Provides typed get and put helpers over a preferences file that SharedPrefsFactory returns for
 * the given name, plus four pass-through string methods. Each put opens its own editor for a
 * single key and ends with commit. commit blocks the calling thread until the disk write finishes,
 * so three puts in a row cause three separate synchronous writes. Each get opens the file afresh
 * and returns the caller's default when the key is absent.
 */
package unnamed;

import android.content.Context;

import com.garreza.common.SharedPrefsFactory;

/** Values in a named preferences file (through SharedPrefsFactory), and decoders of the code's hidden strings. */
public class StringCipher {

    public static void putString(Context context, String file, String key, String value) {
        SharedPrefsFactory.getPreferences(context, file).edit().putString(key, value).commit();
    }

    public static void putBoolean(Context context, String file, String key, boolean value) {
        SharedPrefsFactory.getPreferences(context, file).edit().putBoolean(key, value).commit();
    }

    public static void putLong(Context context, String file, String key, long value) {
        SharedPrefsFactory.getPreferences(context, file).edit().putLong(key, value).commit();
    }

    public static void putInt(Context context, String file, String key, int value) {
        SharedPrefsFactory.getPreferences(context, file).edit().putInt(key, value).commit();
    }

    public static String getString(Context context, String file, String key, String defValue) {
        // A value stored under this key with a different putX type makes the platform getter throw
        // ClassCastException rather than return defValue.
        return SharedPrefsFactory.getPreferences(context, file).getString(key, defValue);
    }

    public static boolean getBoolean(Context context, String file, String key, boolean defValue) {
        return SharedPrefsFactory.getPreferences(context, file).getBoolean(key, defValue);
    }

    public static long getLong(Context context, String file, String key, long defValue) {
        return SharedPrefsFactory.getPreferences(context, file).getLong(key, defValue);
    }

    public static int getInt(Context context, String file, String key, int defValue) {
        return SharedPrefsFactory.getPreferences(context, file).getInt(key, defValue);
    }

    /**
     * String.valueOf turns null into the text "null" and any other object into its toString().
     */
    public static String decode(Object value) {
        return String.valueOf(value);
    }

    public static String decodeXorD(Object value) {
        return String.valueOf(value);
    }

    public static String decrypt(Object value) {
        return String.valueOf(value);
    }

    public static String unscramble(Object value) {
        return String.valueOf(value);
    }
}
