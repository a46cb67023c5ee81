package unnamed;

/** The base of the app's checked exceptions: a message only. */
public class BaseException extends Exception {

    public BaseException(String message) {
        super(message);
    }
}
