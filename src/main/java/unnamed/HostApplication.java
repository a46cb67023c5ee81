/*
 * Hosts an app-cloning runtime: attachBaseContext records the base context, starts MMKV and runs
 * init once, catching and printing any failure. init must run on the main thread. It sets up the
 * client manager, rewrites PlaceRegistry names, creates the core object and reads host identity
 * (uid, pid, gids). It then detects the process type, which decides whether a sandbox id is
 * fetched, and finally starts the component and sandbox layers and connects to the service. Plugin
 * Resources are built from the apk path that ServiceProxy reports for a package.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Looper;

import com.com.wechat.special.lib.AboutDialog;
import com.com.wechat.special.lib.ConfigKeys;
import com.solrolor.lib.DeviceInfo;
import com.welnovia.lib.component.MultClientManager;
import com.welnovo.lib.FloatingPanel;
import com.solrolor.lib.selectapp.CurrentAppStore;
import com.tencent.mmkv.MMKV;

import me.weishu.reflection.Reflection;

public class HostApplication extends DensityApplication {

    /**
     * Set in attachBaseContext, so getInstance returns null until the platform has attached this
     * application.
     */
    private static HostApplication instance;
    private Object coreObject;
    private int pid;
    private Context context;
    private PackageManager hostPackageManager;
    private int sandboxId, hostUid;
    private int[] gids;
    /**
     * Values used by the is*Process methods: 1 is the main process, 2 a host sub-process and 3 a
     * clone process.
     */
    private int processType;
    private boolean initialized = false;

    public static HostApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        context = base;
        MMKV.initialize(base);
        try {
            init();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public Object getCoreObject() {
        return coreObject;
    }

    @Override
    public PackageManager getPackageManager() {
        // Both overrides answer from the base context captured in attachBaseContext.
        return context.getPackageManager();
    }

    @Override
    public String getPackageName() {
        return context.getPackageName();
    }

    /**
     * Relies on hostPackageManager, which init assigns; a NameNotFoundException simply means not
     * installed.
     */
    public boolean isPackageInstalled(String pkg) {
        try {
            if (hostPackageManager.getApplicationInfo(pkg, 0) != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        return false;
    }

    public Resources getPluginResources(String pkg) {
        // The host Resources supply only the display metrics and configuration for the new
        // instance.
        Resources res = context.getResources();
        ProcessInfo info = ServiceProxy.getService().getProcessInfo(pkg);
        if (info != null) {
            AssetManager assetManager = AssetAccessor.assetManagerConstructor.newInstance();
            // Loads the plugin's apk path into a freshly constructed AssetManager through
            // reflective accessors.
            AssetAccessor.cookieMethod.invoke(assetManager, info.apkPath);
            res = new Resources(assetManager, res.getDisplayMetrics(), res.getConfiguration());
        } else {
            // Packages without ProcessInfo get Resources.NotFoundException rather than the host
            // resources.
            throw new Resources.NotFoundException(pkg);
        }
        return res;
    }

    public int getPid() {
        return pid;
    }

    public boolean isMainProcess() {
        return processType == 1;
    }

    public boolean isHostSubProcess() {
        return processType == 2;
    }

    public boolean isCloneProcess() {
        return processType == 3;
    }

    public Context getHostContext() {
        return context;
    }

    public int getHostUid() {
        return hostUid;
    }

    public int getSandboxId() {
        return sandboxId;
    }

    public int[] getGids() {
        return gids;
    }

    public PackageManager getHostPackageManager() {
        return hostPackageManager;
    }

    /**
     * The four load and activity hooks do nothing in this class.
     */
    public void onPreLoadPackage(String pkg) {

    }

    public void onPostLoadPackage(String pkg) {

    }

    public void onPreActivity(Activity activity) {
    }

    public void onPostActivity(Activity activity) {
    }

    public void init() throws PackageManager.NameNotFoundException {
        // initialized becomes true only on the last line, so a call that throws partway through
        // runs again from the start next time.
        if (initialized) {
            return;
        }

        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(ConfigKeys.decodeValue(XorStringDecoder.decodeAlpha(ErrorCodes.decodeD(AboutDialog.decodeXorD("")))));
        }

        MultClientManager.getInstance().init(this);

        if (DeviceInfo.isPieOrLater()) {
            Reflection.unseal(context);
        }
        // Both registry values get the package name and a decoded segment prepended; the
        // initialized guard keeps this from stacking on repeated calls.
        PlaceRegistry.jobTarget = context.getPackageName() + MultiIntentHolder.decodeXorC(FloatingPanel.decodeString1(CurrentAppStore.decodeStringB(StringDecoder.decodeXorC("")))) + PlaceRegistry.jobTarget;
        PlaceRegistry.providerAuthority = context.getPackageName() + ConfigKeys.decodeValue(XorStringDecoder.decodeAlpha(ErrorCodes.decodeD(AboutDialog.decodeXorD("")))) + PlaceRegistry.providerAuthority;
        coreObject = ServiceManagerHolder.INSTANCE.create();
        hostPackageManager = context.getPackageManager();
        hostUid = android.os.Process.myUid();
        pid = android.os.Process.myPid();

        gids = getHostPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).gids;


        // Detection is given the core object wrapped through the proxy holder, so coreObject must
        // be created first.
        processType = ProcessType.detect(context, ServiceManagerHolder.PROXY.wrap(coreObject));
        if (processType == 3) {
            // sandboxId is assigned only in clone processes; in other processes it stays 0.
            sandboxId = RemoteServiceProxy.getInstance().getCount();
        }
        ComponentManager.getInstance().init(context);
        SandboxBootstrap.init(context);

        MultClientManager.getInstance().connectToService();

        initialized = true;
    }
}
