/*
 * Shares one subscription to a CompletableSource among many CompletableObservers and replays its
 * terminal event to late arrivals. Subscribers live in a copy-on-write array that is swapped
 * atomically. The first subscriber starts the upstream subscription, and only once. The upstream's
 * onError or onComplete swaps in the TERMINATED marker and signals every subscriber that has not
 * disposed, and anyone subscribing after that gets the stored error or completion at once.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class PublishSubject extends Flowable implements CompletableObserver {


    final AtomicReference<PublishDisposable[]> subscribers;

    static final PublishDisposable[] EMPTY = new PublishDisposable[0];

    /**
     * Distinct from EMPTY although also empty; add compares by identity to tell "no subscribers
     * yet" from "finished".
     */
    static final PublishDisposable[] TERMINATED = new PublishDisposable[0];
    /**
     * Written before the TERMINATED swap in onError, so a subscriber whose add fails afterwards
     * reads it. Null means the upstream completed.
     */
    Throwable error;


    final CompletableSource onSubscribeSource;

    /**
     * Guards the single upstream subscription.
     */
    final AtomicBoolean once;

    public PublishSubject(CompletableSource onSubscribeSource) {
        this.onSubscribeSource = onSubscribeSource;
        this.subscribers = new AtomicReference<PublishDisposable[]>(EMPTY);
        this.once = new AtomicBoolean();
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        PublishDisposable ps = new PublishDisposable(observer);
        observer.onSubscribe(ps);
        if (add(ps)) {
            // Covers an observer that disposed inside onSubscribe, before add: its dispose found
            // nothing to remove, so it is removed here.
            if (ps.isDisposed()) {
                remove(ps);
            }
            // The upstream is subscribed after the add, so the first subscriber is already in the
            // array if the terminal event arrives synchronously.
            if (once.compareAndSet(false, true)) {
                onSubscribeSource.subscribe(this);
            }
        } else {
            Throwable ex = error;
            if (ex != null) {
                observer.onError(ex);
            } else {
                observer.onComplete();
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        error = e;
        // getAndSet both takes the current subscribers and makes later adds fail, so each
        // subscriber is signalled at most once. Disposed holders, whose flag is true, are skipped.
        for (PublishDisposable ps : subscribers.getAndSet(TERMINATED)) {
            if (!ps.get()) {
                ps.downstream.onError(e);
            }
        }
    }

    @Override
    public void onComplete() {
        for (PublishDisposable ps : subscribers.getAndSet(TERMINATED)) {
            if (!ps.get()) {
                ps.downstream.onComplete();
            }
        }
    }

    boolean add(PublishDisposable ps) {
        // CAS loop: builds a copy one slot longer and retries if another thread changed the array
        // in the meantime.
        for (;;) {
            PublishDisposable[] a = subscribers.get();
            if (a == TERMINATED) {
                return false;
            }

            int n = a.length;
            PublishDisposable[] b = new PublishDisposable[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = ps;

            if (subscribers.compareAndSet(a, b)) {
                return true;
            }
        }
    }

    void remove(PublishDisposable ps) {
        for (;;) {
            PublishDisposable[] a = subscribers.get();
            int n = a.length;
            // TERMINATED also has length 0, so removal after termination returns here and never
            // replaces the marker with EMPTY.
            if (n == 0) {
                return;
            }

            int j = -1;

            for (int i = 0; i < n; i++) {
                if (a[i] == ps) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }

            PublishDisposable[] b;

            if (n == 1) {
                // A single-element array becomes the shared EMPTY instead of a new zero-length
                // array, keeping EMPTY the only "no subscribers" value.
                b = EMPTY;
            } else {
                b = new PublishDisposable[n - 1];
                System.arraycopy(a, 0, b, 0, j);
                // For example, with n = 4 and j = 1, a[0] is copied to b[0] and a[2..3] to
                // b[1..2].
                System.arraycopy(a, j + 1, b, j, n - j - 1);
            }

            if (subscribers.compareAndSet(a, b)) {
                return;
            }
        }
    }

    final class PublishDisposable extends AtomicBoolean implements Disposable {
        private static final long serialVersionUID = 8943152917179642732L;

        final CompletableObserver downstream;

        PublishDisposable(CompletableObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public boolean isDisposed() {
            return get();
        }

        @Override
        public void dispose() {
            // compareAndSet makes dispose idempotent: only the first call removes the holder.
            if (compareAndSet(false, true)) {
                remove(this);
            }
        }
    }

}
