/*
 * Chains nodes together, each carrying a tag and a string value.
 */
package unnamed;

public interface ValueChainNode {
    ValueChainNode next();

    d50 getTag();

    String getValue();
}
