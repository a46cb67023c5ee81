package unnamed;

import android.os.Binder;

/** Stand-in for the sandbox engine's call context: the uid of the process calling in (this one when none). */
public class RemoteExceptionHandler {
    private static final RemoteExceptionHandler sInstance = new RemoteExceptionHandler();

    public static RemoteExceptionHandler get() {
        return sInstance;
    }

    public int getCurrentId() {
        return Binder.getCallingUid();
    }
}
