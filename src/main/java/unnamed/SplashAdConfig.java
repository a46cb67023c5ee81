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
                if (splashAd.getProportions() != null) {
                    proportions = splashAd.getProportions();
                }
                if (splashAd.getNsplashs() != null) {
                    for (GetSplashADResponse.NsplashsBean map: splashAd.getNsplashs()) {
                        String appId = map.getAppId();
                        String splashAdId = map.getSplashAdId();
                        if (appId.isEmpty() || splashAdId.isEmpty()) {
                            continue;
                        }
                        if (map.getAdtype() == 0) {
                            type0AppId = appId;
                            type0SplashAdId = splashAdId;
                            type0SecondAdId = map.getSplashSecondAdId();
                            type0FenshenAdId = map.getSplashFenshenAdId();
                        } else if (map.getAdtype() == 2) {
                            type2AppId = appId;
                            type2SplashAdId = splashAdId;
                            type2SecondAdId = map.getSplashSecondAdId();
                            type2FenshenAdId = map.getSplashFenshenAdId();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean shouldShowSplash(Context context,int position) {
        loadConfig(context);
        boolean bOpen = false;
        if (proportions != null)
            for (GetSplashADResponse.ProportionsBean proportionsBean : proportions) {
                if (proportionsBean.getSubtype() == position
                           && (proportionsBean.getAdtype() == 2 || proportionsBean.getAdtype() == 0)
                        && proportionsBean.getProportion() > 0) {
                    bOpen = true;
                    break;
                }
            }
        else {
            bOpen = true;
        }

        return bOpen;
    }

}
