package unnamed;

import android.content.Context;
import android.os.Binder;

/**
 * Stand-in for the sandbox engine's user center (server side, handed out by MultServerManager).
 * Plain: the engine that runs cloned apps cannot run here, so this center serves no calls.
 */
public class UserCenter extends Binder {
    private static final UserCenter sInstance = new UserCenter();

    public static UserCenter getInstance() {
        return sInstance;
    }

    public void init(Context context) {
    }
}
