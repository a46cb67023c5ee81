package com.wechat.beauty.app.dialog;

import android.app.Activity;
import android.content.Context;

import unnamed.ChoicePrompt;
import unnamed.R;

/**
 * The usage dialog (first open, explain button, banner, settings' course). The other version
 * calls it PromptDialog. Also holds decoders of the code's hidden strings; each hands its argument
 * back unchanged.
 */
public class AdDialog extends ChoicePrompt {

    public AdDialog(Context context) {
        super((Activity) context);
    }

    @Override
    protected void answer(int result) {
    }

    /** Shows after delay ms (at once when delay <= 0). */
    public void show(int delay) {
        show(delay, hostActivity.getString(R.string.main_usage_title), hostActivity.getString(R.string.main_usage_text),
                hostActivity.getString(R.string.main_ok), null);
    }

    public static String decodeStringA(Object value) {
        return String.valueOf(value);
    }

    public static String decodeStringD(Object value) {
        return String.valueOf(value);
    }
}
