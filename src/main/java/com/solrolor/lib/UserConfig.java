package com.solrolor.lib;

import com.solrolor.lib.bean.LoginResponse;

/** Whether a live sign-in is cached (the stored LoginResponse is alive). */
public class UserConfig {
    public static boolean isLoggedIn() {
        LoginResponse loginResponse = LocalDataStore.getAccountResult(AppContextHolder.getContext());
        return loginResponse != null && loginResponse.isAlive();
    }
}
