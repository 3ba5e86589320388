package unnamed;

/**
 * Holds the Content type that ExtensionsKt.toText takes; nothing of either is called.
 */
public final class TextTable {
    public static class Content {
    }
}
