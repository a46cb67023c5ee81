package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageParser;

import java.io.File;

/** Stand-in for the sandbox engine's APK parser (package name and version of an APK file). */
public class PackageInfoHelper {
    private static final PackageInfoHelper sInstance = new PackageInfoHelper();

    public static PackageInfoHelper getInstance() {
        return sInstance;
    }

    /** Frees the parser's cache; the stand-in keeps none. */
    public void release() {
    }

    public static PackageParser.Package parseFile(File file) {
        PackageInfo info = HostApplication.getInstance().getHostContext().getPackageManager()
                .getPackageArchiveInfo(file.getAbsolutePath(), 0);
        if (info == null) {
            return null;
        }
        PackageParser.Package parsed = new PackageParser.Package(info.packageName);
        parsed.mVersionCode = info.versionCode;
        return parsed;
    }
}
