package unnamed;

/**
 * The content a ContentSource gives; nothing of it is called.
 */
public interface Content {
}
