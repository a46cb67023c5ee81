package unnamed;

/**
 * Stand-in for the sandbox engine's record of an app installed in the sandbox.
 * Kept by ServiceProxy's registry.
 */
public class ProcessInfo {
    public String packageName;
    /** APK the clone was installed from. */
    public String apkPath;
    /** APK whose native code the clone runs (DoubleOpenActivity compares its ABI with the host's). */
    public String arch;
    /** Version code of the installed clone. */
    public int minVersion;
    /** ABI folder of the APK's native libraries ("" when it has none). */
    public String abi;

    /** The uid this process runs as. */
    public static int currentId() {
        return android.os.Process.myUid();
    }
}
