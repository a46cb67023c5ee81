/*
 * Keeps a process-wide set of lifecycle callbacks whose entries drop out once nothing else
 * references them; register adds to it and getAll exposes the live set.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Shared registry of lifecycle callbacks. The callbacks are held weakly.
 */
public class LifecycleCallbackRegistry {

    /**
     * Backed by a WeakHashMap, so registering the same callback twice leaves one entry.
     */
    private static final Set<LifecycleCallback> listeners =
            Collections.newSetFromMap(new WeakHashMap<LifecycleCallback, Boolean>());

    public static void register(LifecycleCallback listener) {
        listeners.add(listener);
    }

    public static Iterable<LifecycleCallback> getAll() {
        return listeners;
    }
}
