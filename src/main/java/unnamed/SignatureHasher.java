/*
 * Fingerprints the running app by hashing signatures[0] of its own package; a failed package
 * lookup or digest propagates as an exception.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public class SignatureHasher {

    /** MD5 (lower-case hex) of the app's signing certificate. */
    public static String getSignature(Context context) throws Exception {
        Signature[] signatures = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // Masking maps a negative byte into 0–255, so each byte gives exactly two digits: byte
            // -1 becomes "ff", not "ffffffff".
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
