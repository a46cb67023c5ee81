/*
 * Supplies a default Runnable, or null when there is none.
 */
package unnamed;

import javax.annotation.Nullable;

public interface RunnableSource {

    @Nullable
    Runnable getDefault();
}
