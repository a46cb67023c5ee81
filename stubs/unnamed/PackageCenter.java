package unnamed;

import android.content.Context;
import android.os.Binder;

/**
 * Stand-in for the sandbox engine's package center (server side, handed out by MultServerManager).
 * Plain: the engine that runs cloned apps cannot run here, so this center serves no calls.
 */
public class PackageCenter extends Binder {
    private static final PackageCenter sInstance = new PackageCenter();

    public static PackageCenter getInstance() {
        return sInstance;
    }

    public void init(Context context) {
    }
}
