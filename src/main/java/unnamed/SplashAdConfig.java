/*
 * Holds process-wide splash-ad settings in static fields and refreshes them from a locally stored
 * splash-ad response. loadConfig copies the proportion list and the four ids for each type, for
 * nsplash entries of adtype 0 or 2 that have non-empty app and splash ids. shouldShowSplash
 * reloads and then checks whether any proportion allows the given subtype. The fields are plain
 * statics with no locking.
 */
package unnamed;

import android.content.Context;

import com.solrolor.lib.bean.GetSplashADResponse;

import java.util.List;

public class SplashAdConfig {
    public static String type0AppId = "";
    public static String type0SplashAdId = "";
    public static String type0SecondAdId="";
    public static String type0FenshenAdId="";
    public static String type2AppId = "";
    public static String type2SplashAdId = "";
    public static String type2SecondAdId = "";
    public static String type2FenshenAdId = "";
    /**
     * Null until a stored response supplies proportions; shouldShowSplash treats null as "show".
     */
    public static List<GetSplashADResponse.ProportionsBean> proportions;
    public static int splashShowCount;
    public static int lastSplashIndex = -1;
    public static int defaultSplashType = 1;
    public static int firstSplashType = 1;
    public static int secondSplashType = 2;
    public static int maxRetryCount = 3;
    // The other version's placement keys: the start splash's subtype (for AdTypeSelector) and the name of its
    // last-request time in the "ad_intervaltime" prefs.
    public static String splashStrategyKey = String.valueOf(firstSplashType);
    public static String splashAdKey = "splash";
    public static void loadConfig(Context context) {
        try {
            GetSplashADResponse splashAd = com.solrolor.lib.LocalDataStore.getSplashAd(context);
            if (splashAd != null) {
                // A stored response without proportions keeps the previous list rather than
                // clearing it.
                if (splashAd.getProportions() != null) {
                    proportions = splashAd.getProportions();
                }
                if (splashAd.getNsplashs() != null) {
                    for (GetSplashADResponse.NsplashsBean nsplash: splashAd.getNsplashs()) {
                        String appId = nsplash.getAppId();
                        String splashAdId = nsplash.getSplashAdId();
                        // Entries missing either id are skipped. A null id throws instead, which
                        // ends the loop through the catch below.
                        if (appId.isEmpty() || splashAdId.isEmpty()) {
                            continue;
                        }
                        // Later entries of the same adtype overwrite earlier ones, so the last
                        // valid entry wins; other adtypes are ignored.
                        if (nsplash.getAdtype() == 0) {
                            type0AppId = appId;
                            type0SplashAdId = splashAdId;
                            type0SecondAdId = nsplash.getSplashSecondAdId();
                            type0FenshenAdId = nsplash.getSplashFenshenAdId();
                        } else if (nsplash.getAdtype() == 2) {
                            type2AppId = appId;
                            type2SplashAdId = splashAdId;
                            type2SecondAdId = nsplash.getSplashSecondAdId();
                            type2FenshenAdId = nsplash.getSplashFenshenAdId();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception stops the update part-way, and fields already written keep their new
            // values.
            e.printStackTrace();
        }
    }

    public static boolean shouldShowSplash(Context context,int subtype) {
        // Reloads on each call so the answer reflects the latest stored response.
        loadConfig(context);
        boolean show = false;
        if (proportions != null)
            for (GetSplashADResponse.ProportionsBean proportionsBean : proportions) {
                // For example, proportions [{subtype 1, adtype 2, proportion 30}] give true for
                // subtype 1 and false for subtype 3. A zero proportion or adtype 1 never counts.
                if (proportionsBean.getSubtype() == subtype
                           && (proportionsBean.getAdtype() == 2 || proportionsBean.getAdtype() == 0)
                        && proportionsBean.getProportion() > 0) {
                    show = true;
                    break;
                }
            }
        else {
            // With no proportions loaded, the splash is shown by default.
            show = true;
        }

        return show;
    }

}
