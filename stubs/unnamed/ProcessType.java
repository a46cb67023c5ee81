package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;

/**
 * Stand-in for the sandbox engine's process classifier: 1 = the host's main process,
 * 2 = another host process, 3 = a cloned app's process (the stand-in runs no clone in-process).
 */
public class ProcessType {

    public static int detect(Context context, Object core) {
        String name = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : null;
        if (name == null || name.equals(context.getPackageName())) {
            return 1;
        }
        return 2;
    }
}
