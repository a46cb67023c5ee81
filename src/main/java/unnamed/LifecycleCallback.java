package unnamed;

/** A lifecycle listener that LifecycleCallbackRegistry holds weakly. */
public interface LifecycleCallback {
}
