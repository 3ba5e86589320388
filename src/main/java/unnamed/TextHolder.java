/*
 * Holds one mutable string, initialised to empty rather than null.
 */
package unnamed;

public final class TextHolder {
    public String value = "";
}
