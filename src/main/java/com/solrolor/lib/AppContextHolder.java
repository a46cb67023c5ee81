/*
 * Gives static code a Context, taken from the host application instance's host context.
 */
package com.solrolor.lib;

import android.content.Context;

import unnamed.HostApplication;

public class AppContextHolder {
    public static Context getContext() {

        return HostApplication.getInstance().getHostContext();

    }
}
