/*
 * Tracks the app version code last recorded for the demo in two places: a file named .beautydemo
 * and LocalDataStore preferences. isDemoExpired is true only when the running version is newer
 * than both records.
 */
package com.solrolor.lib;

import unnamed.FileUtils;
import unnamed.HostApplication;

public class DemoVersionManager {
    public static final String demoFileName = ".beautydemo";

    public static final String emptyString = "";

    /**
     * Returns 0 if the file is missing or unreadable or does not hold a plain integer. parseInt
     * does not trim, so content with a trailing newline also gives 0.
     */
    public static int readDemoVersion() {
        int demoVersion = 0;
        try {
            String json = FileUtils.readFile(demoFileName);
            demoVersion = Integer.parseInt(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return demoVersion;
    }

    /**
     * Stores the number as decimal text; returns true whatever the write does.
     */
    public static boolean writeDemoVersion(int demoVersion) {
        String versionCode = emptyString + demoVersion;
        FileUtils.writeFile(versionCode, demoFileName);
        return true;
    }

    public static boolean isDemoExpired() {
        try {
            int demoVersionCode = LocalDataStore.getDemoVersion(HostApplication.getInstance().getHostContext());
            int appVersionCode = DeviceInfo.versionCode;
            int demoFileVersion = readDemoVersion();
            // Example: app 5, preferences 4, file 5 gives false, while app 6 with both at 5 gives
            // true. Missing records read as 0, so when neither has been written, any version above
            // 0 counts as expired.
            if (appVersionCode > demoVersionCode && appVersionCode > demoFileVersion) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
