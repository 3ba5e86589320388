/*
 * Presents a ConcurrentMap as a mutable set of its key-value entries without storing anything
 * itself. Size, emptiness, clear and iteration go straight to the map. Each single-entry operation
 * becomes a put, a get or a conditional remove on the map. The bulk operations loop over the
 * single-entry ones. retainAll works through the iterator, whose remove deletes from the map's own
 * entry set.
 */
package unnamed;

import io.ktor.util.collections.ConcurrentMap;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class ConcurrentMapEntrySet<Key, Value> implements Set<Map.Entry<Key, Value>>, KMappedMarker {
    /**
     * The backing map; every read and write of this set lands here, so changes made through the
     * map show up in the set and the reverse.
     */
    public final ConcurrentMap<Key, Value> delegate;

    public ConcurrentMapEntrySet(ConcurrentMap<Key, Value> concurrentMap) {
        Intrinsics.checkNotNullParameter(concurrentMap, "delegate");
        this.delegate = concurrentMap;
        SharedState.makeShared(this);
    }

    public int getSize() {
        return this.delegate.size();
    }

    @Override // java.util.Set, java.util.Collection
    public boolean addAll(Collection<? extends Map.Entry<Key, Value>> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        boolean z = false;
        for (Map.Entry<Key, Value> entry : collection) {
            // add is called before z is read, so every entry is written even after an earlier one
            // has already changed the map.
            if (add(entry) || z) {
                z = true;
            }
        }
        return z;
    }

    @Override // java.util.Set, java.util.Collection
    public void clear() {
        this.delegate.clear();
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean contains(Object obj) {
        // Anything that is not a mutable map entry by Kotlin's type check is reported absent
        // instead of failing.
        return !TypeIntrinsics.isMutableMapEntry(obj) ? false : containsEntry((Map.Entry) obj);
    }

    @Override // java.util.Set, java.util.Collection
    public boolean containsAll(Collection<? extends Object> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        Iterable<Object> iterable = (Iterable) collection;
        // An empty argument returns true without looking at the map.
        if (!((Collection) iterable).isEmpty()) {
            for (Object obj : iterable) {
                if (!contains((Map.Entry) obj)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override // java.util.Set, java.util.Collection
    public boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    @Override // java.util.Set, java.util.Collection, java.lang.Iterable
    public Iterator<Map.Entry<Key, Value>> iterator() {
        final class EntryIterator implements Iterator<Map.Entry<Key, Value>>, KMappedMarker {
            /**
             * Wraps the map's own entry-set iterator, so next hands out the map's entries and
             * remove deletes the current mapping from the map.
             */
            public final Iterator<Map.Entry<Key, Value>> iterator = delegate.entrySet().iterator();

            @Override // java.util.Iterator
            public boolean hasNext() {
                return this.iterator.hasNext();
            }

            @Override // java.util.Iterator
            public Map.Entry<Key, Value> next() {
                return this.iterator.next();
            }

            @Override // java.util.Iterator
            public void remove() {
                this.iterator.remove();
            }
        }
        return new EntryIterator();
    }

    public boolean removeEntry(Map.Entry<Key, Value> entry) {
        Intrinsics.checkNotNullParameter(entry, "element");
        // Removes the mapping only when the key maps to an equal value. For example, removing
        // (k,2) leaves a stored (k,1) in place.
        return this.delegate.remove(entry.getKey(), entry.getValue());
    }

    @Override // java.util.Set
    public final boolean remove(Object obj) {
        // Objects that are not mutable map entries are reported as not removed and leave the map
        // untouched.
        return !TypeIntrinsics.isMutableMapEntry(obj) ? false : removeEntry((Map.Entry) obj);
    }

    @Override // java.util.Set, java.util.Collection
    public boolean removeAll(Collection<? extends Object> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        boolean z = false;
        for (Object obj : collection) {
            // As in addAll, remove runs before z is read, so every element is tried; the result is
            // true if at least one removal happened.
            if (remove((Map.Entry) obj) || z) {
                z = true;
            }
        }
        return z;
    }

    @Override // java.util.Set, java.util.Collection
    public boolean retainAll(Collection<? extends Object> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        Iterator<Map.Entry<Key, Value>> it = iterator();
        boolean z = false;
        while (it.hasNext()) {
            // Entries absent from the argument are dropped through the iterator, which deletes
            // them from the map during the loop.
            if (!collection.contains(it.next())) {
                it.remove();
                z = true;
            }
        }
        return z;
    }

    @Override // java.util.Set, java.util.Collection
    public final int size() {
        return getSize();
    }

    @Override // java.util.Set, java.util.Collection
    public Object[] toArray() {
        return CollectionToArray.toArray(this);
    }

    @Override // java.util.Set, java.util.Collection
    public <T> T[] toArray(T[] tArr) {
        Intrinsics.checkNotNullParameter(tArr, "array");
        return (T[]) CollectionToArray.toArray(this, tArr);
    }

    @Override // java.util.Set, java.util.Collection
    public boolean add(Map.Entry<Key, Value> entry) {
        Intrinsics.checkNotNullParameter(entry, "element");
        // put returns the previous value, so the result is false only when the key already held an
        // equal value: with k mapped to 1, adding (k,1) returns false, while adding (k,2) replaces
        // the value and returns true.
        return !Intrinsics.areEqual(this.delegate.put(entry.getKey(), entry.getValue()), entry.getValue());
    }

    public boolean containsEntry(Map.Entry<Key, Value> entry) {
        Intrinsics.checkNotNullParameter(entry, "element");
        // Matches on key and value together: with k mapped to 1, (k,1) is contained but (k,2) is
        // not.
        return Intrinsics.areEqual(this.delegate.get(entry.getKey()), entry.getValue());
    }
}
