package unnamed;

/**
 * Resolves an int index either to a BufferPool or to another int index.
 */
public interface IndexLookup {
    BufferPool resolveItem(int index);

    int resolveIndex(int index);
}
