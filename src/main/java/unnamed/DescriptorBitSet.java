/*
 * Tracks which element indices of a descriptor have already been handed out, one bit per index,
 * and yields the next unmarked index that the readIfAbsent callback accepts. Indices 0 to 63 live
 * in lowWord. Larger descriptors add the words array, where words[k] covers indices 64*(k+1)
 * through 64*(k+1)+63. The constructor pre-marks bits past the element count so scans stop at the
 * real end. nextAvailableIndex drains lowWord before falling through to scanWordsForIndex for the
 * high words.
 */
package unnamed;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DescriptorBitSet {
    @Deprecated
    public static final long[] EMPTY_WORDS;
    public final TypeDescriptor descriptor;
    public final Function2<TypeDescriptor, Integer, Boolean> readIfAbsent;
    public long lowWord;
    public final long[] words;

    public static final Companion Companion = new Companion(null);

    static {
        EMPTY_WORDS = new long[0];
    }

    public DescriptorBitSet(TypeDescriptor typeDescriptor, Function2<? super TypeDescriptor, ? super Integer, Boolean> coroutineBlock) {
        Intrinsics.checkNotNullParameter(typeDescriptor, "descriptor");
        Intrinsics.checkNotNullParameter(coroutineBlock, "readIfAbsent");
        this.descriptor = typeDescriptor;
        this.readIfAbsent = (Function2<TypeDescriptor, Integer, Boolean>) coroutineBlock;
        int elementsCount = typeDescriptor.getElementsCount();
        if (elementsCount <= 64) {
            // Bits past the element count are pre-set so they are never reported
            this.lowWord = elementsCount != 64 ? -1L << elementsCount : 0L;
            this.words = EMPTY_WORDS;
            return;
        }
        this.lowWord = 0L;
        this.words = allocateWords(elementsCount);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final void setBit(int index) {
        if (index < 64) {
            this.lowWord = this.lowWord | (1L << index);
        } else {
            setHighBit(index);
        }
    }

    /**
     * Walks the high words in order. For each clear bit it marks the bit in a local copy, asks
     * readIfAbsent about index startIndex + bit, and on acceptance stores the word back and
     * returns the index. Rejected bits stay marked, so each index is offered at most once. A
     * result of -1 means every high index is used or rejected.
     */
    public final int scanWordsForIndex() {
        int length = this.words.length;
        int wordIndex = 0;
        while (wordIndex < length) {
            // words[0] covers indices 64..127
            int startIndex = (wordIndex + 1) * 64;
            wordIndex++;
            long word = this.words[wordIndex - 1];
            while (word != -1) {
                // word ^ -1 flips every bit, so the trailing-zero count is the position of the
                // lowest clear bit; for word 0b0111 that gives 3.
                int bit = Long.numberOfTrailingZeros(word ^ (-1));
                word |= 1L << bit;
                int index = startIndex + bit;
                if (this.readIfAbsent.invoke(this.descriptor, Integer.valueOf(index)).booleanValue()) {
                    this.words[wordIndex - 1] = word;
                    return index;
                }
            }
            this.words[wordIndex - 1] = word;
        }
        return -1;
    }

    /**
     * Returns the lowest unmarked index accepted by readIfAbsent, or -1. The bit is marked before
     * the callback runs, so a rejected index is not offered again on later calls.
     */
    public final int nextAvailableIndex() {
        int elementsCount = this.descriptor.getElementsCount();
        while (this.lowWord != -1) {
            int bit = Long.numberOfTrailingZeros(this.lowWord ^ (-1));
            this.lowWord |= 1L << bit;
            if (this.readIfAbsent.invoke(this.descriptor, Integer.valueOf(bit)).booleanValue()) {
                return bit;
            }
        }
        if (elementsCount <= 64) {
            return -1;
        }
        return scanWordsForIndex();
    }

    public final long[] allocateWords(int wordsCount) {
        // The argument is the element count: 100 elements give 99 >>> 6 = 1 word for indices
        // 64..127, and 128 elements also give 1 word.
        long[] words = new long[(wordsCount - 1) >>> 6];
        if ((wordsCount & 63) != 0) {
            // Pre-marks the tail of the last word. The long shift uses count & 63, so for 100
            // elements this is -1L << 36, marking indices 100..127. A count that is a multiple of
            // 64 fills its last word exactly and needs no mask.
            words[ArraysKt.getLastIndex(words)] = -1L << wordsCount;
        }
        return words;
    }

    public final void setHighBit(int index) {
        long[] highWords = this.words;
        // Subtracts one because indices 0..63 live in lowWord; index 70 maps to words[0], bit 6.
        int i = (index >>> 6) - 1;
        highWords[i] = highWords[i] | (((long) 1) << (index & 63));
    }
}
