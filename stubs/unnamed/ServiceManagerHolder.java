package unnamed;

/**
 * Stand-in for the sandbox engine's core holder: INSTANCE makes the core object (the engine's
 * view of this process) and PROXY wraps it for ProcessType. Plain: a core object with nothing in it.
 */
public enum ServiceManagerHolder {
    INSTANCE, PROXY;

    public Object create() {
        return new Object();
    }

    public Object wrap(Object core) {
        return core;
    }
}
