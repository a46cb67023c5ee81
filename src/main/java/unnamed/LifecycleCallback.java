package unnamed;

/** A lifecycle listener that ListenerRegistry2 holds weakly. */
public interface LifecycleCallback {
}
