/*
 * Converts dp and sp sizes to whole pixels with the system display metrics, and lazily loads a
 * properties file from the system root directory for hasProperty(). The file path is fixed in the
 * static initializer; loadProperties() reads it at most once under lock and shares the cached
 * Properties across threads.
 */
package com.wechat.beauty.app.dialog.seekbar;

import android.content.res.Resources;
import android.os.Environment;
import android.util.TypedValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import unnamed.ApiCall;
import unnamed.SplashAdSelector;
import unnamed.StringDecoder;
import unnamed.Transformer;

class DimensionUtils {

    private static final File propertiesFile;
    private static final Object lock;

    static {
        propertiesFile = new File(Environment.getRootDirectory(), Transformer.transform(StringDecoder.decodeFourth(ApiCall.decodeFirst((SplashAdSelector.decodeStringB(""))))));
        lock = new Object();
    }

    private static Properties properties;

    static int dpToPx(float dp) {
        // Resources.getSystem() gives the system density, not app-specific resources; the cast
        // truncates, so 1.5 dp at density 2.75 is 4.125 px and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    static int spToPx(int sp) {
        // SP scales by the user's font size setting as well as density, so the same sp value can
        // give different pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    private static Properties loadProperties() {
        synchronized (lock) {
            // A failed load still leaves a non-null empty Properties, so later calls never retry
            // and hasProperty() returns false.
            if (properties == null) {
                properties = new Properties();
                try (FileInputStream in = new FileInputStream(propertiesFile)) {
                    properties.load(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return properties;
    }

    static boolean hasProperty() {
        return loadProperties().containsKey("");
    }

}
