package unnamed;

import android.content.Context;
import android.os.Binder;

/**
 * Stand-in for the sandbox engine's pending-intent center (server side, handed out by MultServerManager).
 * Plain: the engine that runs cloned apps cannot run here, so this center serves no calls.
 */
public class PendingIntentCenter extends Binder {
    private static final PendingIntentCenter sInstance = new PendingIntentCenter();

    public static PendingIntentCenter getInstance() {
        return sInstance;
    }

    public void init(Context context) {
    }
}
