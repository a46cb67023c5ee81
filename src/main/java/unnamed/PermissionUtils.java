package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class PermissionUtils {

    public static String decode(Object value) {
        return String.valueOf(value);
    }

    public static String decodeFourth(Object value) {
        return String.valueOf(value);
    }

    public static String decodeSecond(Object value) {
        return String.valueOf(value);
    }

    /** Request code of the notification settings screen; DoubleOpenActivity goes on when it returns. */
    public static final int REQUEST_NOTIFY = 1111;

    public static boolean hasNotifyPermission(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens the system's notification settings of this app. */
    public static void requestNotifyPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivityForResult(intent, REQUEST_NOTIFY);
    }
}
