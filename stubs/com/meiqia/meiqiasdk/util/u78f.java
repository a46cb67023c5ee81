package com.meiqia.meiqiasdk.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Stand-in for the Meiqia chat SDK's utility class (obfuscated name u78f), with the member names the app calls:
 * ֏ closes the soft keyboard of a dialog, ށ gives the screen width in pixels.
 */
public class u78f {

    public static void ֏(Dialog dialog) {
        View focus = dialog.getCurrentFocus();
        if (focus == null && dialog.getWindow() != null) {
            focus = dialog.getWindow().getDecorView();
        }
        if (focus == null) return;
        InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static int ށ(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
