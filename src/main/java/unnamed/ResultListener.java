package unnamed;

/** The answer of a dialog: 2 = confirmed, 1 = refused. */
public interface ResultListener {
    void onResult(int result);
}
