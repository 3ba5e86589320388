/*
 * Small collection helpers: convert a typed array to Object[], shuffle a copy of an iterable, and
 * build a one-element list.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public class CollectionUtilsKt {
    public static final <T> Object[] toObjectArray(T[] array, boolean z) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        // When z is true and the runtime class is exactly Object[], the same array comes back
        // uncopied; a String[] is always copied.
        if (z && Intrinsics.areEqual(array.getClass(), Object[].class)) {
            return array;
        }
        Object[] copyOf = Arrays.copyOf(array, array.length, Object[].class);
        Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(this, this.size, Array<Any?>::class.java)");
        return copyOf;
    }

    public static final <T> List<T> shuffledList(Iterable<? extends T> iterable, Random random) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        Intrinsics.checkNotNullParameter(random, "random");
        // Shuffling a fresh copy leaves the source untouched, and the same seeded Random gives the
        // same order.
        List<T> list = CollectionsKt.toMutableList(iterable);
        Collections.shuffle(list, random);
        return list;
    }

    public static final <T> List<T> singletonList2(T element) {
        // The list is fixed-size and immutable, and it may hold a null element.
        List<T> singletonList = Collections.singletonList(element);
        Intrinsics.checkNotNullExpressionValue(singletonList, "singletonList(element)");
        return singletonList;
    }
}
