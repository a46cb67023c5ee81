package unnamed;

import android.content.Context;
import android.os.Binder;

/**
 * Stand-in for the sandbox engine's notification center (server side, handed out by MultServerManager).
 * Plain: the engine that runs cloned apps cannot run here, so this center serves no calls.
 */
public class NotificationCenter extends Binder {
    private static final NotificationCenter sInstance = new NotificationCenter();

    public static NotificationCenter getInstance() {
        return sInstance;
    }

    public void init(Context context) {
    }
}
