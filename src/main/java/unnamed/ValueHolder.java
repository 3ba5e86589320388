/*
 * A job that yields a value, awaited through a continuation or read directly.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;

public interface ValueHolder<T> extends Job {
    Object await(Continuation<? super T> continuation);

    T getValue();
}
