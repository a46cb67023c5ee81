/*
 * Result hook: onSuccess carries a string payload and onFailure carries nothing.
 */
package unnamed;

public interface Callback {
    void onSuccess(String data);
    void onFailure();
}
