package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;

import com.garreza.common.BeautyInitUtils;
import com.garreza.common.PluginCommonData;
import com.garreza.common.SharedPreferencesUtils;
import com.faceunity.wrapper.faceunity;
import com.wechat.beauty.app.dialog.FilePathUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Invocation handler around a target object. Each proxied call rewrites args[0] with a rendered
 * copy of the frame and then forwards the call. Item handles and library flags are static, so all
 * instances share them.
 */
public class BeautyRenderer implements InvocationHandler {
    private final String logTag = "mydoubleopen";
    // proxied target object
    private Object target;
    private int cameraFacing;
    private Context context;
    private String bundlePath;
    private boolean debugLog;
    private boolean firstRun = true;
    private long lastFrameTime = 0;
    public boolean previewSizeKnown = false;
    public static final String[] FILTER_NAMES = {"origin", "ziran2", "ziran8", "nuansediao1", "nuansediao2", "fennen1",
            "fennen2", "fennen5", "fennen8", "bailiang1", "bailiang2", "bailiang4",
            "bailiang7", "gexing1", "gexing2", "gexing3", "gexing10", "xiaoqingxin3",
            "xiaoqingxin4", "xiaoqingxin6", "heibai1", "heibai2", "heibai3", "heibai4",
            "zhiganhui1", "zhiganhui3", "zhiganhui5", "zhiganhui6"};
    // 美颜道具
    private static int faceItemHandle = 0;
    // 特效道具
    private static int effectItemHandle = 0;
    // 美体道具
    private static int bodyItemHandle = 0;

    int previewWidth = 0;
    int previewHeight = 0;
    String currentFilterName = FILTER_NAMES[0];
    // items passed to the renderer
    private static int[] items = {faceItemHandle, effectItemHandle, bodyItemHandle};
    private static boolean enabled = true;
    public static boolean libraryReady = false; //Faceunity初始化
    int frameCount = 0;
    private Map<String, Float> floatParams = new HashMap<>(); // 解决itemparam总是被更新
    private int currentSpecialType = 0;

    private byte[] bundleData;
    private String lastStringValue;

    public void trace(String str) {
    }

    /**
     * initLibrary runs here, so each new instance first releases the library state flagged by an
     * earlier instance.
     */
    public BeautyRenderer(Object target, int cameraFacing,
                          Context context, String bundlePath, boolean debugLog) {
        this.target = target;
        this.cameraFacing = cameraFacing;
        this.context = context;
        this.bundlePath = bundlePath;
        this.debugLog = debugLog;
        BeautyInitUtils.setPresetData(context, 1);
        // Faceunity initializes
        initLibrary();
    }

    // Hook entry: returns a callback that renders each preview frame with the stored beauty choices, then hands it to original.
    public static Camera.PreviewCallback wrap(Camera.PreviewCallback original, int cameraFacing, Context context,
                                              String bundlePath, boolean debugLog) {
        return (Camera.PreviewCallback) Proxy.newProxyInstance(BeautyRenderer.class.getClassLoader(),
                new Class[]{Camera.PreviewCallback.class},
                new BeautyRenderer(original, cameraFacing, context, bundlePath, debugLog));
    }

    @Override
    public Object invoke(final Object proxy, final Method method,
                         final Object[] args) throws IllegalAccessException,
                                               InvocationTargetException {
        // beforeRender must run before the target call because it swaps args[0], and the same
        // array goes to the target.
        beforeRender(args);
        Object ret = method.invoke(target, args);
        afterRender(args);
        return ret;
    }

    /**
     * Each byte becomes two uppercase hex digits, e.g. {0x0A, 0xFF} gives "0AFF". A null array
     * throws.
     */
    public static final String bytesToHex(byte bytes[]) {
        if (bytes == null) {
            throw new IllegalArgumentException(
                    "Argument b ( byte array ) is null! ");
        }
        String str = "";
        for (int i = 0; i < bytes.length; i++) {
            String tmp = Integer.toHexString(bytes[i] & 0xff);
            if (tmp.length() == 1) {
                str += "0";
            }
            str += tmp;
        }
        return str.toUpperCase();
    }

    /**
     * Skips the native call when a value is unchanged. Strings are compared against one last value
     * shared by all keys, floats per key. Values of other types are ignored.
     */
    private void setItemParam(int itemHandle, String key, Object val) {
        if (val instanceof String) {
            String paramValue = val.toString();
            if (!paramValue.equals(lastStringValue)) {
                if (debugLog) {
                    Log.e(logTag, "run " + key + "=" + paramValue);
                }
                faceunity.fuItemSetParam(itemHandle, key, paramValue);
            }
            lastStringValue = paramValue;
        } else if (val instanceof Float) {
            float paramValue = (Float) val;
            if (!floatParams.containsKey(key) ||
                    floatParams.get(key) != paramValue) {
                floatParams.put(key, paramValue);
            } else {
                return;
            }
            if (debugLog) {
                Log.e(logTag, "run " + key + "=" + paramValue);
            }
            faceunity.fuItemSetParam(itemHandle, key, paramValue);
        }
    }

    /**
     * 将assets下的ai模型加载进内存
     * @param type 模型type
     * */
    private static void loadModelFromAssets(Context context, String modelName,
                                            int type) {
        try {
            InputStream is = context.getAssets().open(modelName);
            // The whole asset is assumed to arrive in one read sized by available().
            byte[] modelData = new byte[is.available()];
            is.read(modelData);
            is.close();
            faceunity.fuLoadAIModelFromPackage(modelData, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setFaceParam(String key, Object val) {
        setItemParam(faceItemHandle, key, val);
    }

    /**
     * Expects args[0] to be an NV21 byte[] and args[1] the Camera. Any exception is caught here.
     * If it happens before the swap, the original frame reaches the target unchanged.
     */
    private void beforeRender(Object[] args) {
        if (args == null || args.length <= 0) {
            return;
        }
        try {
            lastFrameTime = System.currentTimeMillis();
            trace("1");
            byte[] data = (byte[]) args[0];
            // Rendering writes into this copy, so the caller's buffer is never modified; the copy
            // replaces args[0] afterwards.
            byte[] frameCopy = new byte[data.length];
            System.arraycopy(data, 0, frameCopy, 0, data.length);
            Camera camera = (Camera) args[1];
            // The preview size is read once. Later size changes are only picked up if
            // previewSizeKnown is reset.
            if (!previewSizeKnown) {
                Camera.Parameters parameters = camera.getParameters();
                Camera.Size s = parameters.getPreviewSize();
                previewWidth = s.width;
                previewHeight = s.height;
                previewSizeKnown = true;
            }

            trace("1.1");
            // FU, implement effect file switching
            int newSpecialType = (Integer) SharedPreferencesUtils.
                    getParam(context, "newspecialtypeex", PluginCommonData.NEWSPECIALTYPE);
            // The new item is created before the old one is destroyed, so slot 1 never holds a
            // destroyed handle. If loading returns null, nothing changes and the load is retried
            // on the next frame.
            if (newSpecialType != 0 && currentSpecialType != newSpecialType) {
                try {
                    int oldEffectItemHandle = effectItemHandle;
                    byte[] specialData = loadBundleBytes(context,
                            "" + newSpecialType);
                    if (specialData != null) {
                        effectItemHandle = faceunity.
                                fuCreateItemFromPackage(specialData);
                        items[1] = effectItemHandle;
                        currentSpecialType = newSpecialType;
                        if (oldEffectItemHandle > 0) {
                            faceunity.fuDestroyItem(oldEffectItemHandle);
                        }
                    }
                } catch (Exception e) {

                }
            }
            trace("1.2");
            // FU, implement effect file logout
            if (newSpecialType == 0 && currentSpecialType != newSpecialType) {
                items[1] = 0;
                currentSpecialType = newSpecialType;
                if (effectItemHandle > 0) {
                    faceunity.fuDestroyItem(effectItemHandle);
                }
                effectItemHandle = 0;
            }
            trace("1.3");
            // FU body beautification
            if (BeautyConfig.bodySlimEnabled) {
                int bodySlim = (Integer) SharedPreferencesUtils.
                        getParam(context, "newsuperbody1", PluginCommonData
                                .NEWBodyData1);
                int legSlim = (Integer) SharedPreferencesUtils.
                        getParam(context, "newsuperbody2", PluginCommonData
                                .NEWBodyData2);
                // Stored values are percentages, e.g. 50 becomes 0.5.
                float bodySlimStrength = (float) (bodySlim) / 100;
                float legSlimStrength = (float) legSlim / 100;
                int waistSlim = (Integer) SharedPreferencesUtils.
                        getParam(context, "newsuperbody3", PluginCommonData
                                .NEWBodyData3);
                int shoulderSlim = (Integer) SharedPreferencesUtils.
                        getParam(context, "newsuperbody4", PluginCommonData
                                .NEWBodyData4);
                int hipSlim = (Integer) SharedPreferencesUtils.
                        getParam(context, "newsuperbody5", PluginCommonData
                                .NEWBodyData5);
                float waistSlimStrength = (float) waistSlim / 100;
                // 细肩
                float shoulderSlimStrength = (float) shoulderSlim /
                        100;
                float hipSlimStrength = (float) hipSlim / 100;
                // Body params are only pushed once the body item has been loaded.
                if (bodyItemHandle > 0) {
                    setBodyParam("BodySlimStrength", bodySlimStrength);
                    setBodyParam("LegSlimStrength", legSlimStrength);
                    setBodyParam("WaistSlimStrength", waistSlimStrength);
                    setBodyParam("ShoulderSlimStrength", shoulderSlimStrength);
                    setBodyParam("HipSlimStrength", hipSlimStrength);
                }
            }
            int cheekThinning = (Integer) SharedPreferencesUtils.
                    getParam(context, "newsuperbigeye0ex", PluginCommonData
                            .NEWSUPERBIGEYE0);
            int cheekV = (Integer) SharedPreferencesUtils.
                    getParam(context, "newsuperbigeye1ex", PluginCommonData
                            .NEWSUPERBIGEYE1);
            int cheekNarrow = (Integer) SharedPreferencesUtils.
                    getParam(context, "newsuperbigeye2ex", PluginCommonData
                            .NEWSUPERBIGEYE2);
            int cheekSmall = (Integer) SharedPreferencesUtils.
                    getParam(context, "newsuperbigeye3ex", PluginCommonData
                            .NEWSUPERBIGEYE3);
            int eyeEnlarging = (Integer) SharedPreferencesUtils.
                    getParam(context, "newsuperbigeye4ex", PluginCommonData
                            .NEWSUPERBIGEYE4);
            int chin = (Integer) SharedPreferencesUtils.
                    getParam(context, "newsuperbigeye5ex", PluginCommonData
                            .NEWSUPERBIGEYE5);
            int forehead = (Integer) SharedPreferencesUtils.
                    getParam(context, "newsuperbigeye6ex", PluginCommonData
                            .NEWSUPERBIGEYE6);
            int nose = (Integer) SharedPreferencesUtils.
                    getParam(context, "newsuperbigeye7ex", PluginCommonData
                            .NEWSUPERBIGEYE7);
            int mouth = (Integer) SharedPreferencesUtils.
                    getParam(context, "newsuperbigeye8ex", PluginCommonData
                            .NEWSUPERBIGEYE8);
            int longNose = (Integer) SharedPreferencesUtils.
                    getParam(context, "newsuperbigeye9ex", PluginCommonData
                            .NEWSUPERBIGEYE9);
            int smile = (Integer) SharedPreferencesUtils.
                    getParam(context, "newsuperbigeye10ex", PluginCommonData
                            .NEWSUPERBIGEYE10);
            setFaceParam("face_shape", (float) (Integer) SharedPreferencesUtils.getParam(context,
                    SharedPreferencesUtils.NEW_SETUP_FACESHAPE, PluginCommonData.NEWFACESHAPE));
            setFaceParam("cheek_thinning", (float) cheekThinning / 100);
            setFaceParam("cheek_v", (float) cheekV / 100);
            setFaceParam("cheek_narrow", (float) cheekNarrow / 100);
            setFaceParam("cheek_small", (float) cheekSmall / 100);
            setFaceParam("eye_enlarging", (float) eyeEnlarging / 100);
            setFaceParam("intensity_chin", (float) chin / 100);
            setFaceParam("intensity_forehead", (float) forehead / 100);
            setFaceParam("intensity_nose", (float) nose / 100);
            setFaceParam("intensity_mouth", (float) mouth / 100);
            setFaceParam("intensity_long_nose", (float) longNose / 100);
            setFaceParam("intensity_smile", (float) smile / 100);
            int blurLevel = (Integer) SharedPreferencesUtils.
                    getParam(context, "newnewbeautydata1ex", PluginCommonData
                            .NEWBeautyData1);
            int colorLevel = (Integer) SharedPreferencesUtils.
                    getParam(context, "newnewbeautydata2ex", PluginCommonData
                            .NEWBeautyData2);
            int redLevel = (Integer) SharedPreferencesUtils.
                    getParam(context, "newnewbeautydata3ex", PluginCommonData
                            .NEWBeautyData3);
            int eyeBright = (Integer) SharedPreferencesUtils.
                    getParam(context, "newnewbeautydata4ex", PluginCommonData
                            .NEWBeautyData4);
            int toothWhiten = (Integer) SharedPreferencesUtils.
                    getParam(context, "newnewbeautydata5ex", PluginCommonData
                            .NEWBeautyData5);
            // Blur uses a 0..6 scale, e.g. 50 gives 3.0.
            setFaceParam("blur_level", (float) (blurLevel) * 6 / 100);
            setFaceParam("blur_type", (float) 2);
            setFaceParam("color_level", (float) colorLevel / 100);
            setFaceParam("red_level", (float) redLevel / 100);
            setFaceParam("eye_bright", (float) eyeBright / 100);
            setFaceParam("tooth_whiten", (float) toothWhiten / 100);
            // An out-of-range stored index throws inside the try, which keeps this default name
            // and leaves isOriginFilter false.
            String filterName = FILTER_NAMES[PluginCommonData.NEWFILTERTYPE];
            boolean isOriginFilter = false;
            try {
                int filterType = (Integer) SharedPreferencesUtils.
                        getParam(context, "newfiltertypeex", PluginCommonData
                                .NEWFILTERTYPE);
                filterName = FILTER_NAMES[filterType];
                // Index 0 ("origin") forces filter_level to 0 without reading the stored
                // intensity.
                isOriginFilter = filterType == 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            setFaceParam("filter_name", filterName);
            // FU, filter intensity (read only when a filter is selected)
            setFaceParam("filter_level", isOriginFilter ? (float) 0 :
                    (float) (Integer) SharedPreferencesUtils.getParam(context,
                            "newfiltervalueex", PluginCommonData.NEWFILTERVALUE) / 100);

            trace("2");
            // The last argument is 0 for cameraFacing 1 and 32 otherwise. frameCount advances once
            // per rendered frame.
            faceunity.fuRenderToNV21Image(frameCopy, previewWidth, previewHeight,
                    frameCount, items, cameraFacing == 1 ? 0 : 32);
            trace("3");
            args[0] = frameCopy;
            frameCount++;
            trace("4");
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The name must parse as an int. Ids of 1 or less load from assets under that name, larger ids
     * load from the path given by BeautyConfig. Returns null for a missing file, a non-numeric
     * name or any error.
     */
    private byte[] loadBundleBytes(Context context, String bundleName) {
        byte[] data = null;
        try {
            int bundleId = Integer.parseInt(bundleName);
            if (bundleId <= 1) {
                InputStream is = context.getAssets().open(bundleName);
                data = new byte[is.available()];
                is.read(data);
                is.close();
            } else {
                String dirPath = FilePathUtils.buildFilePath(context, bundleId);
                File specialBundleFile = new File(dirPath);
                if (specialBundleFile.exists()) {
                    InputStream is = new FileInputStream(specialBundleFile);
                    data = new byte[is.available()];
                    is.read(data);
                    is.close();
                }
            }
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void afterRender(Object[] args) {

    }

    /**
     * Two hex digits per byte, e.g. "0AFF" gives {0x0A, (byte) 0xFF}. Odd length throws
     * IllegalArgumentException, a non-hex character throws NumberFormatException.
     */
    public static final byte[] hexToBytes(java.lang.String hexString) {
        if (hexString.length() % 2 != 0) {
            throw new IllegalArgumentException();
        }
        char[] chars = hexString.toCharArray();
        byte[] bytes = new byte[hexString.length() / 2];
        int byteCount = 0;
        for (int i = 0; i < chars.length; i += 2) {
            int newStrInt = (Integer.parseInt("" + chars[i] + chars[i + 1], 16))
                    & 0xFF;
            bytes[byteCount] = new Integer(newStrInt).byteValue();
            byteCount++;
        }
        return bytes;
    }

    /**
     * Releases all items and the library data.
     */
    private void releaseLibrary() {
        for (int j = 0; j < items.length; j++) {
            if (items[j] > 0) {
                faceunity.fuDestroyItem(items[j]);
            }
        }
        faceunity.fuOnCameraChange();
        faceunity.fuDestroyAllItems();
        faceunity.fuOnDeviceLost();
        faceunity.fuDone();
        faceunity.fuReleaseEGLContext();
        BundleLoader.release(BundleLoader.AI_MODEL_TYPE);

        // FU, stop graphic processing resource authorization and algorithm calculation
        faceunity.fuDestroyLibData();
        Log.e(logTag, "destroyLibData. isLibraryInit: " + faceunity.fuIsLibraryInit());
        faceItemHandle = 0;
        effectItemHandle = 0;
        bodyItemHandle = 0;
    }

    private void setBodyParam(String key, Object val) {
        setItemParam(bodyItemHandle, key, val);
    }

    /**
     * 是否有必要释放相关的资源
     */
    public static boolean needsRelease = false;

    /**
     * needsRelease and libraryReady are set only when every step in the try succeeds. On an
     * exception they keep their previous values.
     */
    private void initLibrary() {
        bundleData = null;
        if (needsRelease) {
            releaseLibrary();
            needsRelease = false;
        }
        if (libraryReady) {
            faceunity.fuOnDeviceLost();
        }
        faceunity.fuCreateEGLContext();
        try {
            // load the AI face model
            BundleLoader.loadAiModel(context, "ai_face_processor.bundle",
                    getAiModelBytes());
            // Tracks up to 5 faces.
            faceunity.fuSetMaxFaces(5);
            // FU beauty effect
            if (faceItemHandle <= 0) {
                faceItemHandle = BundleLoader.loadBundle(context,
                        "face_beautification.bundle");
            }
            // cameraFacing 1 maps to mode 1 and anything else to 3. The body Orientation below
            // uses the same mapping.
            if (cameraFacing == 1) {
                faceunity.fuSetDefaultRotationMode(1);
            } else {
                faceunity.fuSetDefaultRotationMode(3);
            }
            items[0] = faceItemHandle;
            // After a release this is 0 until a special bundle is loaded.
            items[1] = effectItemHandle;
            if (BeautyConfig.bodySlimEnabled) {
                if (bodyItemHandle <= 0) {
                    // FU body beautification
                    bodyItemHandle = BundleLoader.loadBundle(context,
                            "BodySlim.bundle");
                    if (cameraFacing == 1) {
                        faceunity.fuItemSetParam(bodyItemHandle, "Orientation", 1.0);
                    } else {
                        faceunity.fuItemSetParam(bodyItemHandle, "Orientation", 3.0);
                    }
                }
                items[2] = bodyItemHandle;
            }
            // FU, initial params of face_beautification
            faceunity.fuItemSetParam(faceItemHandle, "face_shape_level",
                    PluginCommonData.BIGEYE3 / 100);
            faceunity.fuItemSetParam(faceItemHandle, "use_old_blur",
                    PluginCommonData.BeautyData3_P);

            needsRelease = true;
            libraryReady = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // get the AI model data
    public byte[] getAiModelBytes() {
        // bundlePath is used only when longer than 50 characters, otherwise the default. Either
        // string must be even-length hex, or hexToBytes throws and initLibrary catches it.
        String defModel = BeautyConfig.defaultBundlePath;
        String modelBytes = bundlePath;
        if (modelBytes != null && modelBytes.length() > 50) {
            defModel = modelBytes;
        }
        // decode the hex string into a byte array
        return hexToBytes(defModel);
    }

}
