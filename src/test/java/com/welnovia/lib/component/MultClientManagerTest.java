package com.welnovia.lib.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import unnamed.HostApplication;
import unnamed.IMultServerManager;
import unnamed.PendingIntentHolder;
import unnamed.PlaceRegistry;

@RunWith(RobolectricTestRunner.class)
public class MultClientManagerTest {

    @Test
    public void hostStartsTheSandboxServiceAndGetsTheServerManagerFromTheProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof HostApplication);

        // The client and the provider's authority are per process on a phone; earlier tests ran in this one,
        // so its init runs again from a fresh process's state (no client yet, no authority built).
        set(MultClientManager.class, null, "sInstance", null);
        PlaceRegistry.providerAuthority = "";
        set(HostApplication.class, app, "initialized", false);
        ((HostApplication) app).init();

        // HostApplication.init: MultClientManager.Init + connectToService start and bind the sandbox service
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(new ComponentName(app, MultCoreService.class), started.getComponent());
        assertTrue(shadowOf(app).getBoundServiceConnections().contains(MultClientManager.getInstance()));
        assertEquals(app.getPackageName(), PlaceRegistry.providerAuthority);
        // the provider answers the client's method name with the server manager, and no other name
        IMultServerManager server = MultClientManager.getInstance().getMultServerManagerWithProvider();
        assertTrue(server.asBinder() instanceof MultServerManager);
        assertTrue(server.waitForReady());
        assertNull(app.getContentResolver().call(Uri.parse("content://" + PlaceRegistry.providerAuthority), "other", null, null));

        // the bound service hands out the same server manager
        IBinder bound = Robolectric.buildService(MultCoreService.class).create().get().onBind(new Intent(app, MultCoreService.class));
        assertSame(server.asBinder(), bound);

        // the system binds the service and hands its binder to the client: connected to that server manager
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MultClientManager.getInstance().isConnected());
        assertSame(bound, MultClientManager.getInstance().getMultServerManager().asBinder());
    }

    @Test
    public void waitingForAServiceThatCannotBeBoundEnds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        set(MultClientManager.class, null, "sInstance", null);
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, MultCoreService.class));
        MultClientManager client = MultClientManager.getInstance();
        client.init(app);
        client.connectToService();

        Thread waiter = new Thread(client::waitForConnected);
        waiter.start();
        waiter.join(10000);
        assertFalse(waiter.isAlive());
        assertFalse(client.isConnected());
    }

    @Test
    public void aPendingIntentHolderWithoutAnIntentGoesThroughAParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeString("job");
        PendingIntent.writePendingIntentOrNullToParcel(null, parcel);
        parcel.setDataPosition(0);
        PendingIntentHolder holder = PendingIntentHolder.CREATOR.createFromParcel(parcel);
        parcel.setDataPosition(0);
        holder.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PendingIntentHolder read = PendingIntentHolder.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("job", read.name);
        assertNull(read.pendingIntent);
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
