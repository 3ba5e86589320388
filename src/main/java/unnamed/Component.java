package unnamed;

/**
 * What a Factory makes from a channel.
 */
public interface Component {
}
