/*
 * Builds a Component from an ExtendedByteReadChannel through one factory method.
 */
package unnamed;

public interface Factory {
    public Component create(ExtendedByteReadChannel example);
}
