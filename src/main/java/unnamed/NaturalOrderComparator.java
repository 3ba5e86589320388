/*
 * Singleton comparator that orders non-null Comparable values by their own compareTo;
 * ComparisonUtils.naturalOrder hands out INSTANCE.
 */
package unnamed;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class NaturalOrderComparator implements Comparator<Comparable<Object>> {
    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        // Returns Kotlin's reverse natural-order comparator instead of wrapping this instance.
        return (Comparator<Comparable<Object>>) (Comparator) ComparisonsKt.reverseOrder();
    }

    @Override
    public final int compare(Comparable<Object> comparable, Comparable<Object> comparable2) {
        // Null arguments fail here before compareTo is reached.
        Intrinsics.checkNotNullParameter(comparable, "a");
        Intrinsics.checkNotNullParameter(comparable2, "b");
        return comparable.compareTo(comparable2);
    }
}
