/*
 * Keeps a client-side binder to the server-manager interface and gets it in two ways: by starting
 * and binding MultCoreService, or by asking a content provider's call method for a binder packed
 * in a Bundle. Listeners are held as weak references. After the server answers waitForReady, they
 * receive the connect event; they receive disconnect events directly. Cleared references are
 * pruned during both passes. init must run first, because both ways of connecting read the stored
 * context. waitForConnected blocks for up to five seconds on a lock that the connection thread
 * notifies.
 */
package com.welnovia.lib.component;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.com.wechat.special.lib.CodeUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.BundleBinderCodec;
import unnamed.ByteCodec;
import unnamed.IMultServerManager;
import unnamed.PlaceRegistry;
import unnamed.ProviderCallBuilder;
import unnamed.ProxyBroadcastManager;
import unnamed.StringCodec;

public class MultClientManager implements ServiceConnection {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static MultClientManager sInstance;
    /**
     * Set as soon as the bound service connects and cleared on disconnect; isConnected and
     * connectToService both test it for null.
     */
    private IMultServerManager mMultServerManager;
    /**
     * Cached apart from the bound interface and fetched again from the provider when it is null,
     * its binder is dead, or a ping fails.
     */
    private IMultServerManager mMultServerManagerWithProvider;
    /**
     * Weak references let a registered listener be collected; iteration still locks the list
     * explicitly, because Collections.synchronizedList iterators require it.
     */
    private List<WeakReference<ServiceConnection>> mServiceConnections = Collections.synchronizedList(new ArrayList<WeakReference<ServiceConnection>>(1));
    private Context mBaseContext;
    private boolean isInit = false;
    /**
     * Monitor that waitForConnected waits on and the connection thread notifies when its work
     * ends.
     */
    private Object mWaitLock = new Object();
    /**
     * Milliseconds.
     */
    private static final long CONNECT_TIMEOUT = 5000;

    public final static MultClientManager getInstance() {

        if (sInstance == null) {
            sInstance = new MultClientManager();
        }
        return sInstance;
    }

    /**
     * The recipient only unlinks itself and does not clear the cached field; the next
     * getMultServerManagerWithProvider call notices the dead binder through its liveness checks.
     */
    private static void linkBinderDied(final IBinder binder) {
        IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
            @Override
            public void binderDied() {
                binder.unlinkToDeath(this, 0);
            }
        };
        try {
            binder.linkToDeath(deathRecipient, 0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before connectToService or getMultServerManagerWithProvider, since both build their
     * requests from this context.
     */
    public void init(Context context) {

        mBaseContext = context;
    }

    public void addServiceConnection(ServiceConnection serviceConnection) {
        mServiceConnections.add(new WeakReference(serviceConnection));
    }

    /**
     * Does nothing while connected; exceptions are printed rather than thrown, so a failure just
     * leaves the manager unconnected.
     */
    public void connectToService() {
        if (mMultServerManager == null) {

            try {
                Intent intent = new Intent(mBaseContext, MultCoreService.class);

                intent.setPackage(mBaseContext.getPackageName());

                // Starting as well as binding makes it a started service, so it keeps running
                // after the binding goes away.
                mBaseContext.startService(intent);

                mBaseContext.bindService(intent, MultClientManager.this, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public IMultServerManager getMultServerManager() {
        return mMultServerManager;
    }

    /**
     * Returns the cached binder when it is alive and answers a ping; if the provider returns null,
     * the previous value, possibly null or dead, is returned unchanged.
     */
    public IMultServerManager getMultServerManagerWithProvider() {
        if ((mMultServerManagerWithProvider == null) ||
                (!mMultServerManagerWithProvider.asBinder().isBinderAlive()) ||
                (!mMultServerManagerWithProvider.asBinder().pingBinder())) {
            synchronized (MultClientManager.class) {

                // The method name comes from the same codec chain that MultContentProvider.call
                // compares against; if either side changes alone, call returns null.
                Bundle bundle = new ProviderCallBuilder.Builder(mBaseContext, PlaceRegistry.providerAuthority).
                        setMethod(CodeUtils.decodeXorH(ByteCodec.encode(ProxyBroadcastManager.unscrambleC(StringCodec.encode("7"))))).build();
                if (bundle != null) {
                    IBinder binder = BundleBinderCodec.toBinder(bundle);
                    linkBinderDied(binder);
                    mMultServerManagerWithProvider = IMultServerManager.Stub.asInterface(binder);
                }
            }
        }
        return mMultServerManagerWithProvider;
    }

    public boolean isConnected() {
        return mBaseContext != null && mMultServerManager != null;
    }

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service) {

        mMultServerManager = IMultServerManager.Stub.asInterface(service);

        new Thread() {
            @Override
            public void run() {
                try {
                    // 等待服务端加载完成
                    mMultServerManager.waitForReady();

                    synchronized (mServiceConnections) {
                        for (Iterator<WeakReference<ServiceConnection>> iterator = mServiceConnections.iterator(); iterator.hasNext(); ) {
                            WeakReference<ServiceConnection> serviceConnectionWeakReference = iterator.next();
                            ServiceConnection serviceConnection = serviceConnectionWeakReference != null ? serviceConnectionWeakReference.get() : null;
                            if (serviceConnection != null) {
                                serviceConnection.onServiceConnected(name, service);
                            } else {
                                iterator.remove();
                            }
                        }
                    }

                    // Linking to death makes the server process dying act like
                    // onServiceDisconnected, which clears the field and rebinds.
                    mMultServerManager.asBinder().linkToDeath(new IBinder.DeathRecipient() {
                        @Override
                        public void binderDied() {
                            onServiceDisconnected(name);
                        }
                    }, 0);

                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    // Notifies even after a failure, so waitForConnected wakes early instead of
                    // sitting out the full timeout.
                    try {
                        synchronized (mWaitLock) {
                            mWaitLock.notifyAll();
                        }
                    } catch (Exception e) {
                    }
                }
            }

        }.start();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // This guard makes a second disconnect, whether from the system callback or the death
        // recipient, a no-op, so listeners hear it once and only one rebind starts.
        if (mMultServerManager == null) {
            return;
        }
        mMultServerManager = null;

        synchronized (mServiceConnections) {
            for (Iterator<WeakReference<ServiceConnection>> iterator = mServiceConnections.iterator(); iterator.hasNext(); ) {
                WeakReference<ServiceConnection> serviceConnectionWeakReference = iterator.next();
                ServiceConnection serviceConnection = serviceConnectionWeakReference != null ? serviceConnectionWeakReference.get() : null;
                if (serviceConnection != null) {
                    serviceConnection.onServiceDisconnected(name);
                } else {
                    iterator.remove();
                }
            }
        }

        // The field is now null, so this binds again.
        connectToService();
    }

    /**
     * Matches by identity; passing null also removes every entry whose referent has been
     * collected.
     */
    public void removeServiceConnection(ServiceConnection serviceConnection) {
        synchronized (mServiceConnections) {
            for (Iterator<WeakReference<ServiceConnection>> iterator = mServiceConnections.iterator(); iterator.hasNext(); ) {
                WeakReference<ServiceConnection> serviceConnectionWeakReference = iterator.next();
                ServiceConnection reference = serviceConnectionWeakReference != null ? serviceConnectionWeakReference.get() : null;
                if (reference == serviceConnection) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Waits at most once, for up to 5000 ms, and swallows interrupts; it does not report the
     * outcome, so callers should check isConnected afterwards.
     */
    public void waitForConnected() {

        if (isConnected()) {
            return;
        }

        try {
            synchronized (mWaitLock) {
                if (!isConnected()) {
                    mWaitLock.wait(CONNECT_TIMEOUT);
                }
            }
        } catch (InterruptedException ex) {
        }
    }

}
