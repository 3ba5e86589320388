/*
 * Wraps a Kotlin Sequence so that it can be iterated only once.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

public final class OnceSequence<T> implements Sequence<T> {
    public final AtomicReference<Sequence<T>> source;

    public OnceSequence(Sequence<? extends T> sequence) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        this.source = new AtomicReference<>((Sequence<T>) sequence);
    }

    @Override
    public Iterator<T> iterator() {
        // getAndSet swaps in null atomically, so among repeated or concurrent iterator calls
        // exactly one gets the sequence, and every later call throws IllegalStateException.
        Sequence<T> seq = source.getAndSet(null);
        if (seq == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        return seq.iterator();
    }
}
