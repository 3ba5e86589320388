package unnamed;

import java.util.Comparator;

public class ComparisonUtils {

  /**
   * Compares two nullable values, ordering null before any other value.
   */
  public static final <T extends Comparable<?>> int compareValues(T a, T b) {
    if (a == b) {
      return 0;
    } else if (a == null) {
      return -1;
    } else {
      return b == null ? 1 : ((Comparable<Object>) a).compareTo(b);
    }
  }

  /**
   * Returns a comparator that compares {@link Comparable} objects in natural order.
   */
  public static final <T extends Comparable<? super T>> Comparator<T> naturalOrder() {
    return (Comparator<T>) (Comparator) NaturalOrderComparator.INSTANCE;
  }

}
