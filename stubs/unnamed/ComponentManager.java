package unnamed;

import android.content.Context;

/** Stand-in for the sandbox engine's component hooks (stub activities/services); plain: hooks nothing. */
public class ComponentManager {
    private static final ComponentManager sInstance = new ComponentManager();

    public static ComponentManager getInstance() {
        return sInstance;
    }

    public void init(Context context) {
    }
}
