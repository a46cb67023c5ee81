package unnamed;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;

import java.lang.reflect.Method;
import java.util.List;

public class PermissionPageLauncher {
    
    private static final String EMPTY_STRING = "";
    
    // Parses the property value after its first character; -1 if missing or not a number.
    public static int getVersionNumber() {
        String value = PropertyReader.read(EMPTY_STRING);
        if(value != null) {
            try {
                return Integer.parseInt(value.substring(1));
            } catch (Exception e) {
                return -1;
            }
        }
        return -1;
    }
    
    public static void openPageForVersion(Context context) {
        int versionCode = getVersionNumber();
    
        if(versionCode == 5) {
            openPageForVersion5(context);
            return;
        }
    
        if(versionCode == 6) {
            openPageForVersion6(context);
            return;
        }
    
        if(versionCode == 7) {
            openPageForVersion7(context);
            return;
        }
    
        if(versionCode == 8) {
            openPageForVersion8(context);
        }
    
    }
    
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean checkAppOp(Context context, int op) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(com.com.wechat.special.lib.CodeUtils.decode(ColorCipher.decode(PluginConfigLoader.decode(StringCodec.decode(EMPTY_STRING)))));
            try {
                Method method = AppOpsManager.class.getDeclaredMethod(PackageStorage.decode(com.solrolor.lib.pay.AliPayHelper.decode(MultiIntentHolder.decode(com.solrolor.camera.CameraFileUtils.decode(EMPTY_STRING)))), int.class, int.class, String.class);
                int result = (Integer) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
                if (result == AppOpsManager.MODE_ALLOWED) {
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
        
        return false;
    }
    
    
    private static boolean canResolve(Intent intent, Context context) {
        
        if(intent == null) {
            return false;
        }
        
        PackageManager manager = context.getPackageManager();
        List list = manager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }
    
    // Tries an explicit component first, then falls back to the package alone.
    public static void openPageForVersion8(Context context) {
        Intent intent = new Intent(com.com.wechat.special.lib.CodeUtils.decode(com.solrolor.lib.pay.AliPayHelper.decode(MultiIntentHolder.decode(StringCodec.decode(EMPTY_STRING)))));
        intent.setClassName(PackageStorage.decode(ColorCipher.decode(PluginConfigLoader.decode(com.solrolor.camera.CameraFileUtils.decode(EMPTY_STRING)))), com.com.wechat.special.lib.CodeUtils.decode(com.solrolor.lib.pay.AliPayHelper.decode(MultiIntentHolder.decode(StringCodec.decode(EMPTY_STRING)))));
        intent.putExtra(PackageStorage.decode(ColorCipher.decode(PluginConfigLoader.decode(com.solrolor.camera.CameraFileUtils.decode(EMPTY_STRING)))), context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        if(canResolve(intent, context)) {
            context.startActivity(intent);
        } else {
            intent = new Intent(com.com.wechat.special.lib.CodeUtils.decode(com.solrolor.lib.pay.AliPayHelper.decode(MultiIntentHolder.decode(StringCodec.decode(EMPTY_STRING)))));
            intent.setPackage(PackageStorage.decode(ColorCipher.decode(PluginConfigLoader.decode(com.solrolor.camera.CameraFileUtils.decode(EMPTY_STRING)))));
            intent.putExtra(com.com.wechat.special.lib.CodeUtils.decode(com.solrolor.lib.pay.AliPayHelper.decode(MultiIntentHolder.decode(StringCodec.decode(EMPTY_STRING)))), context.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            
            if(canResolve(intent, context)) {
                context.startActivity(intent);
            }
        }
    }
    
    public static void openPageForVersion7(Context context) {
        Intent intent = new Intent(PackageStorage.decode(com.solrolor.lib.pay.AliPayHelper.decode(PluginConfigLoader.decode(com.solrolor.camera.CameraFileUtils.decode(EMPTY_STRING)))));
        intent.setClassName(com.com.wechat.special.lib.CodeUtils.decode(ColorCipher.decode(MultiIntentHolder.decode(StringCodec.decode(EMPTY_STRING)))), PackageStorage.decode(com.solrolor.lib.pay.AliPayHelper.decode(PluginConfigLoader.decode(com.solrolor.camera.CameraFileUtils.decode(EMPTY_STRING)))));
        intent.putExtra(com.com.wechat.special.lib.CodeUtils.decode(ColorCipher.decode(MultiIntentHolder.decode(StringCodec.decode(EMPTY_STRING)))), context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        if(canResolve(intent, context)) {
            context.startActivity(intent);
        }
    }
    
    public static void openPageForVersion5(Context context) {
        String packageName = context.getPackageName();
        Intent intent = new Intent(com.com.wechat.special.lib.CodeUtils.decode(ColorCipher.decode(PluginConfigLoader.decode(com.solrolor.camera.CameraFileUtils.decode(EMPTY_STRING)))));
        intent.setData(Uri.fromParts(EMPTY_STRING, packageName, null));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        if(canResolve(intent, context)) {
            context.startActivity(intent);
        }
    }
    
    public static void openPageForVersion6(Context context) {
        Intent intent = new Intent(com.com.wechat.special.lib.CodeUtils.decode(com.solrolor.lib.pay.AliPayHelper.decode(MultiIntentHolder.decode(StringCodec.decode(EMPTY_STRING)))));
        intent.setClassName(PackageStorage.decode(ColorCipher.decode(PluginConfigLoader.decode(com.solrolor.camera.CameraFileUtils.decode(EMPTY_STRING)))), com.com.wechat.special.lib.CodeUtils.decode(com.solrolor.lib.pay.AliPayHelper.decode(MultiIntentHolder.decode(StringCodec.decode(EMPTY_STRING)))));
        intent.putExtra(PackageStorage.decode(ColorCipher.decode(PluginConfigLoader.decode(com.solrolor.camera.CameraFileUtils.decode(EMPTY_STRING)))), context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        if(canResolve(intent, context)) {
            context.startActivity(intent);
           
        }
    }
    
    public static boolean canShowOverlay(Context context) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 4.4时采用反射解决
            return checkAppOp(context, 24); // AppOpsManager.OP_SYSTEM_ALERT_WINDOW = 24
        } else { // 4.4一下版本默认允许显示悬浮窗
            return true;
        }
    }
}
