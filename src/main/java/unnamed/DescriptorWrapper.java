package unnamed;

/**
 * A descriptor wrapped around another one (such as its nullable form); unwrap gives the inner one.
 */
public interface DescriptorWrapper {
    TypeDescriptor unwrap();
}
