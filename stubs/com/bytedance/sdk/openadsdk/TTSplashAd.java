// Stand-in for the Pangle (bytedance open ad SDK) TTSplashAd: the type the app's callbacks name. The
// TTAdNative stand-in never loads one, since ads are not rebuilt.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTSplashAd {
    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    View getSplashView();

    int getInteractionType();

    void setSplashInteractionListener(AdInteractionListener listener);

    void setDownloadListener(TTAppDownloadListener listener);
}
