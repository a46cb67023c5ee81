/*
 * Checks two things about the agreement screen: once created, it loads a URL into its web view,
 * and its back button finishes it. Robolectric's WebView shadow records the last URL passed to it
 * without fetching anything, so only the load call is checked, not any page content.
 */
package com.wechat.beauty.app.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppResources.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {

    @Test
    public void loadsItsAddressAndGoesBack() {
        AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class).setup().get();

        // its fixed address is a hidden string (empty here): it is loaded all the same
        assertNotNull(shadowOf((WebView) page.findViewById(ViewIds.webview)).getLastLoadedUrl());
        page.findViewById(ViewIds.back).performClick();
        assertTrue(page.isFinishing());
    }
}
