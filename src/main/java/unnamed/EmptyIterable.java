/*
 * A shared singleton sequence with no elements. iterator returns Kotlin's empty iterator, and
 * slice returns this same instance for any index.
 */
package unnamed;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.Sequence;

public final class EmptyIterable implements Sequence<Object>, IndexedIterable<Object> {
    public static final EmptyIterable EMPTY = new EmptyIterable();

    @Override
    public Iterator<Object> iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override
    public EmptyIterable slice(int index) {
        return EMPTY;
    }
}
