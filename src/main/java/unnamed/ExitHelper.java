package unnamed;

import android.app.Activity;

public class ExitHelper {

    /** Leaves the app: its task goes to the background (the caller finishes the screen). */
    public static void exit(Activity activity) {
        activity.moveTaskToBack(true);
    }
}
