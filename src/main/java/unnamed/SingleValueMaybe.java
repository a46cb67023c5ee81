/*
 * Relays upstream items and errors to an Observer4. It turns upstream completion into an onNext of
 * the default value, or into NoSuchElementException when the default is null, so the downstream
 * never receives onComplete. A new ValueMaybeObserver wraps each subscriber and passes disposal on
 * to the upstream.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class SingleValueMaybe<T> extends Observable<T> implements SourceProvider<T> {
    final Publisher2<T> source;

    final T value;

    public SingleValueMaybe(Publisher2<T> source, T value) {
        this.source = source;
        this.value = value;
    }

    @Override
    public Publisher2<T> getSource() {
        return source;
    }

    @Override
    protected void subscribeActual(Observer4<? super T> observer) {
        source.subscribe(new ValueMaybeObserver<T>(observer, value));
    }

    static final class ValueMaybeObserver<T> implements Observer2<T>, Disposable {
        final Observer4<? super T> downstream;

        final T defaultValue;

        Disposable upstream;

        ValueMaybeObserver(Observer4<? super T> observer, T defaultValue) {
            this.downstream = observer;
            this.defaultValue = defaultValue;
        }

        @Override
        public void dispose() {
            // Disposes the real upstream first, then swaps in DISPOSED so later checks go through
            // the marker.
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Only when DisposableHelper.validate accepts d is it stored and this wrapper handed
            // downstream as the Disposable.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T value) {
            // Replacing upstream with DISPOSED drops the reference to the source's disposable once
            // a signal arrives.
            upstream = DisposableHelper.DISPOSED;
            downstream.onNext(value);
        }

        @Override
        public void onError(Throwable e) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            upstream = DisposableHelper.DISPOSED;
            // For example, default 5 gives onNext(5), while a null default gives the error below.
            T value = defaultValue;
            if (value != null) {
                downstream.onNext(value);
            } else {
                downstream.onError(new NoSuchElementException("The MaybeSource is empty"));
            }
        }
    }
}
