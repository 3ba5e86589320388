/*
 * Declares a lookup that maps a string to a string property value.
 */
package unnamed;

public abstract interface PropertyResolver {
    public abstract String getProperty(String str);
}
