/*
 * Unchecked exception type offering the four usual RuntimeException constructors, each passing its
 * message, cause or both straight to the superclass.
 */
package unnamed;

public class ParcelableException extends RuntimeException
{
    private static final long serialVersionUID = -6213149635297151442L;
    
    public ParcelableException() {
    }
    
    public ParcelableException(String message) {
        super(message);
    }
    
    public ParcelableException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public ParcelableException(Throwable cause) {
        super(cause);
    }
}
