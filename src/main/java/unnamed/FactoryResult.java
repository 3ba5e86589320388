package unnamed;

/**
 * What ResultFactory.create makes; nothing of it is called.
 */
public interface FactoryResult {
}
