/*
 * Abstract coroutine-style mapping from T to R that receives a Continuation for the result.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class SuspendMapper<T, R> {
    public abstract Object process(T input, Continuation<? super R> continuation);
}
