package com.solrolor.lib.selectapp;

import android.content.Context;

import com.solrolor.lib.DoubleOpenActivity;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class CurrentAppStore {

    public static String decodeStringB(Object value) {
        return String.valueOf(value);
    }

    public static String decodeStringC(Object value) {
        return String.valueOf(value);
    }

    public static String decodeStringD(Object value) {
        return String.valueOf(value);
    }

    public static String deobf(Object value) {
        return String.valueOf(value);
    }

    public static String decode(Object value) {
        return String.valueOf(value);
    }

    private static final String PREFS = "select_app";
    private static final String KEY_CURRENT = "current_app";

    /** Package of the app chosen for cloning; the default target (DoubleOpenActivity.hostPackage) until one is chosen. */
    public static String getCurrentApp(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CURRENT, DoubleOpenActivity.hostPackage);
    }

    public static void setCurrentApp(Context context, String packageName) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_CURRENT, packageName).apply();
    }
}
