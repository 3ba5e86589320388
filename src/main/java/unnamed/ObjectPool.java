/*
 * Contract for a pool that lends instances (or null when none), accepts returns with a success
 * flag, and is filled from an array.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ObjectPool<T> {
  @Nullable
  T acquire();

  boolean release(@NotNull T instance);

  void fillFrom(@NotNull T[] source, int length);
}
