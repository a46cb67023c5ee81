package unnamed;

import android.content.Context;
import android.os.Binder;

/**
 * Stand-in for the sandbox engine's event dispatcher (server side, handed out by MultServerManager).
 * Plain: the engine that runs cloned apps cannot run here, so this center serves no calls.
 */
public class EventDispatcher extends Binder {
    private static final EventDispatcher sInstance = new EventDispatcher();

    public static EventDispatcher getInstance() {
        return sInstance;
    }

    public void init(Context context) {
    }
}
