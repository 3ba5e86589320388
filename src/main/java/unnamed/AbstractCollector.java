/*
 * Base Collector whose accept only rejects a null element, whose complete does nothing, and whose
 * close calls complete through CollectorHelper.finish; value stays abstract.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractCollector<T> implements Collector<T> {
    @Override
    public void accept(T element) {
        Intrinsics.checkNotNullParameter(element, "instance");
    }

    @Override
    public void complete() {
    }

    @Override
    public void close() {
        Collector.CollectorHelper.finish(this);
    }
}
