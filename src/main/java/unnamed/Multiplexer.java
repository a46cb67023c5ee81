package unnamed;

import android.util.Pair;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;
import javax.annotation.concurrent.ThreadSafe;

/**
 * Multiplexer is a producer that shares a single fetch between all consumers that request the same key.
 *
 * Subclasses define the type of T, and need to implement methods to compute the key of a request and to make copies of fetch results.
 *
 * Note that this Multiplexer does not cache the results of a fetch. Once no consumer is left for a key, the entry is removed and a new consumer with the same key starts another fetch.
 *
 * @param <K> The key under which requests share a fetch
 * @param <T> The type of the result to deliver to the consumers
 */
@ThreadSafe
public abstract class Multiplexer<K, T extends Closeable> implements Producer<T> {

    private final Producer<T> producer;

    /**
     * Current entries by key. Synchronized on this instance.
     */
    @GuardedBy("this")
    @FieldTagAnnotation
    final Map<K, KeyEntry> entries;

    protected Multiplexer(Producer<T> producer) {
        this.producer = producer;
        this.entries = new HashMap<>();
    }

    @Override
    public void produce(Consumer2<T> consumer, ContentSource contentSource) {
        K key = getKey(contentSource);
        boolean shouldRunFetch;

        KeyEntry entry;
        // Loop until we successfully add the contentSource for this key
        do {
            shouldRunFetch = false;
            synchronized (this) {
                // First attempt to get the entry for this key
                entry = getEntry(key);

                // If no entry exist, we will create it and run the fetch
                if (entry == null) {
                    entry = createEntry(key);
                    shouldRunFetch = true;
                }
            }
        // The entry may have been removed meanwhile; in that case adding fails and we try again with a new entry
        } while (!entry.addConsumer(consumer, contentSource));

        if (shouldRunFetch) {
            // Runs the fetch now that the consumer and cancellation listener is registered
            entry.scheduleFetch();
        }
    }

    private synchronized KeyEntry getEntry(K key) {
        return entries.get(key);
    }

    private synchronized KeyEntry createEntry(K key) {
        KeyEntry entry = new KeyEntry(key);
        entries.put(key, entry);
        return entry;
    }

    private synchronized void removeEntry(K key, KeyEntry entry) {
        // Only remove if the entry is a valid one.
        if (entries.get(key) == entry) {
            entries.remove(key);
        }
    }

    @FieldTagAnnotation
    class KeyEntry {
        private final K key;
        private final CopyOnWriteArraySet<Pair<Consumer2<T>, ContentSource>> consumers;

        // The current fetch data.
        @GuardedBy("Multiplexer.this")
        @Nullable
        private FetchState fetchState;

        // The consumer that receives the results of the current fetch; null when no fetch is running.
        @GuardedBy("Multiplexer.this")
        @Nullable
        private ForwardingConsumer currentConsumer;

        // Last progress of the current fetch
        @GuardedBy("Multiplexer.this")
        private float progress;

        // The last intermediate result
        @GuardedBy("Multiplexer.this")
        @Nullable private T result;

        public KeyEntry(K key) {
            this.consumers = SetFactory.newCopyOnWriteArraySet();
            this.key = key;
        }

        /**
         * Adds a new consumer to this entry. Returns true if the consumer could be added. If false is returned, this entry needs to be discarded.
         */
        public boolean addConsumer(Consumer2<T> consumer, ContentSource contentSource) {
            final Pair<Consumer2<T>, ContentSource> consumerPair = Pair.create(consumer, contentSource);

            List<Listener> removalActions;
            List<Listener> priorityActions;
            List<Listener> callbackActions;

            T intermediateResult;
            float progress;
            synchronized (this) {
                // Fast check to avoid adding a consumer to an entry that has been removed.
                if (getEntry(key) != this) {
                    return false;
                }

                // Adds the new consumer with its content source, and update the properties of the current fetch
                consumers.add(consumerPair);
                removalActions = getRemovalActions();
                priorityActions = getPriorityActions();
                callbackActions = getCallbackActions();

                intermediateResult = this.result;
                progress = this.progress;
            }
            // Starts the runnable actions now that we are out of the synchronized block to prevent deadlocks.
            FetchState.runRemovals(removalActions);
            FetchState.runPriorities(priorityActions);
            FetchState.runCallbacks(callbackActions);

            synchronized (consumerPair) {
                synchronized (this) {
                    // Drop the intermediate result if it changed meanwhile, otherwise deliver a copy of it.
                    if (intermediateResult != this.result) {
                        intermediateResult = null;
                    } else if (intermediateResult != null) {
                        intermediateResult = cloneResult(intermediateResult);
                    }
                }
                // Delivers the intermediate result to the new consumer
                if (intermediateResult != null) {
                    if (progress > 0) {
                        consumer.onProgress(progress);
                    }
                    consumer.onNext(intermediateResult, false);
                    closeSafely(intermediateResult);
                }
            }

            // Register the cancellation listener so that if the consumer is cancelled, we remove the consumer from the list
            addCancellationListener(consumerPair, contentSource);
            return true;
        }

        private void addCancellationListener(final Pair<Consumer2<T>, ContentSource> consumerPair, ContentSource contentSource) {
            /*
             * On cancellation the consumer is removed from this entry. If it was the last one, the fetch is cancelled.
             */
            contentSource.addCancellationListener(new CancellationListener() {
                @Override
                public void onCancellation() {
                    FetchState safeFetchState = null;
                    List<Listener> removals = null;
                    List<Listener> priorities = null;
                    List<Listener> callbacks = null;

                    boolean invokeConsumer;
                    synchronized (KeyEntry.this) {
                        invokeConsumer = consumers.remove(consumerPair);
                        // Only consider that the consumer is cancelled if we found it.
                        if (invokeConsumer) {
                            // Other consumers remain, so update the properties of the current fetch.
                            if (!consumers.isEmpty()) {
                                removals = getRemovalActions();
                                priorities = getPriorityActions();
                                callbacks = getCallbackActions();
                            } else {
                                safeFetchState = fetchState;
                            }
                        }
                    }
                    FetchState.runRemovals(removals);
                    FetchState.runPriorities(priorities);
                    FetchState.runCallbacks(callbacks);

                    // If no consumer is left, cancel the fetch.
                    if (safeFetchState != null) {
                        safeFetchState.cancel();
                    }

                    // Marks the consumer as cancelled
                    if (invokeConsumer) {
                        consumerPair.first.onCancellation();
                    }
                }

                @Override
                public void onRemovalsChanged() {
                    FetchState.runRemovals(getRemovalActions());
                }

                @Override
                public void onCallbacksChanged() {
                    FetchState.runCallbacks(getCallbackActions());
                }

                @Override
                public void onPrioritiesChanged() {
                    FetchState.runPriorities(getPriorityActions()); // Set the new priorities
                }

            });
        }

        private void scheduleFetch() {
            FetchState fetchState;
            ForwardingConsumer downstreamConsumer;
            synchronized (this) {
                Preconditions.checkState(this.fetchState == null);
                Preconditions.checkState(currentConsumer == null);
                // If no consumer exist at this moment, we remove the entry and we are done.
                if (consumers.isEmpty()) {
                    removeEntry(key, this);
                    return;
                }

                // Takes the first consumer, so we know which type of request to make.
                ContentSource contentSource = consumers.iterator().next().second;
                this.fetchState = fetchState = new FetchState(
                        contentSource.getUri(),
                        contentSource.getName(),
                        contentSource.getState(),
                        contentSource.getData(),
                        contentSource.getType(),
                        areAllConsumersIntermediateOk(),
                        anyConsumerPrefetching(),
                        computePriority()
                );

                currentConsumer = downstreamConsumer = new ForwardingConsumer();
            }
            producer.produce(downstreamConsumer, fetchState);
        }

        @Nullable
        private synchronized List<Listener> getRemovalActions() {
            if (fetchState == null) {
                return null;
            }
            return fetchState.removalActions(areAllConsumersIntermediateOk());
        }

        private synchronized boolean areAllConsumersIntermediateOk() {
            for (Pair<Consumer2<T>, ContentSource> consumer: consumers) {
                if (!consumer.second.isReady()) {
                    return false;
                }
            }
            return true;
        }

        @Nullable
        private synchronized List<Listener> getCallbackActions() {
            if (fetchState == null) {
                return null;
            }
            return fetchState.callbackActions(anyConsumerPrefetching());
        }

        private synchronized boolean anyConsumerPrefetching() {
            for (Pair<Consumer2<T>, ContentSource> consumer: consumers) {
                if (consumer.second.isClosed()) {
                    return true;
                }
            }
            return false;
        }

        @Nullable
        private synchronized List<Listener> getPriorityActions() {
            if (fetchState == null) {
                return null;
            }
            return fetchState.priorityActions(computePriority());
        }

        private synchronized Priority computePriority() {
            // The highest priority requested by any consumer.
            Priority priority = Priority.LOW;
            for (Pair<Consumer2<T>, ContentSource> contentSource: consumers) {
                priority = Priority.getHigherPriority(priority, contentSource.second.getResult());
            }
            return priority;
        }

        /**
         * Called when the fetch failed: all current consumers fail, and we remove the entry.
         */
        public void onFailure(ForwardingConsumer consumer, Throwable throwable) {
            Iterator<Pair<Consumer2<T>, ContentSource>> usedConsumers;
            synchronized (this) {
                // Ignore callbacks from a consumer that is no longer the current one.
                if (currentConsumer != consumer) {
                    return;
                }
                usedConsumers = consumers.iterator();
                // Before propagating the failure, we remove the entry so that no more consumers can be added
                consumers.clear();
                removeEntry(key, this);
                closeSafely(result);
                result = null;
            }
            while (usedConsumers.hasNext()) {
                Pair<Consumer2<T>, ContentSource> pair = usedConsumers.next();
                synchronized (pair) {
                    pair.first.onFailure(throwable);
                }
            }
        }

        /**
         * Called when this entry produced a new result
         */
        public void onNext(ForwardingConsumer currentConsumer, T newInstance, boolean last) {
            Iterator<Pair<Consumer2<T>, ContentSource>> usedConsumers;
            synchronized (this) {
                // Ignore callbacks from a consumer that is no longer the current one.
                if (this.currentConsumer != currentConsumer) {
                    return;
                }
                // Close the last instance
                closeSafely(result);
                result = null;
                usedConsumers = consumers.iterator();
                if (!last) {
                    result = cloneResult(newInstance);
                } else {
                    // If it is the last result, we remove the entry so that no more consumers can be added, before notifying the observers
                    consumers.clear();
                    removeEntry(key, this);
                }
            }
            while (usedConsumers.hasNext()) {
                Pair<Consumer2<T>, ContentSource> pair = usedConsumers.next();
                synchronized (pair) {
                    pair.first.onNext(newInstance, last);
                }
            }
        }

        /**
         * Called when the current fetch was cancelled. Drops the fetch state and schedules a new fetch for the remaining consumers.
         */
        public void onCancellation(ForwardingConsumer currentConsumer) {
            synchronized (this) {
                // Ignore callbacks from a consumer that is no longer the current one.
                if (this.currentConsumer != currentConsumer) {
                    return;
                }
                this.currentConsumer = null;
                this.fetchState = null;
                closeSafely(result);
                result = null;
            }
            scheduleFetch();
        }

        /**
         * Called when the current fetch reported progress
         */
        public void onProgress(ForwardingConsumer currentConsumer, float progress) {
            Iterator<Pair<Consumer2<T>, ContentSource>> usedConsumers;
            synchronized (this) {
                // Ignore callbacks from a consumer that is no longer the current one.
                if (this.currentConsumer != currentConsumer) {
                    return;
                }
                this.progress = progress;
                usedConsumers = consumers.iterator();
            }
            while (usedConsumers.hasNext()) {
                Pair<Consumer2<T>, ContentSource> pair = usedConsumers.next();
                synchronized (pair) {
                    pair.first.onProgress(progress);
                }
            }
        }

        private void closeSafely(Closeable closeable) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }

        private class ForwardingConsumer extends TerminalObserver<T> {

            @Override
            protected void handleNext(T newValue, boolean last) {
                KeyEntry.this.onNext(this, newValue, last);
            }

            @Override
            protected void onError(Throwable error) {
                KeyEntry.this.onFailure(this, error);
            }

            @Override
            protected void onComplete() {
                KeyEntry.this.onCancellation(this);
            }

            @Override
            protected void handleProgress(float percent) {
                KeyEntry.this.onProgress(this, percent);
            }
        }

    }

    /**
     * Returns the key under which requests for the given content source share a fetch.
     */
    protected abstract K getKey(ContentSource contentSource);

    /**
     * Creates a copy of a result.
     */
    protected abstract T cloneResult(T result);
}
