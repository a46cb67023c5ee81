/*
 * Supplies a CompletableSource through a single getter.
 */
package unnamed;

public interface ValueProvider {
    CompletableSource getSource();
}
