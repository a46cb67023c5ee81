package com.welnovia.lib.component;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.IMultServerManager;

/** The bound service of the sandbox: hands out the server manager that MultContentProvider serves. */
public class MultCoreService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        IMultServerManager server = MultClientManager.getInstance().getMultServerManagerWithProvider();
        return server != null ? server.asBinder() : null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
