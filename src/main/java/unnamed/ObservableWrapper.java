package unnamed;

/**
 * Subscribes the source with a wrapper, so downstream receives the wrapper rather than the
 * source's own upstream object.
 */
public final class ObservableWrapper<T> extends u1aa<T> {

    final ObservableSource2<? extends T> source;

    public ObservableWrapper(ObservableSource2<? extends T> source) {
        this.source = source;
    }

    @Override
    protected void ؠ(Observer4<? super T> observer) {
        source.subscribe(new ObserverWrapper<T>(observer));
    }

    static final class ObserverWrapper<T> implements Observer4<T>, u98f {

        final Observer4<? super T> downstream;

        u98f upstream;

        ObserverWrapper(Observer4<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void p_() {
            upstream.p_();
        }

        @Override
        public boolean f_() {
            return upstream.f_();
        }

        @Override
        public void onSubscribe(u98f d) {
            // The upstream is stored and downstream notified only when ue2d.֏ accepts d.
            if (ue2d.֏(this.upstream, d)) {
                this.upstream = d;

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
