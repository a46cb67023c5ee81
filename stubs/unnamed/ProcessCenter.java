package unnamed;

import android.content.Context;
import android.os.Binder;

/**
 * Stand-in for the sandbox engine's process center (server side, handed out by MultServerManager).
 * Plain: the engine that runs cloned apps cannot run here, so this center serves no calls.
 */
public class ProcessCenter extends Binder {
    private static final ProcessCenter sInstance = new ProcessCenter();

    public static ProcessCenter getInstance() {
        return sInstance;
    }

    public void init(Context context) {
    }
}
