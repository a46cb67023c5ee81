/*
 * Consumer of one value whose accept may throw InterruptedException or ExecutionException.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

public interface ThrowingConsumer<T> {
    void accept(T value) throws InterruptedException, ExecutionException;
}
