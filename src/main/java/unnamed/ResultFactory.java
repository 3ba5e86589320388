/*
 * Turns an InputChannel into a FactoryResult through its single create method.
 */
package unnamed;

public interface ResultFactory {
    FactoryResult create(InputChannel channel);
}
