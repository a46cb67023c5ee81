package unnamed;

import android.content.Context;
import android.os.Binder;

/**
 * Stand-in for the sandbox engine's app-event ("other") center (server side, handed out by MultServerManager).
 * Plain: the engine that runs cloned apps cannot run here, so this center serves no calls.
 */
public class AppEventHandler extends Binder {
    private static final AppEventHandler sInstance = new AppEventHandler();

    public static AppEventHandler getInstance() {
        return sInstance;
    }

    public void init(Context context) {
    }
}
