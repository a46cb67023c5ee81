/*
 * Runs one download on its own thread: run hands itself to the static download as owner, and
 * download builds the request from the installed version of pkg, POSTs it, then streams the answer
 * into the cache file while reading the cancelled flag. The flag is the only state shared between
 * threads: cancel sets it from any thread, and both the copy loop and run check it, so a cancelled
 * download neither messages the handler nor shows a toast. UpdateDialog calls download directly
 * and builds an instance only for that flag.
 */
package com.com.wechat.special.lib;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.widget.Toast;

import com.google.gson.Gson;
import com.solrolor.lib.BeautyApi;
import com.solrolor.lib.DeviceInfo;
import com.solrolor.lib.ExternalStorage;
import com.solrolor.lib.bean.GetOtherfileRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.R;

/**
 * Downloads the build of pkg for the other ABI (arch 1 = 64-bit host, 2 = 32-bit host) from the app's
 * backend into the APK cache, then sends what=1, obj=<apk path> to the handler.
 */
public class ArmDownloader extends Thread {
    private final Activity activity;
    private final Handler handler;
    private final String pkg;
    private final int arch;
    /**
     * Volatile so that a cancel() from the UI thread is seen by the download thread without
     * locking.
     */
    volatile boolean cancelled = false;

    public ArmDownloader(Activity activity, Handler handler, String pkg, int arch) {
        this.activity = activity;
        this.handler = handler;
        this.pkg = pkg;
        this.arch = arch;
    }

    @Override
    public void run() {
        File apk = download(activity, pkg, arch, this);
        // A cancelled download has already deleted its partial file; returning here keeps both the
        // message and the failure toast from appearing.
        if (cancelled) {
            return;
        }
        if (apk != null) {
            handler.obtainMessage(1, apk.getAbsolutePath()).sendToTarget();
        } else {
            // Toasts have to be shown on the UI thread, so the failure notice is posted there.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, R.string.sandbox_download_failed, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    public void cancel() {
        cancelled = true;
    }

    /** Fetches the APK (POST of a GetOtherfileRequest to the backend's getotherfile); null when it fails. */
    static File download(Context context, String pkg, int arch, ArmDownloader owner) {
        // The path depends only on pkg and arch, and FileOutputStream truncates, so each download
        // overwrites the previous file for that pair.
        File dest = new File(ExternalStorage.createFilePath(context, pkg, arch));
        HttpURLConnection conn = null;
        try {
            GetOtherfileRequest request = new GetOtherfileRequest();
            request.setPackagename(pkg);
            request.setFtype(arch);
            request.setModel(DeviceInfo.model);
            // When pkg is installed, the matching entry's versionCode goes into the request; when
            // it is not installed, appvercode stays unset.
            for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
                if (info.packageName.equals(pkg)) {
                    request.setAppvercode(info.versionCode);
                }
            }
            conn = (HttpURLConnection) new URL(BeautyApi.baseUrl() + "/getotherfile").openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            conn.getOutputStream().write(new Gson().toJson(request).getBytes("UTF-8"));
            if (conn.getResponseCode() != 200) {
                return null;
            }
            dest.getParentFile().mkdirs();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(dest)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    // The flag is checked once per chunk of up to 8192 bytes, so a cancel takes
                    // effect after at most one more read.
                    if (owner != null && owner.cancelled) {
                        break;
                    }
                    out.write(buffer, 0, n);
                }
            }
            // A cancelled copy or an empty body, for example a 200 answer with zero bytes, leaves
            // no file behind and yields null.
            if ((owner != null && owner.cancelled) || dest.length() <= 0) {
                dest.delete();
                return null;
            }
            return dest;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including one thrown mid-copy, also deletes the partial file.
            dest.delete();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
