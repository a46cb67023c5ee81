package unnamed;

import android.content.Context;
import android.os.Binder;

/**
 * Stand-in for the sandbox engine's job scheduler center (server side, handed out by MultServerManager).
 * Plain: the engine that runs cloned apps cannot run here, so this center serves no calls.
 */
public class JobCenter extends Binder {
    private static final JobCenter sInstance = new JobCenter();

    public static JobCenter getInstance() {
        return sInstance;
    }

    public void init(Context context) {
    }
}
