/*
 * Push-side contract for emitting values, an error or completion, with hooks to attach a
 * Disposable or Cancellable and to check disposal.
 */
package unnamed;

public interface Emitter2<T> {

    void onNext(@Nullable3 T value);

    void onError(@Nullable3 Throwable error);

    void onComplete();

    boolean isDisposed();

    void setDisposable(@Nullable2 Disposable d);

    void setCancellable(@Nullable2 Cancellable c);

    boolean tryOnError(@Nullable3 Throwable t);
}
