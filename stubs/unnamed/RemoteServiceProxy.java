package unnamed;

/** Stand-in for the sandbox engine's client in a cloned app's process: the sandbox user id (0). */
public class RemoteServiceProxy {
    private static final RemoteServiceProxy sInstance = new RemoteServiceProxy();

    public static RemoteServiceProxy getInstance() {
        return sInstance;
    }

    public int getCount() {
        return 0;
    }
}
