/*
 * Creates a bounded LinkedBlockingDeque; a requested capacity below 1, such as 0 or -5, is raised
 * to 1.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingDeque;

public class QueueFactory {
    public <E> LinkedBlockingDeque<E> createDeque(int minSize) {
        if (minSize < 1) {
            minSize = 1;
        }
        return new LinkedBlockingDeque<E>(minSize);
    }
}
