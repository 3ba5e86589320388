/*
 * Builds short debug labels for objects: a hexadecimal identity hash, a simple class name, and a
 * continuation description that prefers the object's own toString with the hash appended.
 */
package unnamed;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.internal.DispatchedContinuation;

public final class ObjectDescriptions {
    /**
     * Uses System.identityHashCode, so an overridden hashCode has no effect; an identity hash of
     * 255 becomes "ff".
     */
    public static final String identityHash(Object hashCheck) {
        String num = Integer.toHexString(System.identityHashCode(hashCheck));
        return num;
    }

    public static final String simpleClassName(Object obj) {
        String simpleName = obj.getClass().getSimpleName();
        return simpleName;
    }

    public static final String describe(Continuation<?> continuation) {
        Object result;
        Object self = continuation;
        if (self instanceof DispatchedContinuation) {
            return self.toString();
        }
        // If toString throws, the catch stores a failure and the class-name form below is returned
        // instead.
        try {
            Result.Companion companion = Result.Companion;
            result = self + "@" + identityHash(continuation);
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            result = ResultKt.createFailure(th);
        }
        if (!(result instanceof Result.Failure)) {
            return (String) result;
        }
        return self.getClass().getName() + '@' + identityHash(continuation);
    }
}
