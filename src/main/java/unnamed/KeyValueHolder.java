/*
 * Mutable pair of strings, both empty rather than null initially.
 */
package unnamed;

public final class KeyValueHolder {

    public String key = "";

    public String value = "";
}
