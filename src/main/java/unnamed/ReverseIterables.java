/*
 * Exposes a TypeDescriptor's element descriptors as a read-only Iterable. Each iterator() call
 * creates a new ReverseIterator, so the result can be looped over more than once.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class ReverseIterables {
    @org.jetbrains.annotations.NotNull
    public static final Iterable<TypeDescriptor> reversed(@org.jetbrains.annotations.NotNull
    TypeDescriptor $this$reversed) {
        final class ReversedIterable implements Iterable<TypeDescriptor>, KMappedMarker {
            @org.jetbrains.annotations.NotNull
            @Override
            public Iterator<TypeDescriptor> iterator() {
                return new ReverseIterator($this$reversed);
            }
        }
        return (new ReversedIterable());
    }
}
