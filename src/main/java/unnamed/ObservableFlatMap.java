/*
 * Maps each upstream item to an inner ObservableSource and relays only the newest inner's values:
 * a new item cancels the current inner before subscribing the next. Stale inners are recognised by
 * comparing their index with sourceIndex, so their late signals are dropped. All downstream
 * signals go through drain, which the AtomicInteger base serializes. Errors either end the stream
 * at once or wait until upstream is done and no inner remains, depending on delayErrors. Disposal
 * swaps in a cancelled sentinel so no later inner is installed.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ObservableFlatMap<T, R> extends SourceBacked<T, R> {
    final Function2<? super T, ? extends ObservableSource<? extends R>> mapper;
    final boolean delayErrors;

    /**
     * Only used as the capacity of each inner's SpscQueue, not as a limit on concurrent inners.
     */
    final int maxConcurrency;

    public ObservableFlatMap(ObservableSource<T> source,
                                   Function2<? super T, ? extends ObservableSource<? extends R>> mapper,
                                   int maxConcurrency, boolean delayErrors) {
        super(source);
        this.mapper = mapper;
        this.delayErrors = delayErrors;
        this.maxConcurrency = maxConcurrency;
    }

    @Override
    public void subscribeActual(Observer<? super R> t) {
        // When the scalar path reports it handled the subscription, no FlatMapObserver is created.
        if (ScalarSupport.tryScalarMap(source, t, mapper)) {
            return;
        }

        source.subscribe(new FlatMapObserver<T, R>(t, mapper, delayErrors, maxConcurrency));
    }

    /**
     * The inherited integer is the drain work counter; a nonzero value means some thread is
     * already emitting.
     */
    static final class FlatMapObserver<T, R> extends AtomicInteger
    implements Observer<T>, Disposable {
        private static final long serialVersionUID = -3491074160481096299L;

        final Observer<? super R> actual;
        final Function2<? super T, ? extends ObservableSource<? extends R>> mapper;

        volatile boolean cancelled;

        final boolean delayErrors;

        final int maxConcurrency;

        final CompositeError errors;

        /**
         * Counts upstream items; an inner whose index differs from it is stale.
         */
        volatile long sourceIndex;

        Disposable upstream;

        volatile boolean done;

        /**
         * Holds the current inner: null when none is active, INNER_CANCELLED once disposeAll has
         * run.
         */
        final AtomicReference<InnerObserver<T, R>> active;

        /**
         * A shared, already-cancelled sentinel; once active holds it, onNext stops installing new
         * inners.
         */
        static final InnerObserver<Object, Object> INNER_CANCELLED = new InnerObserver<Object, Object>(null, -1L, 1);

        static {
            INNER_CANCELLED.cancel();
        }

        FlatMapObserver(Observer<? super R> actual,
                                  Function2<? super T, ? extends ObservableSource<? extends R>> mapper,
                                  boolean delayErrors, int maxConcurrency) {
            this.active = new AtomicReference<InnerObserver<T, R>>();
            this.actual = actual;
            this.mapper = mapper;
            this.delayErrors = delayErrors;
            this.maxConcurrency = maxConcurrency;
            this.errors = new CompositeError();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second upstream Disposable so onSubscribe takes effect at most
            // once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                actual.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            // For example the third item gets index 3, so the inner created for item 2 no longer
            // matches and its later onNext and onComplete are ignored.
            long idx = ++sourceIndex;

            InnerObserver<T, R> inner = active.get();
            if (inner != null) {
                // The previous inner is cancelled before the mapper runs, so it is dropped even if
                // mapping fails.
                inner.cancel();
            }

            ObservableSource<? extends R> p;

            try {
                p = ObjectHelper.requireNonNull(mapper.apply(t), "The ObservableSource returned is null");
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // A mapper failure cancels upstream and terminates through onError like an
                // upstream error.
                upstream.dispose();
                onError(e);
                return;
            }

            InnerObserver<T, R> nextInner = new InnerObserver<T, R>(this, idx, maxConcurrency);
            // Retries the swap on contention; if disposeAll has installed the sentinel meanwhile,
            // the new inner is never subscribed.
            for (;;) {
                inner = active.get();
                if (inner == INNER_CANCELLED) {
                    return;
                }
                if (active.compareAndSet(inner, nextInner)) {
                    break;
                }
            }

            p.subscribe(nextInner);
        }

        void innerError(InnerObserver<T, R> sender, Throwable e) {
            // Errors count only from the current inner and while errors still accepts them; all
            // others go to the global ErrorHandler.
            if (sender.index == sourceIndex) {
                if (errors.addThrowable(e)) {
                    if (!delayErrors) {
                        upstream.dispose();
                    }
                    // Marking the sender done lets drain, in delay mode, clear it once its queue
                    // is empty.
                    sender.done = true;
                    drain();
                    return;
                }
            }
            ErrorHandler.handle(e);
        }

        @Override
        public void onError(Throwable t) {
            // Errors after termination, or once the error container is terminated, go to
            // ErrorHandler instead of downstream.
            if (done || !errors.addThrowable(t)) {
                ErrorHandler.handle(t);
                return;
            }
            if (!delayErrors) {
                // Without delayErrors the active inner is cancelled before the error is delivered.
                disposeAll();
            }
            done = true;
            drain();
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                drain();
            }
        }

        @Override
        public void dispose() {
            // cancelled is checked in every drain loop, so nothing reaches downstream after
            // dispose.
            if (!cancelled) {
                cancelled = true;

                upstream.dispose();

                disposeAll();
            }
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }

        void disposeAll() {
            InnerObserver<T, R> current = active.get();
            if (current != INNER_CANCELLED) {
                // getAndSet makes only one caller see the real inner, so it is cancelled once.
                current = active.getAndSet((InnerObserver<T, R>)INNER_CANCELLED);
                if (current != INNER_CANCELLED && current != null) {
                    current.cancel();
                }
            }
        }

        void drain() {
            // Only the caller that moves the counter from zero runs the loop; the others just
            // raise the count so that the running loop goes round again.
            if (getAndIncrement() != 0) {
                return;
            }

            int missed = 1;

            final Observer<? super R> a = actual;
            final AtomicReference<InnerObserver<T, R>> active = this.active;
            final boolean delayErrors = this.delayErrors;

            for (;;) {

                if (cancelled) {
                    return;
                }

                if (done) {
                    boolean empty = active.get() == null;
                    // With delayErrors, termination waits until no inner is active, then reports
                    // any collected error or completes.
                    if (delayErrors) {
                        if (empty) {
                            Throwable ex = errors.get();
                            if (ex != null) {
                                a.onError(ex);
                            } else {
                                a.onComplete();
                            }
                            return;
                        }
                    } else {
                        // Without delayErrors, a collected error ends the stream at once, even
                        // while an inner is active.
                        if (errors.get() != null) {
                            a.onError(errors.terminate());
                            return;
                        }
                        if (empty) {
                            a.onComplete();
                            return;
                        }
                    }
                }

                InnerObserver<T, R> inner = active.get();
                Queue<R> q;

                if (inner != null) {
                    q = inner.queue;

                    if (q != null) {
                        if (inner.done) {
                            boolean empty = q.isEmpty();
                            if (delayErrors) {
                                if (empty) {
                                    // The CAS only clears this inner; if a newer one was swapped
                                    // in, it stays, and continue rechecks termination.
                                    active.compareAndSet(inner, null);
                                    continue;
                                }
                            } else
                            if (errors.get() != null) {
                                a.onError(errors.terminate());
                                return;
                            } else {
                                if (empty) {
                                    active.compareAndSet(inner, null);
                                    continue;
                                }
                            }
                        }

                        boolean continueNextSource = false;

                        for (;;) {

                            if (cancelled) {
                                return;
                            }

                            // Stops relaying as soon as a newer inner replaces this one, so stale
                            // queued values are never emitted.
                            if (inner != active.get()) {
                                continueNextSource = true;
                                break;
                            }

                            if (!delayErrors) {
                                Throwable ex = errors.get();
                                if (ex != null) {
                                    a.onError(errors.terminate());
                                    return;
                                }
                            }

                            // done is read before polling, so an empty poll with done set means
                            // the inner has truly finished.
                            boolean noSourceLeft = inner.done;
                            R v;

                            try {
                                v = q.poll();
                            } catch (Throwable ex) {
                                Exceptions.throwIfFatal(ex);
                                // A poll failure is recorded and the inner cleared; without
                                // delayErrors everything is torn down and done is set, otherwise
                                // only this inner is cancelled.
                                errors.addThrowable(ex);
                                active.compareAndSet(inner, null);
                                if (!delayErrors) {
                                    disposeAll();
                                    upstream.dispose();
                                    done = true;
                                } else {
                                    inner.cancel();
                                }
                                v = null;
                                continueNextSource = true;
                            }

                            boolean empty = v == null;

                            if (noSourceLeft && empty) {
                                active.compareAndSet(inner, null);
                                continueNextSource = true;
                                break;
                            }
                            if (empty) {
                                break;
                            }
                            a.onNext(v);
                        }

                        if (continueNextSource) {
                            continue;
                        }
                    }
                }

                // Subtracts the passes already handled; for example two extra drain calls leave
                // the counter at 3, the first subtraction leaves 2 and forces another pass, and
                // the next returns 0 and exits.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        /**
         * The inherited reference holds this inner's own upstream Disposable; index is the
         * upstream item number that created it.
         */
        static final class InnerObserver<T, R>
        extends AtomicReference<Disposable>
                implements Observer<R> {
            private static final long serialVersionUID = 3837284832786408377L;
            final FlatMapObserver<T, R> parent;
            final long index;
            final int prefetchSize;

            volatile boolean done;

            volatile Queue<R> queue;

            InnerObserver(FlatMapObserver<T, R> parent, long index, int prefetchSize) {
                this.parent = parent;
                this.index = index;
                this.prefetchSize = prefetchSize;
            }

            @Override
            public void onSubscribe(Disposable d) {
                if (DisposableHelper.setOnce(this, d)) {
                    if (d instanceof QueueDisposable) {
                        @SuppressWarnings("unchecked")
                        QueueDisposable<R> qd = (QueueDisposable<R>) d;

                        // fusion modes: 1 = synchronous, 2 = asynchronous
                        int m = qd.requestFusion(7);
                        // In synchronous mode the fused queue already holds every value, so the
                        // inner is marked done and drained at once.
                        if (m == 1) {
                            queue = qd;
                            done = true;
                            parent.drain();
                            return;
                        }
                        if (m == 2) {
                            // In asynchronous mode the source signals through onNext, which still
                            // triggers drain.
                            queue = qd;
                            return;
                        }
                    }

                    // Non-fusable sources get a bounded queue sized by prefetchSize.
                    queue = new SpscQueue<R>(prefetchSize);
                }
            }

            @Override
            public void onNext(R t) {
                if (index == parent.sourceIndex) {
                    // A null value only wakes drain without queueing, as the async fused path
                    // does.
                    if (t != null) {
                        queue.offer(t);
                    }
                    parent.drain();
                }
            }

            @Override
            public void onError(Throwable t) {
                // Errors are always forwarded; the parent decides by index whether they still
                // count.
                parent.innerError(this, t);
            }

            @Override
            public void onComplete() {
                if (index == parent.sourceIndex) {
                    done = true;
                    parent.drain();
                }
            }

            public void cancel() {
                DisposableHelper.dispose(this);
            }
        }
    }
}
