package unnamed;

import android.content.Context;
import android.util.Log;

import com.faceunity.wrapper.faceunity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/** Loads the renderer's model and effect bundles from the app's assets. */
public class BundleLoader {
    // The AI model type, which BeautyRenderer releases with release(AI_MODEL_TYPE).
    static final int AI_MODEL_TYPE = 1024;
    private static byte[] aiModel;

    public static void loadAiModel(Context context, String assetName, byte[] authBytes) {
        if (aiModel == null) {
            aiModel = readAsset(context, assetName);
            if (aiModel != null) {
                faceunity.fuLoadAIModelFromPackage(aiModel, AI_MODEL_TYPE);
            }
        }
    }

    /** Returns the item handle, or 0 when the bundle is not in the assets. */
    public static int loadBundle(Context context, String assetName) {
        byte[] data = readAsset(context, assetName);
        return data == null ? 0 : faceunity.fuCreateItemFromPackage(data);
    }

    public static void release(int type) {
        if (type == AI_MODEL_TYPE) {
            aiModel = null;
        }
    }

    private static byte[] readAsset(Context context, String name) {
        try (InputStream is = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            Log.w("BundleLoader", "no asset " + name);
            return null;
        }
    }
}
