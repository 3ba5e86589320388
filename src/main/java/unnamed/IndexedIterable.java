/*
 * A Sequence that can also yield a sub-sequence from an int through slice.
 */
package unnamed;

import kotlin.sequences.Sequence;

public interface IndexedIterable<T> extends Sequence<T> {
    Sequence<T> slice(int i);
}
