package com.solrolor.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solrolor.lib.bean.LoginResponse;

/**
 * Sign-in by SMS code against the app's server. With getCode it asks for a code for the phone number: 0 sending,
 * 1 failed, 4 sent, then 3 once a second (obj: seconds left) and 2 when the button may be used again. Otherwise it
 * logs in with the code: 0 started, 1 failed, 2 signed in (the LoginResponse is saved through LocalDataStore first).
 * Failures carry an empty text, as OrderQueryThread's do: the screen matches it against its own (hidden) error texts.
 * Setting cancelled stops it quietly.
 */
public class LoginThread extends Thread {
    public static final int COUNTDOWN_SECONDS = 60;

    public volatile boolean cancelled = false;
    private final Context context;
    private final Handler handler;
    private final boolean getCode;
    private final String name;
    private final String code;

    public LoginThread(Context context, Handler handler, boolean getCode, String name, String code) {
        this.context = context;
        this.handler = handler;
        this.getCode = getCode;
        this.name = name;
        this.code = code;
    }

    @Override
    public void run() {
        if (getCode) {
            requestCode();
        } else {
            login();
        }
    }

    private void requestCode() {
        postState(0, "");
        LoginResponse response = BeautyApi.requestLoginCode(name);
        if (cancelled) return;
        if (response == null || response.getStatus() != 0) {
            postState(1, "");
            return;
        }
        postState(4, "");
        for (int left = COUNTDOWN_SECONDS; left > 0; left--) {
            if (cancelled) return;
            postState(3, String.valueOf(left));
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
        if (!cancelled) postState(2, "");
    }

    private void login() {
        postState(0, "");
        LoginResponse response = BeautyApi.login(name, code);
        if (cancelled) return;
        if (response == null || response.getStatus() != 0) {
            postState(1, "");
            return;
        }
        LocalDataStore.saveAccountResult(context, response);
        postState(2, "");
    }

    public void postState(int state, Object obj) {
        if (handler != null) {
            Message msg = new Message();
            msg.what = state;
            msg.obj = obj;
            handler.sendMessage(msg);
        }
    }
}
