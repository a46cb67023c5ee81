/*
 * Transforms each item of a source with a mapper function before passing it on. A mapper failure
 * or a null result becomes a terminal error. MapObserver sits between source and downstream and
 * exposes the upstream Disposable to the downstream. Its done flag allows at most one terminal
 * signal and drops items after it.
 */
package unnamed;

public final class MapOperator<T, R> extends UpstreamOperator<T, R> {

    final Function2<? super T, ? extends R> mapper;

    public MapOperator(Publisher2<T> source, Function2<? super T, ? extends R> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(Observer2<? super R> observer) {
        source.subscribe(new MapObserver<>(observer, mapper));
    }

    static final class MapObserver<T, R> implements Observer2<T>, Disposable {

        Disposable d;

        boolean done;

        final Observer2<? super R> downstream;

        final Function2<? super T, ? extends R> mapper;

        MapObserver(Observer2<? super R> downstream, Function2<? super T, ? extends R> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public void dispose() {
            Disposable d = this.d;
            // Marks the observer as disposed before disposing the previous upstream disposable.
            this.d = DisposableHelper.DISPOSED;
            d.dispose();
        }

        @Override
        public boolean isDisposed() {
            return d.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.d, d)) {
                this.d = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T value) {
            if (done) {
                return;
            }
            R result;
            try {
                // A null from the mapper becomes a failure here, so it takes the same path as an
                // exception thrown by the mapper.
                result = (R) ObjectHelper.requireNonNull(mapper.apply(value), "The mapper returned a null item");
            } catch (Throwable ex) {
                // Fatal throwables are rethrown. Other errors first dispose the upstream so it
                // stops emitting, then go through onError so that done is set.
                Exceptions.throwIfFatal(ex);
                d.dispose();
                onError(ex);
                return;
            }
            downstream.onNext(result);
        }

        @Override
        public void onError(Throwable throwable) {
            if (done) {
                // A terminal error that comes after done cannot reach downstream, so it goes to
                // the global ErrorHandler.
                ErrorHandler.handle(throwable);
                return;
            }
            done = true;
            downstream.onError(throwable);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            downstream.onComplete();
        }
    }
}
