package unnamed;

import android.os.Bundle;
import android.os.IBinder;

/** Carries a binder in a Bundle (the provider's call() answer). */
public class BundleBinderCodec {
    private static final String KEY_BINDER = "binder";

    public static Bundle toBundle(IBinder binder) {
        Bundle bundle = new Bundle();
        bundle.putBinder(KEY_BINDER, binder);
        return bundle;
    }

    public static IBinder toBinder(Bundle bundle) {
        return bundle.getBinder(KEY_BINDER);
    }
}
