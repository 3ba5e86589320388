/*
 * Labeled subtype that exposes its label as a String.
 */
package unnamed;

public interface LabeledItem extends Labeled {
    String getLabel();
}
