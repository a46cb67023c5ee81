package com.meiqia.meiqiasdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Stand-in for the Meiqia chat SDK's image view (com.meiqia.meiqiasdk.widget.MQImageView): a plain ImageView. */
public class MQImageView extends ImageView {

    public MQImageView(Context context) {
        super(context);
    }

    public MQImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
