/*
 * Fixed-capacity ring buffer that keeps the most recent elements: add writes at end and, once
 * full, advances start so the oldest element is overwritten, while get and toList read from oldest
 * to newest relative to start.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CircularBuffer<E extends Object> {
    public int start;
    public int end;
    public int count;
    public int capacity;
    public E[] buffer;

    public CircularBuffer(int capacity) throws IllegalArgumentException {
        if (capacity < 1) {
            throw new IllegalArgumentException("The maxSize argument (" + capacity + ") is not a positive integer.");
        }
        allocate(capacity);
    }

    /**
     * With capacity 3, adding a, b, c, d leaves buffer [d, b, c], start 1, end 1 and count 3, so
     * get(0) is b.
     */
    public void add(E element) {
        buffer[end] = element;
        end++;

        if (end == capacity) {
            end = 0;
        }
        if (count < capacity) {
            count++;
        } else {
            start++;

            if (start == capacity) {
                start = 0;
            }
        }
    }

    public List<E> toList() {
        List<E> list = new ArrayList<>();
        for (int i = 0; i < size(); i++) {
            list.add(get(i));
        }
        return list;
    }

    public final void allocate(int capacity) {
        this.capacity = capacity;
        buffer = (E[]) new Object[capacity];
        start = 0;
        end = 0;
        count = 0;
    }

    public int size() {
        return count;
    }

    public E get(int i) {
        // Out-of-range indexes return null instead of throwing.
        if (i < 0 || i >= count) {
            return null;
        }

        return (buffer[(start + i) % capacity]);
    }

}
