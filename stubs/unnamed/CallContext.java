package unnamed;

import android.os.Binder;

/** Stand-in for the sandbox engine's call context: the uid of the process calling in (this one when none). */
public class CallContext {
    private static final CallContext sInstance = new CallContext();

    public static CallContext get() {
        return sInstance;
    }

    public int getCurrentId() {
        return Binder.getCallingUid();
    }
}
