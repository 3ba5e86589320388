package unnamed;

/**
 * Something that gives its content.
 */
public interface ContentSource {
    Content content();
}
