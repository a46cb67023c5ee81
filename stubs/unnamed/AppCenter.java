package unnamed;

import android.content.Context;
import android.os.Binder;

/**
 * Stand-in for the sandbox engine's app center (server side, handed out by MultServerManager).
 * Plain: the engine that runs cloned apps cannot run here, so this center serves no calls.
 */
public class AppCenter extends Binder {
    private static final AppCenter sInstance = new AppCenter();

    public static AppCenter getInstance() {
        return sInstance;
    }

    public void init(Context context) {
    }

    public void start() {
    }
}
