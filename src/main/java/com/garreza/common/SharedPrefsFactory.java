package com.garreza.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.tencent.mmkv.MMKV;

public class SharedPrefsFactory {

    /**
     * With MMKV, every call re-imports the platform file and then clears it. A value written
     * straight to getSharedPreferences(fileName) is therefore moved on the next call.
     */
    public static SharedPreferences getPreferences(Context context, String fileName) {
        if (isMmkvAvailable()) {
            MMKV mmkv = MMKV.mmkvWithID(fileName,MMKV.MULTI_PROCESS_MODE);
            // Move any existing SharedPreferences data into MMKV, then clear the old store
            SharedPreferences sp = context.getSharedPreferences(fileName,Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS );
            mmkv.importFromSharedPreferences(sp);
            sp.edit().clear().commit();
            return mmkv;
        } else {
            return context.getSharedPreferences(fileName, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        }
    }

    @SuppressWarnings({"RedundantIfStatement"})
    public static boolean isMmkvAvailable() {
        // MMKV is used from API 23 (above LOLLIPOP_MR1) onwards.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 ) {
            return true;
        }
        return false;
    }
}
