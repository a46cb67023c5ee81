/*
 * Base for StreamEndpoint types that inherit AtomicLong state and reject both offer overloads with
 * UnsupportedOperationException, so nothing can be enqueued through them. Subclasses provide the
 * remaining operations.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public abstract class UnsupportedOperationQueue<T> extends AtomicLong implements StreamEndpoint<T> {

    private static final long serialVersionUID = -6671519529404341862L;

    @Override
    public final boolean offer(T e) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final boolean offer(T v1, T v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
