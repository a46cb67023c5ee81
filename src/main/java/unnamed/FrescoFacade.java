package unnamed;

import android.content.Context;

/**
 * Entry to the image pipeline (Fresco). Fresco is not part of this build and no screen draws through it, so there is
 * nothing to set up.
 */
public class FrescoFacade {

    public static void init(Context context) {
    }
}
