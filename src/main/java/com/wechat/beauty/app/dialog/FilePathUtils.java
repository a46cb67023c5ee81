/*
 * Resolves where downloadable effect files live under the app's private files directory and makes
 * sure an effect's file is on disk, downloading it when it is not. ensureFileReady builds the
 * final and temporary paths, checks them with fileExists, clears leftovers with deleteQuietly and
 * starts a FileDownloadTask. The task's callbacks copy the temporary file into place and update
 * the FilterItem and its PagedGridAdapter. The path segment used depends on SdkInitializer.mode,
 * which is read on every call.
 */
package com.wechat.beauty.app.dialog;

import android.content.Context;

import com.com.wechat.special.lib.CodeUtils;
import com.com.wechat.special.lib.ConfigKeys;
import com.com.wechat.special.lib.FilterListFactory;
import com.welnovo.lib.FileDownloadTask;
import com.welnovo.lib.FileUtils;
import com.welnovo.lib.PermissionHelper;
import com.solrolor.lib.LocalDataStore;
import com.solrolor.lib.SdkInitializer;
import com.solrolor.lib.AppContextHolder;

import java.io.File;

import unnamed.ColorCipher;
import unnamed.BackgroundFactory;
import unnamed.FilterItem;
import unnamed.PagedGridAdapter;
import unnamed.SplashAdSelector;

public class FilePathUtils {

    /**
     * Joins the files directory, a decoded path segment and the id; mode 2 selects one decoding
     * chain and any other mode the second.
     */
    public static String buildFilePath(Context context, int eid) {
        if (SdkInitializer.mode == 2) {
            return context.getFilesDir() +
                   PermissionHelper.decodeString(BackgroundFactory.decodeString(FilterListFactory.decodeString(CodeUtils.decodeString("")))) +
                   eid;
        }
        return context.getFilesDir() +
               SplashAdSelector.decodeString(ColorCipher.decodeString(ConfigKeys.decodeString(LocalDataStore.decodeString("")))) +
               eid;
    }

    /**
     * Built like buildFilePath from the files directory, a mode-dependent segment and the id;
     * ensureFileReady downloads into this path before copying to the final one.
     */
    public static String buildTempPath(Context context, int eid)  {
        if (SdkInitializer.mode == 2) {
            return context.getFilesDir() +
                   PermissionHelper.decodeString(BackgroundFactory.decodeString(FilterListFactory.decodeString(CodeUtils.decodeString("")))) +
                   eid;
        }
        return context.getFilesDir() +
               SplashAdSelector.decodeString(ColorCipher.decodeString(ConfigKeys.decodeString(LocalDataStore.decodeString("")))) +
               eid;
    }

    /**
     * In mode 2 the path counts as present when either decoded suffix appended to it names an
     * existing file; in other modes only the path itself is checked.
     */
    public static boolean fileExists(String path)  {
        if (SdkInitializer.mode == 2) {
            String pathA = path + PermissionHelper.decodeString(BackgroundFactory.decodeString(FilterListFactory.decodeString(CodeUtils.decodeString(""))));
            File fileA = new File(pathA);
            String pathB = path + SplashAdSelector.decodeString(ColorCipher.decodeString(ConfigKeys.decodeString(LocalDataStore.decodeString(""))));
            File fileB = new File(pathB);
            return fileA.exists() || fileB.exists();
        }
        return new File(path).exists();
    }

    /**
     * Both deletions share one try block, so an exception from the first leaves the second file in
     * place; the exception is printed, not rethrown.
     */
    public static void deleteQuietly(File file1, File file2) {
        try {
            FileUtils.deleteFile(file1);
            FileUtils.deleteFile(file2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the effect needs no file or its file already exists, and false when a
     * download had to be started; the caller does not wait, and the listener reports the outcome
     * later by updating item and redrawing adapter.
     */
    public static boolean ensureFileReady(Context context, int eid, PagedGridAdapter adapter, FilterItem item) {
        AppContextHolder.getContext();

        // Ids up to 1 need no download
        if (eid <= 1) {
            return true;
        }

        final String path = FilePathUtils.buildFilePath(context, eid);
        final String tempPath =FilePathUtils.buildTempPath(context, eid);
        final File tempFile = new File(tempPath);
        final File targetFile = new File(path);
        // Only a missing file starts a download; an existing one returns true without touching
        // item or adapter.
        if (!FilePathUtils.fileExists(path)) {
            // Clean up stale files
            FilePathUtils.deleteQuietly(targetFile, tempFile);

            // The loading flag and redraw mark the grid cell as busy before the task starts.
            item.setLoading(true);
            adapter.notifyDataSetChanged();

            String url = String.format("", eid);
            // The task writes to tempPath, and path is only filled by the copy after completion.
            FileDownloadTask task = new FileDownloadTask(eid, url, tempPath);
            task.setListener(new FileDownloadTask.DownloadListener() {
                @Override
                public void onStart(int pathId, long bytes) {
                }

                @Override
                public void onProgress(int pathId, int current) {
                }

                @Override
                public void onComplete(int pathId) {
                    // Loading is cleared before the copy, so the cell stops showing progress even
                    // when the copy fails.
                    item.setLoading(false);
                    try {
                        FileUtils.copyFile(tempPath, path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The item is unlocked only if the file is found after the copy, so a failed
                    // copy leaves it locked and a later tap tries again.
                    if (FilePathUtils.fileExists(path)) {
                        item.setUnlocked(true);
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onPause(int pathId) {
                }

                @Override
                public void onCancel(int pathId) {
                }

                @Override
                public void onResume(int pathId, long resumeBytes) {
                }

                @Override
                public void onError(int pathId) {
                    // A failure resets both flags and removes any partial files, so the next
                    // attempt starts from scratch.
                    item.setLoading(false);
                    item.setUnlocked(false);
                    adapter.notifyDataSetChanged();
                    FilePathUtils.deleteQuietly(targetFile, tempFile);
                }
            });
            task.start(false);
            return false;
        }
        return true;
    }


    /**
     * Walks from the last character back to the first, XORing characters alternately with 0x18 and
     * 0x01 and writing each result at its own index, so order is kept. For length 3, indices 2 and
     * 0 use 0x18 and index 1 uses 0x01: the pattern is anchored at the end. A non-String argument
     * throws ClassCastException.
     */
    public static String decodeXorPairA(Object obj) {
        String str = (String) obj;
        int len = str.length();
        char[] out = new char[len];
        int i = len - 1;
        while (i >= 0) {
            char a = (char) (str.charAt(i) ^ 0x18);
            i--;
            out[i + 1] = a;
            if (i >= 0) {
                char b = (char) (str.charAt(i) ^ 0x01);
                i--;
                out[i + 1] = b;
            }
        }
        return new String(out);
    }

    /**
     * Same backward pairwise walk as decodeXorPairA, with 0x6B for the last character of each pair
     * and 0x07 for the one before it.
     */
    public static String decodeXorPairB(Object obj) {
        String str = (String) obj;
        int len = str.length();
        char[] out = new char[len];
        int i = len - 1;
        while (i >= 0) {
            char a = (char) (str.charAt(i) ^ 0x6B);
            i--;
            out[i + 1] = a;
            if (i >= 0) {
                char b = (char) (str.charAt(i) ^ 0x07);
                i--;
                out[i + 1] = b;
            }
        }
        return new String(out);
    }

    /**
     * Same walk with 0x0A and 0x04.
     */
    public static String decodeXorPairC(Object obj) {
        String str = (String) obj;
        int len = str.length();
        char[] out = new char[len];
        int i = len - 1;
        while (i >= 0) {
            char a = (char) (str.charAt(i) ^ 0x0A);
            i--;
            out[i + 1] = a;
            if (i >= 0) {
                char b = (char) (str.charAt(i) ^ 0x04);
                i--;
                out[i + 1] = b;
            }
        }
        return new String(out);
    }

    /**
     * Same walk with 0x20 and 0x7D.
     */
    public static String decodeXorPairD(Object obj) {
        String str = (String) obj;
        int len = str.length();
        char[] out = new char[len];
        int i = len - 1;
        while (i >= 0) {
            char a = (char) (str.charAt(i) ^ 0x20);
            i--;
            out[i + 1] = a;
            if (i >= 0) {
                char b = (char) (str.charAt(i) ^ 0x7D);
                i--;
                out[i + 1] = b;
            }
        }
        return new String(out);
    }

    /**
     * Only converts the argument to text; a null argument gives the string "null".
     */
    public static String decodeXorB(Object value) {
        return String.valueOf(value);
    }

    /**
     * Same as decodeXorB: String.valueOf with no further change.
     */
    public static String unpack(Object value) {
        return String.valueOf(value);
    }
}
