package unnamed;

import android.content.res.AssetManager;

import java.lang.reflect.Method;

/** Stand-in for the sandbox engine's reflection handles: AssetManager() and AssetManager.addAssetPath(String). */
public class AssetAccessor {
    public static final Constructor assetManagerConstructor = new Constructor();
    public static final Call cookieMethod = new Call();

    public static class Constructor {
        public AssetManager newInstance() {
            try {
                return AssetManager.class.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static class Call {
        public Object invoke(Object target, Object... args) {
            try {
                Method method = AssetManager.class.getMethod("addAssetPath", String.class);
                return method.invoke(target, args);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
