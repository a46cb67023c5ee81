package unnamed;

import android.content.Context;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class XorStringUtils {

    public static String decode(Object value) {
        return String.valueOf(value);
    }

    public static String decodeFirst(Object value) {
        return String.valueOf(value);
    }

    public static String decodeSecond(Object value) {
        return String.valueOf(value);
    }

    public static String decodeThird(Object value) {
        return String.valueOf(value);
    }

    /** Repair: removes the clone of pkg from the sandbox, so that the next start installs it anew. */
    public static boolean resetApp(Context context, String pkg) {
        return ServiceProxy.getInstance().uninstall(pkg);
    }
}
