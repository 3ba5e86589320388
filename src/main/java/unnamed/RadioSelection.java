package unnamed;

/**
 * The value an option row carries as its view tag; nothing of it is called.
 */
public interface RadioSelection {
}
