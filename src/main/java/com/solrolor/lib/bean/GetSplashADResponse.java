/*
 * Holds the backend's splash-ad answer as read-only data: a status, the isad flag and two nested
 * lists for the ad types. There are no setters, so the values only arrive by filling the private
 * fields directly. An int left unset reads 0 and a list left unset reads null, so callers must
 * check both lists before use.
 */
package com.solrolor.lib.bean;

import java.util.List;

/** Splash-ad settings from the backend: isad (0 = the splash counts as ready), the ad networks' shares and ids. */
public class GetSplashADResponse {
    private int status;
    private int isad;
    private List<ProportionsBean> proportions;
    private List<NsplashsBean> nsplashs;

    public int getStatus() {
        return status;
    }

    public int getIsad() {
        return isad;
    }

    public List<ProportionsBean> getProportions() {
        return proportions;
    }

    public List<NsplashsBean> getNsplashs() {
        return nsplashs;
    }

    /**
     * One entry per adtype and subtype pair, holding that pair's proportion value.
     */
    public static class ProportionsBean {
        private int subtype;
        private int adtype;
        private int proportion;

        public int getSubtype() {
            return subtype;
        }

        public int getAdtype() {
            return adtype;
        }

        public int getProportion() {
            return proportion;
        }
    }

    /**
     * Carries an adtype like ProportionsBean, plus the app id and three splash ad ids for that
     * type; any id left unset reads null.
     */
    public static class NsplashsBean {
        private String appId;
        private String splashAdId;
        private String splashSecondAdId;
        private String splashFenshenAdId;
        private int adtype;

        public String getAppId() {
            return appId;
        }

        public String getSplashAdId() {
            return splashAdId;
        }

        public String getSplashSecondAdId() {
            return splashSecondAdId;
        }

        public String getSplashFenshenAdId() {
            return splashFenshenAdId;
        }

        public int getAdtype() {
            return adtype;
        }
    }
}
