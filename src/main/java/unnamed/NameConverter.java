package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Puts the app name into the form a web page address takes. */
public class NameConverter {

    public static String convert(String name) {
        try {
            return URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return name;
        }
    }
}
