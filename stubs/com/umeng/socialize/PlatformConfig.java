// Stand-in for the UMeng share SDK platform keys: only records them (the system share intent needs none).
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinId;
    private static String weixinSecret;
    private static String qqZoneId;
    private static String qqZoneKey;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setQQZone(String id, String key) {
        qqZoneId = id;
        qqZoneKey = key;
    }
}
