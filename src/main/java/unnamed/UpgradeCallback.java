package unnamed;

/** Answer of the upgrade and notification dialogs: 1 = go on, 2 = do it (upgrade / allow). */
public interface UpgradeCallback {
    void onResult(int result);
}
