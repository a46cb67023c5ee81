package unnamed;

/**
 * Reports whether an object has been closed.
 */
public interface CloseableStatus {
    boolean isClosed();
}
