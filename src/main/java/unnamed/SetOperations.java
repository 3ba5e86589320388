/*
 * Union of a set with any iterable that keeps insertion order: the set's elements come first, then
 * new ones from elements, with duplicates dropped.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public class SetOperations extends SetBase {

    public static final <T> Set<T> union(Set<? extends T> set, Iterable<? extends T> elements) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        Intrinsics.checkNotNullParameter(elements, "elements");
        Number knownSize = CollectionsKt.collectionSizeOrNull(elements);

        // Size estimate for the LinkedHashSet: a set of 3 with a 4-element list gives 7, and for
        // an iterable of unknown size 3 becomes 6; mapCapacity turns that count into the initial
        // capacity.
        int total = 0;
        if (knownSize != null) {
            total = knownSize.intValue();
            total = set.size() + total;
        } else {
            total = set.size() * 2;
        }
        int capacity = MapsKt.mapCapacity(total);
        LinkedHashSet linkedHashSet = new LinkedHashSet(capacity);
        linkedHashSet.addAll(set);
        CollectionsKt.addAll(linkedHashSet, elements);
        return (Set<T>) linkedHashSet;
    }

}
