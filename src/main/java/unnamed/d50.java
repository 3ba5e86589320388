package unnamed;

/**
 * The tag of a ValueChainNode; nothing of it is called.
 */
public interface d50 {
}
