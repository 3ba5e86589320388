package unnamed;

/**
 * Told that the work it waits on has failed.
 */
public interface ErrorListener {
    void onError();
}
