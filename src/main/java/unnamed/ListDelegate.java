/*
 * Wraps another list without copying it, so later changes to it show through; size comes from the
 * wrapped list, and get reads it at the index IndexHelper.toDelegateIndex computes.
 */
package unnamed;

import java.util.List;

import kotlin.collections.AbstractList;
import kotlin.jvm.internal.Intrinsics;

public class ListDelegate<T> extends AbstractList<T> {
    public final List<T> items;

    public ListDelegate(List<? extends T> delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.items = (List<T>) delegate;
    }

    @Override
    public int getSize() {
        return items.size();
    }

    @Override
    public T get(int index) {
        return items.get(IndexHelper.toDelegateIndex(this, index));
    }

}
