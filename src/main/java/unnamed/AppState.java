package unnamed;

import android.content.Context;

/** The app's run-time switches and flags, shared by its screens (all off until something sets them). */
public class AppState {
    public static boolean skipPrivacyDialog;
    /** The splash-ad settings say the splash is ready (isad == 0); kept for the rest of the run. */
    public static boolean adCached;
    public static boolean isReviewMode;
    public static boolean isPayEnabled;
    public static boolean featureUnlocked;
    public static boolean isCustomerServiceMode;
    public static boolean simpleMode;
    public static boolean isDataReady;
    public static boolean loggedIn;
    public static boolean isLoggedIn;
    public static boolean loggedOut;
    public static boolean allowDialog;
    public static int armType;
    /** The splash ad network AdTypeSelector picked for this start (0 Pangle, 2 GDT, -1 none). */
    public static int adType;
    public static boolean isMetaNameMatch;
    public static boolean isMetaFlagSet;
    public static String defaultShareUrl = "";
    public static String defaultShareData = "";

    public static boolean isSimpleMode(Context context) {
        return simpleMode;
    }
}
