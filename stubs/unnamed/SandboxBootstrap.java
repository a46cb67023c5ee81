package unnamed;

import android.content.Context;
import android.hardware.Camera;

/**
 * Stand-in for the sandbox engine's boot (system-service hooks, I/O redirection): hooks nothing.
 * It keeps the one hook the app adds to a cloned app, the beauty wrapping of the camera's preview
 * callback, for a caller to apply where the clone's camera would be hooked.
 */
public class SandboxBootstrap {
    private static Context hostContext;

    public static void init(Context context) {
        hostContext = context;
    }

    /** The cloned app's preview callback, wrapped so that each frame is rendered with the beauty settings first. */
    public static Camera.PreviewCallback hookPreviewCallback(Camera.PreviewCallback original, int cameraFacing) {
        return BeautyRenderer.wrap(original, cameraFacing, hostContext, "", false);
    }
}
