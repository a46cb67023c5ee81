/*
 * Wraps runtime permission requests for a target that is an Activity, a support Fragment or a
 * platform Fragment. request keeps the callback and the permission list. It then calls onGranted
 * at once if every permission is already held, or asks the host to request them under
 * REQUEST_CODE. The host must forward its own onRequestPermissionsResult here. That method reports
 * onGranted only when every result is granted, and onDenied otherwise, using the list saved by the
 * last request. Below API 23 every permission counts as held. The static helpers either XOR-decode
 * a string from its end or return String.valueOf.
 */
package com.welnovo.lib;

import unnamed.TextCodec;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import com.welnovia.lib.utils.ObjectWrapper;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.pay.WechatPayHelper;

import java.util.Arrays;
import java.util.List;

import unnamed.ColorStringUtils;
import unnamed.Decoder;
import unnamed.PackageStorage;

/**
 * <pre>
 *     desc   : Permission Wrapper
 * </pre>
 */

public class PermissionHelper {

    /**
     * One code serves all requests: results carrying any other code are ignored, and overlapping
     * requests share the permissions and callback fields.
     */
    private static final int REQUEST_CODE = 1000;

    private Object target;
    /**
     * Replaced on each request call, and handed back to the callback in place of the
     * grantPermissions array that the system returns.
     */
    private List<String> permissions;
    /**
     * Overwritten only by a non-null callback, so a later request that passes null reuses the
     * previous callback.
     */
    private PermissionCallback callback;

    public PermissionHelper(Object target) {
        // Validation runs before assignment, so an unsupported target is never stored.
        checkTarget(target);
        this.target = target;
    }

    public interface PermissionCallback {
        void onGranted(String... permissions);
        void onDenied(String... permissions);
    }

    /**
     * True from API 23 (M), the first level where permissions are granted at runtime.
     */
    public static boolean supportsRuntimePermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static Activity getActivity(Object host) {
        if (host instanceof Activity) {
            return ((Activity) host);
        } else if (host instanceof Fragment) {
            return ((Fragment) host).getActivity();
        } else if (host instanceof android.app.Fragment) {
            return ((android.app.Fragment) host).getActivity();
        } else {
            return null;
        }
    }

    /**
     * Accepts an Activity or a support Fragment at any API level, and a platform Fragment only
     * from API 23, where its requestPermissions exists. A null target gets NullPointerException,
     * and any other type gets IllegalArgumentException.
     */
    private void checkTarget(Object target) {
        if (target == null) {
            throw new NullPointerException(ObjectWrapper.decodeStringB((Object) Decoder.decodeStringB(WechatPayHelper.decodeStringD(TextCodec.decodeStringC("")))));
        }

        boolean isActivity = target instanceof Activity;
        boolean isSupportFragment = target instanceof Fragment;
        boolean isFragment = target instanceof android.app.Fragment;

        if (!isSupportFragment && !isActivity) {
            if (isFragment) {
                if (supportsRuntimePermissions()) {
                    return;
                }
                throw new IllegalArgumentException(
                        ColorStringUtils.decodeStringA(PackageStorage.xorDecodeA((Object) CameraPreviewProxy.decodeString3(OrderInfoResponse.decodeText("")))));
            }

            throw new IllegalArgumentException(ObjectWrapper.decodeStringB((Object) Decoder.decodeStringB(WechatPayHelper.decodeStringD(TextCodec.decodeStringC("")))));
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static boolean shouldShowRationale(Object target, String perm) {
        // A support Fragment falls through to false, because only Activity and platform Fragment
        // are checked here.
        if (target instanceof Activity) {
            return ActivityCompat.shouldShowRequestPermissionRationale(
                    (Activity) target, perm);
        } else if (target instanceof android.app.Fragment) {
            return ((android.app.Fragment) target).shouldShowRequestPermissionRationale(perm);
        } else {
            return false;
        }
    }

    public static boolean hasPermissions(Object host, String... perms) {
        // Always return true for SDK < M
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        for (String perm : perms) {
            // Stops at the first missing permission; an empty perms list returns true.
            boolean hasPerm = (ActivityCompat.checkSelfPermission(getActivity(host), perm) == PackageManager.PERMISSION_GRANTED);
            if (!hasPerm) {
                return false;
            }
        }
        return true;
    }

    /** Opens this app's page in the system settings, where the user grants its permissions. */
    public static void openAppSettings(android.content.Context context) {
        // The package: URI names this app, so the settings screen opens on this app's own details.
        android.content.Intent intent = new android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                android.net.Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions(Object object, String[] perms, int requestId) {
        if (object instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) object, perms, requestId);
        } else if (object instanceof Fragment) {
            ((Fragment) object).requestPermissions(perms, requestId);
        } else if (object instanceof android.app.Fragment) {
            ((android.app.Fragment) object).requestPermissions(perms, requestId);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] grantPermissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE: {
                boolean granted = grantResults.length > 0; // an interrupted request answers with no results
                // A single denial makes the whole request count as denied: results {GRANTED,
                // DENIED} lead to onDenied with both permissions.
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }

                // Nothing is reported if no callback was ever given.
                if (granted && callback != null) {
                    callback.onGranted(permissions.toArray(new String[]{}));
                }

                if (!granted && callback != null) {
                    callback.onDenied(permissions.toArray(new String[]{}));
                }
                break;
            }
        }
    }

    public void request(CharSequence message, PermissionCallback callback, String... permissions) {
        if (callback != null) {
            this.callback = callback;
        }
        // Arrays.asList is a fixed-size view over the varargs array, which the result handler
        // later copies back out with toArray.
        this.permissions = Arrays.asList(permissions);
        // If the permissions are already held, the system dialog is skipped and onGranted receives
        // the same array straight away.
        if (!hasPermissions(this.target, permissions)) {
            boolean rationale = false;
            for (String perm : permissions) {
                rationale = rationale || shouldShowRationale(this.target, perm);
            }
            requestPermissions(this.target, permissions, REQUEST_CODE);
        } else if (this.callback != null) {
            this.callback.onGranted(permissions);
        }
    }

    // Decodes from the end of the string, XOR-ing characters with two alternating keys.
    public static String decodeStringA(Object encoded) {
        String str = (String) encoded;
        int length = str.length();
        char[] chars = new char[length];
        int pos = length - 1;
        while (pos >= 0) {
            char last = str.charAt(pos);
            int prev = pos - 1;
            // For a 3-character input, indexes 2 and 0 use 0x61 and index 1 uses 0x51.
            chars[pos] = (char) (last ^ 0x61);
            if (prev < 0) {
                break;
            }
            pos = prev - 1;
            chars[prev] = (char) (str.charAt(prev) ^ 0x51);
        }
        return new String(chars);
    }

    // Decodes from the end of the string, XOR-ing characters with two alternating keys.
    public static String decodeStringB(Object encoded) {
        String str = (String) encoded;
        int length = str.length();
        char[] chars = new char[length];
        int pos = length - 1;
        while (pos >= 0) {
            char last = str.charAt(pos);
            int prev = pos - 1;
            // Same pattern with 0x1b counted from the last character and 0x62 on each character
            // before it.
            chars[pos] = (char) (last ^ 0x1b);
            if (prev < 0) {
                break;
            }
            pos = prev - 1;
            chars[prev] = (char) (str.charAt(prev) ^ 0x62);
        }
        return new String(chars);
    }

    // Decodes from the end of the string, XOR-ing characters with two alternating keys.
    public static String decodeStringC(Object encoded) {
        String str = (String) encoded;
        int length = str.length();
        char[] chars = new char[length];
        int prev;
        for (int pos = length - 1; pos >= 0; pos = prev - 1) {
            // For a 2-character input, index 1 uses 0x23 and index 0 uses 0x2d.
            char c = (char) (str.charAt(pos) ^ 0x23);
            prev = pos - 1;
            chars[pos] = c;
            if (prev < 0) {
                break;
            }
            chars[prev] = (char) (str.charAt(prev) ^ 0x2d);
        }
        return new String(chars);
    }

    // Decodes from the end of the string, XOR-ing characters with two alternating keys.
    public static String decodeStringD(Object encoded) {
        String str = (String) encoded;
        int length = str.length();
        char[] chars = new char[length];
        int prev;
        for (int pos = length - 1; pos >= 0; pos = prev - 1) {
            // For a 4-character input, indexes 3 and 1 use 0x29 and indexes 2 and 0 use 0x21.
            char c = (char) (str.charAt(pos) ^ 0x29);
            prev = pos - 1;
            chars[pos] = c;
            if (prev < 0) {
                break;
            }
            chars[prev] = (char) (str.charAt(prev) ^ 0x21);
        }
        return new String(chars);
    }

    /**
     * Returns String.valueOf(value), so null becomes "null"; the three methods after it do the
     * same.
     */
    public static String decodeString1(Object value) {
        return String.valueOf(value);
    }

    public static String decodeString2(Object value) {
        return String.valueOf(value);
    }

    public static String decodeString3(Object value) {
        return String.valueOf(value);
    }

    public static String decodeString(Object value) {
        return String.valueOf(value);
    }
}
