/*
 * Receives a selected type as an int, on top of the Cancellable contract.
 */
package unnamed;

public interface SelectionListener extends Cancellable {
    void onSelected(int type);
}
