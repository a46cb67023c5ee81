package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class FileRequest {

    public static String create(Object value) {
        return String.valueOf(value);
    }
}
