package unnamed;

/** The answer to a permission request: allowed, or denied with the text to show (may be empty). */
public interface PermissionCallback {
    void onAllowed();

    void onDenied(String denyText);
}
