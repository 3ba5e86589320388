package unnamed;

public final class SharedState {
    /**
     * Marks an object as shared between threads. Only Kotlin/Native freezes such objects; on the
     * JVM every object is already shared, so nothing is done.
     */
    public static void makeShared(Object obj) {
    }
}
