package unnamed;

import android.content.Context;
import android.os.Binder;

/**
 * Stand-in for the sandbox engine's account center (server side, handed out by MultServerManager).
 * Plain: the engine that runs cloned apps cannot run here, so this center serves no calls.
 */
public class AccountCenter extends Binder {
    private static final AccountCenter sInstance = new AccountCenter();

    public static AccountCenter getInstance() {
        return sInstance;
    }

    public void init(Context context) {
    }
}
