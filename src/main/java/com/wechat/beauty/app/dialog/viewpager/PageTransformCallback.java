/*
 * Hook that AnimatedPageTransformer calls for each page at position 0 or less, after its own
 * effects.
 */
package com.wechat.beauty.app.dialog.viewpager;

import android.view.View;

/**
 * 页面转换回调
 */
public interface PageTransformCallback {
    void transform(View page, float position);
}
