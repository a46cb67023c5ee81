/*
 * Emits only the last item a source produces, once the source completes, or completes empty when
 * no item arrived. LastSubscriber requests everything up front, overwrites the inherited value
 * field on each item, and passes the final value to complete.
 */
package unnamed;

public final class LastOperator<T> extends FlowableMapBase<T, T> {

    public LastOperator(Publisher<T> source) {
        super(source);
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> observer) {
        source.subscribe(new LastSubscriber<>(observer));
    }

    static final class LastSubscriber<T> extends DeferredSubscriber<T> implements ResultConsumer<T> {

        private static final long serialVersionUID = -5467847744262967226L;

        Subscription upstream;

        LastSubscriber(Subscriber<? super T> downstream) {
            super(downstream);
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(upstream, s)) {
                this.upstream = s;

                downstream.onSubscribe(this);

                // Requests without limit because every item must be consumed before the last one
                // is known.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            value = t;
        }

        @Override
        public void onError(Throwable t) {
            // Clears the kept item before forwarding the error, so no value is delivered
            // afterwards.
            value = null;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            T v = value;
            if (v != null) {
                complete(v);
            } else {
                downstream.onComplete();
            }
        }

        @Override
        public void cancel() {
            super.cancel();
            // Cancels the upstream as well, so the source stops producing once the downstream
            // cancels.
            upstream.cancel();
        }
    }
}
