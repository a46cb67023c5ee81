/*
 * Mutable state for one gallery cell, read by GalleryAdapter.getView and changed by
 * GalleryState.selectItem.
 */
package com.com.wechat.special.lib;

import android.graphics.drawable.Drawable;

public class GalleryItem {
    public Drawable drawable;

    public boolean showDownloadIcon;        //是否显示下载图标
    public boolean grayed;                  //是否灰化
    public boolean selected;
    public int progress;
}
