/*
 * Iterates over the element descriptors of one TypeDescriptor, counting remaining down from
 * getElementsCount, which is read once in the constructor.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class ReverseIterator implements Iterator<TypeDescriptor>, KMappedMarker {
    public int remaining;

    public final TypeDescriptor $descriptor;

    @Override
    public void remove() {

        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean hasNext() {
        return this.remaining > 0;
    }

    @Override
    public TypeDescriptor next() {
        // The index is the count minus remaining before the decrement, so with three elements the
        // iterator yields indices 0, 1, then 2.
        return $descriptor.getElementDescriptor($descriptor.getElementsCount() - this.remaining--);
    }

    public ReverseIterator(TypeDescriptor descriptor) {
        this.$descriptor = descriptor;
        this.remaining = descriptor.getElementsCount();
    }
}
