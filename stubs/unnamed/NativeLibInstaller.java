package unnamed;

import android.os.Build;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Stand-in for the sandbox engine's native-library helper: which ABI the host and an APK run. */
public class NativeLibInstaller {

    public static boolean isHost64Bit() {
        return Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }

    /** True when the APK carries 64-bit native libraries. */
    public static boolean isApk64Bit(String apkPath) {
        try (ZipFile zip = new ZipFile(apkPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith("lib/arm64-v8a/") || name.startsWith("lib/x86_64/")) {
                    return true;
                }
            }
        } catch (Exception ignore) {
        }
        return false;
    }
}
