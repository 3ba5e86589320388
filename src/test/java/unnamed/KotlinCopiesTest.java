/*
 * Checks the ordering, range, single-use sequence and exception-wrapping helpers through the
 * results their callers rely on.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Rules of the copied kotlin-stdlib / kotlinx.coroutines helpers that their callers rely on. */
public class KotlinCopiesTest {

    @Test
    public void naturalOrderSortsAscendingAndItsReverseDescending() {
        List<String> names = new ArrayList<>(Arrays.asList("b", "c", "a"));
        names.sort(ComparisonUtils.naturalOrder());
        assertEquals(Arrays.asList("a", "b", "c"), names);
        names.sort(ComparisonUtils.<String>naturalOrder().reversed());
        assertEquals(Arrays.asList("c", "b", "a"), names);
    }

    @Test
    public void untilLeavesOutItsEndAndGivesTheEmptyRangeBelowMinValue() {
        // intRangeUntil(0, 5) holds 0 to 4. An end of Integer.MIN_VALUE has no end minus one below
        // it, so an empty range is expected. That range equals IntRange(5, 1), which is empty
        // because its start is past its end, and it has the same hash.
        IntRange range = RangeUtils.intRangeUntil(0, 5);
        assertTrue(range.contains(4));
        assertFalse(range.contains(5));
        IntRange empty = RangeUtils.intRangeUntil(3, Integer.MIN_VALUE);
        assertTrue(empty.isEmpty());
        assertEquals(new IntRange(5, 1), empty);
        assertEquals(new IntRange(5, 1).hashCode(), empty.hashCode());
    }

    @Test
    public void onceSequenceRefusesASecondIteration() {
        // The sequence wraps a single iterator, so a second call to iterator() must throw
        // IllegalStateException instead of handing out a spent iterator.
        OnceSequence<String> once = new OnceSequence<>(() -> Arrays.asList("x").iterator());
        assertEquals("x", once.iterator().next());
        assertThrows(IllegalStateException.class, once::iterator);
    }

    @Test
    public void aFailingHandlerIsReportedWithTheOriginalSuppressed() {
        Throwable original = new IllegalStateException("original");
        Throwable handlerError = new RuntimeException("handler");
        // When the handler fails, its exception becomes the cause and the original is attached as
        // suppressed. When both are the same object, that object is returned unchanged, since a
        // throwable cannot suppress itself.
        Throwable reported = CoroutineExceptions.wrapException(original, handlerError);
        assertSame(handlerError, reported.getCause());
        assertArrayEquals(new Throwable[]{original}, reported.getSuppressed());
        assertSame(original, CoroutineExceptions.wrapException(original, original));
    }
}
