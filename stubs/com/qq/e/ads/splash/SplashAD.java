// Stand-in for the Tencent GDT (union ads) SDK SplashAD: ads are not rebuilt, fetchAndShowIn reports that
// no ad is available (onNoAD, posted to the main thread), so the caller's screen goes on.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class SplashAD {
    public static final int NO_AD = 1;
    private final SplashADListener listener;

    public SplashAD(Activity activity, View skipContainer, String appId, String posId,
                    SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(new AdError(NO_AD, "no ad available"));
            }
        });
    }

    public Map<String, Object> getExt() {
        return new HashMap<>();
    }
}
