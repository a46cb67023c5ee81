package unnamed;

import android.content.Context;
import android.os.Binder;

/**
 * Stand-in for the sandbox engine's service center (server side, handed out by MultServerManager).
 * Plain: the engine that runs cloned apps cannot run here, so this center serves no calls.
 */
public class ServiceCenter extends Binder {
    private static final ServiceCenter sInstance = new ServiceCenter();

    public static ServiceCenter getInstance() {
        return sInstance;
    }

    public void init(Context context) {
    }
}
