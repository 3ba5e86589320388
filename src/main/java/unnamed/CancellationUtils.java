package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Helpers related to cancellation exceptions.
 */
public final class CancellationUtils {

    /**
     * Returns the first cause that is not a {@link CancellationException}, or the given throwable
     * when there is none or the causes loop back on themselves.
     */
    @NotNull
    public static Throwable unwrapCancellation(@NotNull Throwable throwable) {
        // For example, a CancellationException caused by another CancellationException caused by
        // an IOException unwraps to the IOException.
        Throwable current = throwable;
        while (current instanceof CancellationException) {
            final Throwable cause = ((CancellationException) current).getCause();
            // A cause equal to the exception itself would loop forever, so the original throwable
            // is returned instead.
            if (Intrinsics.areEqual(current, cause)) {
                return throwable;
            }
            current = cause;
        }
        // A chain that ends in a null cause returns the original throwable, never null.
        return current != null ? current : throwable;
    }

}
