package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;

import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stand-in for the sandbox engine's client (install / query / remove an app in the sandbox).
 * Plain: installing records the package, version, APK path and ABI in a small registry persisted
 * in the host's SharedPreferences; nothing is unpacked or run inside this process.
 */
public class ServiceProxy {
    private static final String REGISTRY = "sandbox_registry";
    private static final ServiceProxy sInstance = new ServiceProxy();
    private final Gson gson = new Gson();

    public static ServiceProxy getInstance() {
        return sInstance;
    }

    public static ServiceProxy getService() {
        return sInstance;
    }

    private SharedPreferences registry() {
        return HostApplication.getInstance().getHostContext().getSharedPreferences(REGISTRY, Context.MODE_PRIVATE);
    }

    /** Installs (or updates) the APK at apkPath in the sandbox. Returns 0, or -1 when it is no readable package. */
    public synchronized int installPackage(String apkPath, int flags) {
        PackageInfo info = readPackage(apkPath);
        if (info == null) {
            return -1;
        }
        ProcessInfo record = new ProcessInfo();
        record.packageName = info.packageName;
        record.apkPath = apkPath;
        record.arch = apkPath;
        record.minVersion = info.versionCode;
        record.abi = abiOf(apkPath);
        registry().edit().putString(info.packageName, gson.toJson(record)).commit();
        return 0;
    }

    /** The clone of pkg, or null when it is not installed in the sandbox. */
    public synchronized ProcessInfo getProcessInfo(String pkg) {
        String json = registry().getString(pkg, null);
        return json == null ? null : gson.fromJson(json, ProcessInfo.class);
    }

    /** Removes the clone of pkg; false when there was none. */
    public synchronized boolean uninstall(String pkg) {
        if (!registry().contains(pkg)) {
            return false;
        }
        return registry().edit().remove(pkg).commit();
    }

    private PackageInfo readPackage(String apkPath) {
        if (apkPath == null || apkPath.isEmpty()) {
            return null;
        }
        PackageManager pm = HostApplication.getInstance().getHostContext().getPackageManager();
        // an app installed on the device is known to the system by its APK path
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        for (PackageInfo info : packages) {
            if (info.applicationInfo != null && apkPath.equals(info.applicationInfo.sourceDir)) {
                return info;
            }
        }
        try {
            return pm.getPackageArchiveInfo(apkPath, 0);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String abiOf(String apkPath) {
        try (ZipFile zip = new ZipFile(apkPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith("lib/") && name.indexOf('/', 4) > 4) {
                    return name.substring(4, name.indexOf('/', 4));
                }
            }
        } catch (Exception ignore) {
        }
        return "";
    }
}
