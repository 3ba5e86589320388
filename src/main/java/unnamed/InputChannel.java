package unnamed;

/**
 * The input ResultFactory.create reads from; nothing of it is called.
 */
public interface InputChannel {
}
