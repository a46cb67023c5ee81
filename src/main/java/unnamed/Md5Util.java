/*
 * Hashes a file's bytes with MD5 in 8 KB chunks and returns the digest as 32 lower-case hex
 * characters, or an empty string on any failure.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/** MD5 of a file as lower-case hex ("" when it cannot be read). */
public class Md5Util {

    public static String computeMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xff maps a negative byte into 0 to 255 so %02x gives two digits,
                // for example -1 becomes ff.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // A missing or unreadable file and an unavailable MD5 algorithm all end here as "".
            return "";
        }
    }
}
