/*
 * Server-side content provider that sets up the service subsystems when it is created and hands
 * out the server-manager binder through call. Only call does real work; the query, insert, update,
 * delete and type methods return empty results. Android creates the provider before serving any
 * call to it, so the manager field is set by the time call reads it.
 */
package com.welnovia.lib.component;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.com.wechat.special.lib.CodeUtils;

import unnamed.AccountCenter;
import unnamed.ActivityCenter;
import unnamed.AppCenter;
import unnamed.AppEventHandler;
import unnamed.BundleBinderCodec;
import unnamed.ByteCodec;
import unnamed.EventDispatcher;
import unnamed.JobCenter;
import unnamed.NotificationCenter;
import unnamed.PackageCenter;
import unnamed.PackageInfoHelper;
import unnamed.PendingIntentCenter;
import unnamed.ProcessCenter;
import unnamed.ProxyBroadcastManager;
import unnamed.ServiceCenter;
import unnamed.StringCodec;
import unnamed.UserCenter;

public final class MultContentProvider extends ContentProvider {

    /**
     * Created in onCreate; its binder is what call packs into the returned Bundle.
     */
    private MultServerManager mMultServerManager;

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // the same method name that MultClientManager sends
        String expectedMethod = CodeUtils.decodeXorH(ByteCodec.encode(ProxyBroadcastManager.unscrambleC(StringCodec.encode("7"))));

        if (expectedMethod.equals(method)) {
            return BundleBinderCodec.toBundle(mMultServerManager);
        }
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();

        mMultServerManager = new MultServerManager();
        PackageInfoHelper.getInstance().release();
        PackageCenter.getInstance().init(context);
        ActivityCenter.getInstance().init(context);
        PendingIntentCenter.getInstance().init(context);
        ProcessCenter.getInstance().init(context);
        ServiceCenter.getInstance().init(context);
        AppEventHandler.getInstance().init(context);
        UserCenter.getInstance().init(context);
        AppCenter.getInstance().init(context);
        EventDispatcher.getInstance().init(context);
        NotificationCenter.getInstance().init(context);
        AppCenter.getInstance().start();
        AccountCenter.getInstance().init(context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobCenter.getInstance().init(context);
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
