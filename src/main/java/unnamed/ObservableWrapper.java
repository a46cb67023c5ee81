/*
 * Adapts an ObservableSource2 into an Observable. On each subscription the downstream observer is
 * wrapped in an ObserverWrapper, which forwards values and errors and stands in as the
 * downstream's Disposable, passing dispose and isDisposed on to the upstream it was given.
 */
package unnamed;

public final class ObservableWrapper<T> extends Observable<T> {

    final ObservableSource2<? extends T> source;

    public ObservableWrapper(ObservableSource2<? extends T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer4<? super T> observer) {
        source.subscribe(new ObserverWrapper<T>(observer));
    }

    static final class ObserverWrapper<T> implements Observer4<T>, Disposable {

        final Observer4<? super T> downstream;

        Disposable upstream;

        ObserverWrapper(Observer4<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The incoming Disposable is stored and announced downstream only when
            // DisposableHelper.validate accepts it against the current upstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                // Handing this downstream, rather than d, routes disposal through the wrapper to
                // the stored upstream.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }
    }
}
