package unnamed;

import kotlinx.coroutines.internal.LockFreeLinkedListHead;

/**
 * A state that tells whether it is active and gives the list that holds it.
 */
public interface Marker {
    boolean isActive();

    LockFreeLinkedListHead self();
}
