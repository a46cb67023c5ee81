/*
 * Returns its argument, throwing a message-less NullPointerException when it is null.
 */
package unnamed;

/** Argument checks. */
public class ArgChecks {

    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
