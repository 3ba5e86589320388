/*
 * Presents a ConcurrentMap's keys as a live Set: reads and removals go straight to the delegate
 * map, while add and addAll always throw UnsupportedOperationException. Iteration walks the
 * delegate's entry set and yields keys, and removing through the iterator removes that entry from
 * the map. The bulk operations are built from contains, remove and the iterator, so their results
 * reflect the map at each step rather than one snapshot.
 */
package unnamed;

import io.ktor.util.collections.ConcurrentMap;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class ConcurrentMapKeySet<Key, Value> implements Set<Key>, KMappedMarker {
    public final ConcurrentMap<Key, Value> delegate;

    public ConcurrentMapKeySet(ConcurrentMap<Key, Value> delegate) {
        this.delegate = delegate;
        SharedState.makeShared(this);
    }

    @Override
    public boolean add(Key element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection<? extends Key> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean containsAll(Collection<? extends Object> collection) {
        // An empty collection leaves result true; otherwise the scan stops at the first element
        // that is not a key.
        boolean result = true;
        if (!collection.isEmpty()) {
            Iterator<?> iterator = collection.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                if (!contains(iterator.next())) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public boolean retainAll(Collection<? extends Object> collection) {
        // Keys missing from the given collection are removed through the iterator, which writes
        // through to the map; true if at least one was removed.
        Iterator<Key> iterator = iterator();
        boolean removed = false;
        while (iterator.hasNext()) {
            if (!collection.contains(iterator.next())) {
                iterator.remove();
                removed = true;
            }
        }
        return removed;
    }

    @Override
    public boolean removeAll(Collection<? extends Object> collection) {
        boolean removed = false;
        // Each element is removed in turn; the result is true if any removal changed the map, so a
        // repeated element counts only once.
        for (Object element : collection) {
            if (remove(element)) {
                removed = true;
            }
        }
        return removed;
    }

    public int count() {
        return this.delegate.size();
    }

    @Override
    public void clear() {
        this.delegate.clear();
    }

    @Override
    public boolean contains(Object obj) {
        // Null is reported as absent without asking the delegate.
        if (obj == null) {
            return false;
        }
        return this.delegate.containsKey(obj);
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public Iterator<Key> iterator() {
        return new KeyIterator();
    }

    private final class KeyIterator implements Iterator<Key>, KMappedMarker {
        private final Iterator<Map.Entry<Key, Value>> entries;

        KeyIterator() {
            this.entries = ConcurrentMapKeySet.this.delegate.entrySet().iterator();
            SharedState.makeShared(this);
        }

        @Override
        public boolean hasNext() {
            return this.entries.hasNext();
        }

        @Override
        public Key next() {
            return this.entries.next().getKey();
        }

        @Override
        public void remove() {
            this.entries.remove();
        }
    }

    @Override
    public boolean remove(Object obj) {
        // Null gives false; otherwise true only when the delegate returned a non-null previous
        // value for the key.
        if (obj == null) {
            return false;
        }
        return this.delegate.remove(obj) != null;
    }

    @Override
    public final int size() {
        return count();
    }

    @Override
    public Object[] toArray() {
        // Both toArray forms are delegated to Kotlin's CollectionToArray helper.
        return CollectionToArray.toArray(this);
    }

    @Override
    public <T> T[] toArray(T[] tArr) {
        return (T[]) CollectionToArray.toArray(this, tArr);
    }
}
