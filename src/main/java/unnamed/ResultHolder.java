/*
 * Holder type that fixes its BaseHolder parameter to Unit and declares nothing more.
 */
package unnamed;

import kotlin.Unit;

public interface ResultHolder<V> extends BaseHolder<Unit> {
}
