package unnamed;

/** Stand-in for the sandbox engine's client in a cloned app's process: the sandbox user id (0). */
public class RemoteServiceProxy2 {
    private static final RemoteServiceProxy2 sInstance = new RemoteServiceProxy2();

    public static RemoteServiceProxy2 getInstance() {
        return sInstance;
    }

    public int getCount() {
        return 0;
    }
}
