// Stand-in for the UMeng share SDK board entry: the platform a board item stands for.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    public final SHARE_MEDIA mPlatform;
    public final String mShowWord;

    public SnsPlatform(SHARE_MEDIA platform) {
        this.mPlatform = platform;
        this.mShowWord = platform.getLabel();
    }
}
