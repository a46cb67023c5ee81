package unnamed;

import android.content.Intent;

/**
 * Stand-in for the sandbox engine's launcher of a cloned app.
 * Plain: starts the app's launch intent through the host's context.
 */
public class ProcessLauncher {
    private static final ProcessLauncher sInstance = new ProcessLauncher();

    public static ProcessLauncher getInstance() {
        return sInstance;
    }

    public void launch(Intent intent, int userId) {
        Intent launch = new Intent(intent);
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        HostApplication.getInstance().getHostContext().startActivity(launch);
    }
}
