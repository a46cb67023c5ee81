package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.hardware.Camera;

import com.faceunity.wrapper.faceunity;
import com.garreza.common.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BeautyRendererTest {

    @Test
    public void previewFrameIsRenderedWithTheStoredChoicesAndReachesTheOriginalCallback() {
        Context app = RuntimeEnvironment.getApplication();
        // The stored percentages are expected back as fractions (70 becomes 0.7, 30 becomes 0.3,
        // 60 becomes 0.6), while the face shape 2 stays 2.0 and filter type 5 selects
        // FILTER_NAMES[5].
        SharedPreferencesUtils.setParam(app, "newfiltertypeex", 5);
        SharedPreferencesUtils.setParam(app, "newfiltervalueex", 70);
        SharedPreferencesUtils.setParam(app, "newfaceshape", 2);
        SharedPreferencesUtils.setParam(app, "newnewbeautydata2ex", 30);
        SharedPreferencesUtils.setParam(app, "newsuperbigeye4ex", 60);

        // A one-slot array, because the anonymous callback can only write to an effectively final
        // local.
        final byte[][] received = new byte[1][];
        Camera.PreviewCallback original = new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                received[0] = data;
            }
        };
        // the hook the sandbox applies to a cloned app's camera
        Camera.PreviewCallback hooked = SandboxBootstrap.hookPreviewCallback(original, 1);
        // NV21 size for 320x240: a 76800-byte luma plane plus 38400 bytes of chroma, 115200 in
        // all.
        byte[] frame = new byte[320 * 240 * 3 / 2];
        // Marks the frame so that an all-zero buffer of the same length would not pass the array
        // comparison.
        frame[7] = 42;
        // The counter is static and lives across tests, so the check is relative to this baseline,
        // not to zero.
        int rendered = faceunity.renderedFrames;
        hooked.onPreviewFrame(frame, Camera.open());

        assertNotNull(received[0]);
        assertArrayEquals(frame, received[0]);
        assertEquals(rendered + 1, faceunity.renderedFrames);
        // The parameters of the first item handle passed with the last render.
        Map<String, Object> face = faceunity.itemParams.get(faceunity.lastRenderItems[0]);
        assertEquals(BeautyRenderer.FILTER_NAMES[5], face.get("filter_name"));
        assertEquals(0.7, ((Number) face.get("filter_level")).doubleValue(), 1e-6);
        assertEquals(2.0, ((Number) face.get("face_shape")).doubleValue(), 1e-6);
        assertEquals(0.3, ((Number) face.get("color_level")).doubleValue(), 1e-6);
        assertEquals(0.6, ((Number) face.get("eye_enlarging")).doubleValue(), 1e-6);
    }
}
