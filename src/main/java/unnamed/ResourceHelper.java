package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.File;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class ResourceHelper {

    public static String unscrambleAsciiB(Object value) {
        return String.valueOf(value);
    }

    public static String unscrambleAsciiC(Object value) {
        return String.valueOf(value);
    }

    public static String unscrambleAsciiD(Object value) {
        return String.valueOf(value);
    }

    /** A drawable of the app by resource name, or an image file by path; null when there is none (hidden names are empty). */
    public static Drawable loadDrawable(Context context, String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id != 0) {
            return context.getResources().getDrawable(id);
        }
        return new File(name).isFile() ? Drawable.createFromPath(name) : null;
    }

    public static Drawable getDrawable(Context context, String name) {
        return loadDrawable(context, name);
    }

    public static String decodeText(Object value) {
        return String.valueOf(value);
    }

    public static String unscrambleAsciiA(Object value) {
        return String.valueOf(value);
    }
}
