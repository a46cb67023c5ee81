package com.welnovia.lib.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.HostApplication;
import unnamed.IMultServerManager;
import unnamed.PlaceRegistry;

@RunWith(RobolectricTestRunner.class)
public class MultClientManagerTest {

    @Test
    public void hostStartsTheSandboxServiceAndGetsTheServerManagerFromTheProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof HostApplication);

        // HostApplication.init: MultClientManager.Init + connectToService start and bind the sandbox service
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(new ComponentName(app, MultCoreService.class), started.getComponent());
        assertTrue(shadowOf(app).getBoundServiceConnections().contains(MultClientManager.getInstance()));

        // init builds the provider's authority by putting the package in front of the last one: once per
        // process on a phone, but once per test here, so start from a fresh process's value
        PlaceRegistry.lastHost = app.getPackageName();
        // the provider answers the client's method name with the server manager, and no other name
        IMultServerManager server = MultClientManager.getInstance().getMultServerManagerWithProvider();
        assertTrue(server.asBinder() instanceof MultServerManager);
        assertTrue(server.waitForReady());
        assertNull(app.getContentResolver().call(Uri.parse("content://" + PlaceRegistry.lastHost), "other", null, null));

        // the bound service hands out the same server manager
        IBinder bound = Robolectric.buildService(MultCoreService.class).create().get().onBind(new Intent(app, MultCoreService.class));
        assertSame(server.asBinder(), bound);
    }
}
