package unnamed;

import java.util.Iterator;

public final class EmptyIterable implements Sequence<Object>, IndexedIterable<Object> {
    public static final EmptyIterable EMPTY = new EmptyIterable();

    @Override
    public Iterator<Object> iterator() {
        return NoElementsIterator.INSTANCE;
    }

    @Override
    public EmptyIterable slice(int index) {
        // Any index, negative or past the end, yields the shared EMPTY.
        return EMPTY;
    }
}
