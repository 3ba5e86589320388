package unnamed;

/**
 * The options a Configurable applies; configure works on a copy of them.
 */
public abstract class ConfigOptions {
    public abstract ConfigOptions copy();
}
