package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.solrolor.lib.DoubleOpenActivity;

/** Opens the clone screen, as the other version's main screen does at the same step. */
public class RouteHelper {
    public static void openCloneScreen(Activity activity) {
        activity.startActivity(new Intent(activity, DoubleOpenActivity.class));
    }
}
