package com.welnovo.lib;

import android.app.Activity;
import android.widget.RelativeLayout;

/** FloatingPanel's overlay layout, kept with the panel's root layout. */
public class SetupViewRelativeLayout extends RelativeLayout {
    private final RelativeLayout rootLayout;

    public SetupViewRelativeLayout(Activity activity, RelativeLayout rootLayout) {
        super(activity);
        this.rootLayout = rootLayout;
    }
}
