package unnamed;

import android.content.Context;

import com.solrolor.lib.bean.GetSplashADResponse;

import java.util.List;
import java.util.Random;

/**
 * Picks the ad network for one placement from the splash-ad settings: among the proportions whose
 * subtype is the placement key and whose network is 0 (Pangle) or 2 (GDT), one is drawn by weight.
 * Returns -1 when none applies.
 */
public class AdTypeSelector {
    private final Context context;
    private final String key;

    public AdTypeSelector(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    public int select() {
        SplashAdConfig.loadConfig(context);
        List<GetSplashADResponse.ProportionsBean> proportions = SplashAdConfig.proportions;
        if (proportions == null) {
            return -1;
        }
        int total = 0;
        for (GetSplashADResponse.ProportionsBean bean : proportions) {
            if (matches(bean)) {
                total += bean.getProportion();
            }
        }
        if (total <= 0) {
            return -1;
        }
        int pick = new Random().nextInt(total);
        for (int i = 0; i < proportions.size(); i++) {
            GetSplashADResponse.ProportionsBean bean = proportions.get(i);
            if (matches(bean)) {
                pick -= bean.getProportion();
                if (pick < 0) {
                    SplashAdConfig.lastSplashIndex = i;
                    return bean.getAdtype();
                }
            }
        }
        return -1;
    }

    private boolean matches(GetSplashADResponse.ProportionsBean bean) {
        return String.valueOf(bean.getSubtype()).equals(key)
                && (bean.getAdtype() == 0 || bean.getAdtype() == 2)
                && bean.getProportion() > 0;
    }
}
