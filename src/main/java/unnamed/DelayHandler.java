/*
 * Delivers each message on the main looper to a Callback held through a WeakReference, so pending
 * delayed messages do not keep that callback alive; once it has been collected, handleMessage
 * drops messages silently.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** A main-thread Handler that hands its (delayed) messages to a weakly held callback. */
public class DelayHandler extends Handler {

    public interface Callback {
        void onDelayTimeout(Message msg);
    }

    private final WeakReference<Callback> callbackRef;

    public DelayHandler(Callback callback) {
        super(Looper.getMainLooper());
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Callback callback = callbackRef.get();
        if (callback != null) {
            callback.onDelayTimeout(msg);
        }
    }
}
