/*
 * Fails, or switches to a fallback source, when the main source's first item does not arrive
 * before a separate timeout source signals. TimeoutMainObserver receives the main source and holds
 * its disposable. Its TimeoutSubscriber watches the timeout source: a first item or completion
 * there calls timeout, and an error there calls otherError. Whichever side first swaps the main
 * observer's reference to DISPOSED decides the outcome. timeout then signals a TimeoutException or
 * subscribes the fallback through DownstreamObserver, which forwards to the same downstream.
 */
package unnamed;

import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class TimeoutFallbackOperator<T, U> extends UpstreamOperator<T, T> {

    final ObservableSource3<U> firstTimeout;

    final Publisher2<? extends T> fallback;

    public TimeoutFallbackOperator(Publisher2<T> source, ObservableSource3<U> firstTimeout, Publisher2<? extends T> fallback) {
        super(source);
        this.firstTimeout = firstTimeout;
        this.fallback = fallback;
    }

    @Override
    protected void subscribeActual(Observer2<? super T> observer) {
        TimeoutMainObserver<T, U> parent = new TimeoutMainObserver<>(observer, fallback);
        // Downstream gets the parent before either source is subscribed. The timeout source is
        // subscribed before the main one, so the timer already runs when the main source may start
        // emitting.
        observer.onSubscribe(parent);

        firstTimeout.subscribe(parent.timeoutSubscriber);
        source.subscribe(parent);
    }

    /**
     * Forwards every fallback signal unchanged. It keeps the fallback's disposable only so the
     * parent's dispose can reach it.
     */
    static final class DownstreamObserver<T> extends AtomicReference<Disposable> implements Observer2<T> {

        private static final long serialVersionUID = 8663801314800248617L;

        final Observer2<? super T> downstream;

        DownstreamObserver(Observer2<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.set(this, d);
        }

        @Override
        public void onNext(T value) {
            downstream.onNext(value);
        }

        @Override
        public void onError(Throwable throwable) {
            downstream.onError(throwable);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }

    static final class TimeoutSubscriber<T, U> extends AtomicReference<Subscription> implements ResultConsumer<Object> {

        private static final long serialVersionUID = 8663801314800248617L;

        final TimeoutMainObserver<T, U> parent;

        TimeoutSubscriber(TimeoutMainObserver<T, U> parent) {
            this.parent = parent;
        }

        @Override
        public void onSubscribe(Subscription s) {
            // Stores the subscription once and requests without limit, since any single signal
            // from the timeout source is enough.
            SubscriptionHelper.deferredSetOnce(this, s, Long.MAX_VALUE);
        }

        @Override
        public void onNext(Object t) {
            get().cancel();
            // Cancels the timeout source after its first item, because one item already decides
            // the timeout.
            parent.timeout();
        }

        @Override
        public void onError(Throwable t) {
            parent.otherError(t);
        }

        @Override
        public void onComplete() {
            parent.timeout();
        }
    }

    static final class TimeoutMainObserver<T, U> extends AtomicReference<Disposable> implements Observer2<T>, Disposable {
        private static final long serialVersionUID = -5955289211445418871L;

        final Observer2<? super T> downstream;

        final TimeoutSubscriber<T, U> timeoutSubscriber;

        final Publisher2<? extends T> fallback;

        final DownstreamObserver<T> fallbackObserver;

        TimeoutMainObserver(Observer2<? super T> downstream, Publisher2<? extends T> fallback) {
            this.downstream = downstream;
            this.timeoutSubscriber = new TimeoutSubscriber<>(this);
            this.fallback = fallback;
            this.fallbackObserver = (fallback != null ? new DownstreamObserver<T>(downstream) : null);
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
            SubscriptionHelper.cancel(timeoutSubscriber);
            DownstreamObserver<T> fo = fallbackObserver;
            if (fo != null) {
                DisposableHelper.dispose(fo);
            }
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.set(this, d);
        }

        @Override
        public void onNext(T t) {
            // Any main item cancels the timeout source, so the timeout limits only the wait for
            // the first item and later gaps are not timed.
            SubscriptionHelper.cancel(timeoutSubscriber);

            // This only checks and does not set. After a timeout the reference is DISPOSED, so
            // late main items are dropped.
            if (get() != DisposableHelper.DISPOSED) {
                downstream.onNext(t);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            SubscriptionHelper.cancel(timeoutSubscriber);

            // getAndSet makes a main terminal and a timeout mutually exclusive. Only the caller
            // that first swaps in DISPOSED signals downstream, and an error that loses the race
            // goes to ErrorHandler.
            if (getAndSet(DisposableHelper.DISPOSED) != DisposableHelper.DISPOSED) {
                downstream.onError(throwable);
            } else {
                ErrorHandler.handle(throwable);
            }
        }

        @Override
        public void onComplete() {
            SubscriptionHelper.cancel(timeoutSubscriber);

            if (getAndSet(DisposableHelper.DISPOSED) != DisposableHelper.DISPOSED) {
                downstream.onComplete();
            }
        }

        public void otherError(Throwable throwable) {
            // Only the first disposer gets true, so an error from the timeout source reaches
            // downstream only if the main source has not already ended or been disposed.
            if (DisposableHelper.dispose(this)) {
                downstream.onError(throwable);
            } else {
                ErrorHandler.handle(throwable);
            }
        }

        public void timeout() {
            if (DisposableHelper.dispose(this)) {
                Publisher2<? extends T> f = fallback;
                if (f == null) {
                    // Without a fallback, a timeout ends the stream with a TimeoutException.
                    downstream.onError(new TimeoutException());
                } else {
                    f.subscribe(fallbackObserver);
                }
            }
        }
    }
}
