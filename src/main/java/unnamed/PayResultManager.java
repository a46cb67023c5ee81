package unnamed;

/**
 * Keeps the last pay result that the messenger's SDK reported to WXPayEntryActivity, until the pay flow or
 * the purchase screen takes it. A result here only says what the SDK reported; the paid state comes from
 * the backend's order answer alone.
 */
public class PayResultManager {
    private static PayResultManager instance;
    private Boolean result;
    private Callback listener;

    public static synchronized PayResultManager getInstance() {
        if (instance == null) {
            instance = new PayResultManager();
        }
        return instance;
    }

    public synchronized void setResult(boolean paid) {
        result = paid;
        if (listener != null) {
            Callback l = listener;
            listener = null;
            if (paid) {
                l.onSuccess("");
            } else {
                l.onFailure();
            }
        }
    }

    /** Returns the recorded result (null when none) and clears it. */
    public synchronized Boolean takeResult() {
        Boolean r = result;
        result = null;
        return r;
    }

    /** The listener hears the next result once (the pay flow that sent the request). */
    public synchronized void setListener(Callback listener) {
        this.listener = listener;
        result = null;
    }
}
