package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {

    protected static char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
        '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    protected static MessageDigest messageDigest = null;
    static {
        try {
            messageDigest = MessageDigest.getInstance("");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public static synchronized String getDigest(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        byte[] buffer = new byte[1024];
        int len;
        try {
            while ((len = in.read(buffer)) > 0) {
                messageDigest.update(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        return toHex(messageDigest.digest());
    }

    public static synchronized String getDigest(InputStream in) throws IOException {
        byte[] buffer = new byte[1024];
        int len;
        while ((len = in.read(buffer)) > 0) {
            messageDigest.update(buffer, 0, len);
        }
        in.close();
        return toHex(messageDigest.digest());
    }

    private static String toHex(byte[] bytes) {
        return toHex(bytes, 0, bytes.length);
    }

    private static String toHex(byte[] bytes, int start, int len) {
        StringBuffer sb = new StringBuffer(len * 2);
        int end = start + len;
        for (int i = start; i < end; i++) {
            appendHex(bytes[i], sb);
        }

        return sb.toString();
    }

    private static void appendHex(byte b, StringBuffer sb) {
        char c1 = HEX_DIGITS[(b & 0xf0) >> 4];
        char c2 = HEX_DIGITS[b & 0xf];

        sb.append(c1);
        sb.append(c2);
    }

    public static boolean isSameFile(File file1, File file2) throws IOException {
        boolean isSame;
        if (file1.getAbsolutePath().equals(file2.getAbsolutePath())) {
            isSame = true;
        } else {
            String digest1 = DigestUtil.getDigest(file1);
            String digest2 = DigestUtil.getDigest(file2);
            isSame = TextUtils.equals(digest1, digest2);
        }
        return isSame;
    }
}
