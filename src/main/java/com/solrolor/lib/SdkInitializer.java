package com.solrolor.lib;

/** The app's storage and content mode; 2 selects the older paths and texts. Nothing sets it, so it stays 0. */
public class SdkInitializer {
    public static int mode;
}
