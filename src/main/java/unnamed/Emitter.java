/*
 * Receives values, errors and a Disposable or Cancellable, and reports disposal.
 */
package unnamed;

public interface Emitter<T> {

    void onNext(@Nullable3 T value);

    void onError(@Nullable3 Throwable error);

    boolean tryOnError(@Nullable3 Throwable error);

    void setDisposable(@Nullable2 Disposable d);

    void setCancellable(@Nullable2 Cancellable c);

    boolean isDisposed();
}
