/*
 * Downloads one URL into a file on a new thread, and can resume with an HTTP Range request from
 * the bytes already on disk. start launches download, which reports start or resume, each changed
 * percent, completion or error through post. post hands each report to a main-thread Handler, and
 * drops it when no listener is set. No shown code calls onPause or onCancel.
 */
package com.welnovo.lib;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads one URL to a file on a background thread; the listener is told on the main thread. */
public class FileDownloadTask {
    private final int id;
    private final String url;
    private final String path;
    /**
     * post reads this field when a report is queued, so set it before start or the first reports
     * are lost.
     */
    private DownloadListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface DownloadListener {
        void onStart(int id, long totalBytes);

        void onProgress(int id, int percent);

        void onComplete(int id);

        void onPause(int id);

        void onCancel(int id);

        void onResume(int id, long resumeBytes);

        void onError(int id);
    }

    public FileDownloadTask(int id, String url, String path) {
        this.id = id;
        this.url = url;
        this.path = path;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /** resume: go on from the bytes already in the file. */
    public void start(final boolean resume) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(resume);
            }
        }, "FileDownloadTask-" + id).start();
    }

    private void download(boolean resume) {
        HttpURLConnection conn = null;
        try {
            File file = new File(path);
            // A range is requested only for a resume with a non-empty file; otherwise existing
            // stays 0 and the download starts from byte 0.
            final long existing = resume && file.exists() ? file.length() : 0;
            conn = (HttpURLConnection) new URL(url).openConnection();
            if (existing > 0) {
                conn.setRequestProperty("Range", "bytes=" + existing + "-");
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new java.io.IOException("HTTP " + code);
            }
            // The file is appended to only when the server honoured the range with 206; a 200
            // reply to a range request rewrites the file from the start.
            final boolean append = existing > 0 && code == HttpURLConnection.HTTP_PARTIAL;
            // On a 206 the content length is only the remaining part, so the existing bytes are
            // added back: 4000 on disk plus 6000 sent gives 10000. When the server sends no
            // length, a fresh download reports -1 and progress stays at 0.
            final long total = conn.getContentLength() + (append ? existing : 0);
            post(new Runnable() {
                @Override
                public void run() {
                    if (append) {
                        listener.onResume(id, existing);
                    } else {
                        listener.onStart(id, total);
                    }
                }
            });
            long done = append ? existing : 0;
            int lastPercent = -1;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    done += n;
                    // After resuming at 4000 of 10000, each read adds to done; at 7500 the percent
                    // is 75. Only a changed percent is posted, which keeps main-thread traffic
                    // low.
                    final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(id, percent);
                            }
                        });
                    }
                }
            }
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(id);
                }
            });
        } catch (Exception e) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(id);
                }
            });
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * The listener is checked when the report is queued, not when it runs on the main looper.
     */
    private void post(Runnable r) {
        if (listener != null) {
            mainHandler.post(r);
        }
    }
}
