/*
 * Delays every signal of a source on the given scheduler. Each item, and the final completion or
 * error, becomes a scheduler task with the same delay and reaches the downstream observer when
 * that task runs. DelaySubscriber observes the source and also serves as the downstream's
 * Disposable, holding whichever disposable was set last.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class DelayOperator<T> extends UpstreamOperator<T, T> {

    final long delay;

    final TimeUnit unit;

    final Scheduler scheduler;

    public DelayOperator(Publisher2<T> source, long delay, TimeUnit unit, Scheduler scheduler) {
        super(source);
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(Observer2<? super T> observer) {
        source.subscribe(new DelaySubscriber<>(observer, delay, unit, scheduler));
    }

    /**
     * Its atomic value is either the upstream disposable or the latest scheduled task, and dispose
     * acts on whatever is held at that moment.
     */
    static final class DelaySubscriber<T> extends AtomicReference<Disposable> implements Runnable, Observer2<T>, Disposable {

        private static final long serialVersionUID = 5566860102500855068L;

        /**
         * onError writes this before the terminal task is scheduled and run reads it later, so the
         * stored error decides whether the delayed terminal is onError or onComplete.
         */
        Throwable error;

        final Observer2<? super T> downstream;

        final long delay;
        final TimeUnit unit;
        final Scheduler scheduler;

        DelaySubscriber(Observer2<? super T> downstream, long delay, TimeUnit unit, Scheduler scheduler) {
            this.downstream = downstream;
            this.delay = delay;
            this.unit = unit;
            this.scheduler = scheduler;
        }

        @Override
        public void run() {
            Throwable ex = error;

            if (ex != null) {
                downstream.onError(ex);
            } else {
                downstream.onComplete();
            }
        }


        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Forwards itself downstream only when set accepts d, so a repeated onSubscribe does
            // not announce a second subscription.
            if (DisposableHelper.set(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            // Each item gets its own delayed task. replace swaps the held disposable for that
            // task, so a later dispose reaches the most recently scheduled one.
            DisposableHelper.replace(this, scheduler.schedule(() -> downstream.onNext(t), delay, unit));
        }

        @Override
        public void onError(Throwable throwable) {
            this.error = throwable;
            schedule();
        }

        @Override
        public void onComplete() {
            schedule();
        }

        void schedule() {
            DisposableHelper.replace(this, scheduler.schedule(this, delay, unit));
        }
    }
}
