package unnamed;

import android.content.Context;
import android.os.Binder;

/**
 * Stand-in for the sandbox engine's activity/task center (server side, handed out by MultServerManager).
 * Plain: the engine that runs cloned apps cannot run here, so this center serves no calls.
 */
public class ActivityCenter extends Binder {
    private static final ActivityCenter sInstance = new ActivityCenter();

    public static ActivityCenter getInstance() {
        return sInstance;
    }

    public void init(Context context) {
    }
}
