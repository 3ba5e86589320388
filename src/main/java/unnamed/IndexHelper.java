package unnamed;

import java.util.List;

/**
 * Index mapping for ListDelegate, a reversed view: index i of the view is index lastIndex - i of
 * the backing list.
 */
public final class IndexHelper {
    public static final int toDelegateIndex(List<?> view, int index) {
        int lastIndex = view.size() - 1;
        if (index < 0 || index > lastIndex) {
            throw new IndexOutOfBoundsException("Element index " + index + " must be in range [0.." + lastIndex + "].");
        }
        return lastIndex - index;
    }
}
