package unnamed;

/**
 * An entry kept by NamedEntryRegistry: dispose when the registry is cleared, release when another
 * entry replaces it under the same key.
 */
public interface RegistryEntry {
    void dispose();

    void release();
}
