// Stand-in for the face-effect renderer's JNI wrapper (com.faceunity.wrapper.faceunity of the Nama SDK), which is not
// served by a registry and needs native libraries. Plain: it records what it is given and hands each frame back unchanged.
// Only the members the app calls are here.
package com.faceunity.wrapper;

import java.util.HashMap;
import java.util.Map;

public class faceunity {
    /** Parameters set per item handle, last value per key. */
    public static final Map<Integer, Map<String, Object>> itemParams = new HashMap<>();
    /** Frames rendered, and the item handles given with the last one. */
    public static int renderedFrames = 0;
    public static int[] lastRenderItems;
    public static int aiModelsLoaded = 0;
    private static int nextItem = 0;
    private static boolean libraryInit = false;

    public static synchronized int fuItemSetParam(int item, String name, double value) {
        params(item).put(name, value);
        return 1;
    }

    public static synchronized int fuItemSetParam(int item, String name, String value) {
        params(item).put(name, value);
        return 1;
    }

    private static Map<String, Object> params(int item) {
        Map<String, Object> map = itemParams.get(item);
        if (map == null) {
            map = new HashMap<>();
            itemParams.put(item, map);
        }
        return map;
    }

    public static synchronized int fuLoadAIModelFromPackage(byte[] data, int type) {
        aiModelsLoaded++;
        return 1;
    }

    public static synchronized int fuCreateItemFromPackage(byte[] data) {
        return ++nextItem;
    }

    public static synchronized void fuDestroyItem(int item) {
        itemParams.remove(item);
    }

    /** Leaves the frame as it is. */
    public static synchronized int fuRenderToNV21Image(byte[] img, int w, int h, int frameId, int[] items, int flags) {
        renderedFrames++;
        lastRenderItems = items == null ? null : items.clone();
        return 0;
    }

    public static void fuOnCameraChange() {
    }

    public static synchronized void fuDestroyAllItems() {
        itemParams.clear();
    }

    public static void fuOnDeviceLost() {
    }

    public static void fuDone() {
    }

    public static synchronized void fuCreateEGLContext() {
        libraryInit = true;
    }

    public static void fuReleaseEGLContext() {
    }

    public static synchronized void fuDestroyLibData() {
        libraryInit = false;
    }

    public static synchronized int fuIsLibraryInit() {
        return libraryInit ? 1 : 0;
    }

    public static void fuSetMaxFaces(int maxFaces) {
    }

    public static void fuSetDefaultRotationMode(int mode) {
    }
}
