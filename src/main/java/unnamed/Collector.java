/*
 * Closeable sink: elements go to accept, complete ends input, and value gives the result;
 * CollectorHelper.finish null-checks a collector and then calls its complete.
 */
package unnamed;

import java.io.Closeable;
import kotlin.jvm.internal.Intrinsics;

public interface Collector<T> extends Closeable {

    void accept(T instance);

    void complete();

    T value();


    final class CollectorHelper {
        public static <T> void finish(Collector<T> it) {
            Intrinsics.checkNotNullParameter(it, "this");
            it.complete();
        }
    }
}
