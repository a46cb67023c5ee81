/*
 * Server-side implementation of the binder interface: each getter returns the process-wide
 * singleton of one center as an IBinder, so a client reaches every subsystem through this single
 * binder. waitForReady returns true at once; readiness depends on MultContentProvider.onCreate
 * having initialised the centers first.
 */
package com.welnovia.lib.component;

import android.os.IBinder;

import unnamed.AccountCenter;
import unnamed.ActivityCenter;
import unnamed.AppCenter;
import unnamed.AppEventHandler;
import unnamed.IMultServerManager;
import unnamed.JobCenter;
import unnamed.NotificationCenter;
import unnamed.PackageCenter;
import unnamed.PendingIntentCenter;
import unnamed.ProcessCenter;
import unnamed.ServiceCenter;
import unnamed.UserCenter;

public class MultServerManager extends IMultServerManager.Stub {

    @Override
    public IBinder getActivityCenter() {
        return ActivityCenter.getInstance();
    }

    @Override
    public IBinder getOtherCenter() {
        return AppEventHandler.getInstance();
    }

    @Override
    public IBinder getAccountCenter() {
        return AccountCenter.getInstance();
    }

    @Override
    public IBinder getProcessCenter() {
        return ProcessCenter.getInstance();
    }

    @Override
    public IBinder getServiceCenter() {
        return ServiceCenter.getInstance();
    }

    @Override
    public IBinder getPendingIntentCenter() {
        return PendingIntentCenter.getInstance();
    }

    @Override
    public IBinder getAppCenter() {
        return AppCenter.getInstance();
    }

    @Override
    public IBinder getPackageCenter() {
        return PackageCenter.getInstance();
    }

    @Override
    public IBinder getUserCenter() {
        return UserCenter.getInstance();
    }

    @Override
    public IBinder getNotificationCenter() {
        return NotificationCenter.getInstance();
    }

    @Override
    public IBinder getJobCenter() {
        return JobCenter.getInstance();
    }

    @Override
    public boolean waitForReady() {
        return true;
    }

}
