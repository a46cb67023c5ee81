package unnamed;

/** Renderer settings read by BeautyRenderer. */
public class BeautyConfig {
    // Body slimming needs BodySlim.bundle, which the app does not ship.
    public static boolean bodySlimEnabled = false;
    // The effect SDK's licence as even-length hex; the app holds none, so it is empty.
    public static String defaultBundlePath = "";
}
