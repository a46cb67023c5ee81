package unnamed;

/**
 * The pay SDK storage helper's cipher (com.alipay.apmobilesecuritysdk.f.a): the app's own CryptoUtil, with its
 * default key. CryptoUtil takes the password first and the data second.
 */
public class CipherUtils {
    public static byte[] getKey() {
        return CryptoUtil.getDefaultKey().getBytes();
    }

    public static String encrypt(byte[] key, String value) throws Exception {
        return CryptoUtil.encrypt(new String(key), value);
    }

    public static String decrypt(byte[] key, String value) throws Exception {
        return CryptoUtil.decrypt(new String(key), value);
    }
}
