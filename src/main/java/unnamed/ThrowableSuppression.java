/*
 * Looks up Throwable's suppression methods by reflection once, in a static holder, and uses
 * addSuppressed to attach one exception to another, doing nothing when the method is absent; also
 * supplies a random generator.
 */
package unnamed;

import java.lang.reflect.Method;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;

public class ThrowableSuppression {
    // Reflective handles to Throwable.addSuppressed and Throwable.getSuppressed
    public static final class ThrowableMethods {
        public static final ThrowableMethods INSTANCE;
        public static final Method addSuppressedMethod;
        public static final Method getSuppressedMethod;

        static {
            INSTANCE = new ThrowableMethods();
            Method[] throwableMethods = Throwable.class.getMethods();
            Method found = null;
            for (Method method : throwableMethods) {
                // Matches by name and a single parameter of exactly Throwable, so an overload with
                // other parameters is skipped.
                if (Intrinsics.areEqual(method.getName(), "addSuppressed")
                        && Intrinsics.areEqual(ArraysKt.singleOrNull(method.getParameterTypes()), Throwable.class)) {
                    found = method;
                    break;
                }
            }
            addSuppressedMethod = found;
            found = null;
            for (Method method : throwableMethods) {
                // getSuppressed is matched by name alone, taking the first one found.
                if (Intrinsics.areEqual(method.getName(), "getSuppressed")) {
                    found = method;
                    break;
                }
            }
            getSuppressedMethod = found;
        }
    }

    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Method it = ThrowableMethods.addSuppressedMethod;
            // With no addSuppressed method found, the call does nothing.
            if (it != null) {
                it.invoke(cause, new Object[]{exception});
            }
        } catch (Throwable thrown) {
            // Reflection failures, including the InvocationTargetException wrapper, are rethrown
            // unchanged through rethrow without a throws clause.
            throw rethrow(thrown);
        }
    }

    public Random createRandom() {
        return new FallbackThreadLocalRandom();
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates as is while
        // callers need not declare checked exceptions.
        throw (T) thrown;
    }
}
