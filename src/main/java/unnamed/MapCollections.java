/*
 * Provides live Set and Collection views of keys, values and entries over an index-based map that
 * subclasses expose through abstract primitives. Views address entries by index and column, where
 * column 0 is the key and 1 is the value. Each view is created once and cached, and every
 * operation reads or writes the backing storage, so changes show through in both directions. The
 * iterators and bulk removals adjust their position after removeAt, which requires removeAt to
 * shift later entries down by one. Static helpers run the bulk key operations through the Map
 * returned by getMap().
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

public abstract class MapCollections<K, V> {

    /**
     * Removes each element of the collection as a key and reports whether the map shrank.
     * Duplicates and absent keys change nothing.
     */
    public static <K, V> boolean removeAllKeys(Map<K, V> map, Collection<?> collection) {
        int size = map.size();
        Iterator<?> it = collection.iterator();
        while (it.hasNext()) {
            map.remove(it.next());
        }
        return size != map.size();
    }

    /**
     * Needs a key-set iterator that supports remove. The return value compares sizes, so it is
     * true only if at least one key was dropped.
     */
    public static <K, V> boolean retainAllKeys(Map<K, V> map, Collection<?> collection) {
        int size = map.size();
        Iterator<K> it = map.keySet().iterator();
        while (it.hasNext()) {
            if (!collection.contains(it.next())) {
                it.remove();
            }
        }
        return size != map.size();
    }

    /**
     * An empty collection yields true. The loop stops at the first missing key.
     */
    public static <K, V> boolean containsAllKeys(Map<K, V> map, Collection<?> collection) {
        Iterator<?> it = collection.iterator();
        while (it.hasNext()) {
            if (!map.containsKey(it.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Null until first requested, then reused for every later request.
     */
    public MapCollections<K, V>.EntrySetView entrySetView;
    public MapCollections<K, V>.KeySetView keySetView;
    public MapCollections<K, V>.ValuesView valuesView;

    public abstract Map<K, V> getMap();

    /**
     * Column selects the key (0) or the value (1) at the given index, as every caller in this
     * class passes it.
     */
    public abstract Object getElement(int index, int offset);

    public abstract void clearMap();

    public abstract int getSize();

    /**
     * A negative result means absent, since every caller tests for a result of at least 0.
     */
    public abstract int indexOfKey(Object obj);

    public abstract int indexOfValue(Object obj);

    public abstract void putEntry(K k, V v);

    /**
     * Later entries must move down one slot, because the iterators and removal loops re-read the
     * same index after calling this.
     */
    public abstract void removeAt(int i);

    public abstract V setValueAt(int i, V v);

    public Set<Map.Entry<K, V>> getEntrySet() {
        if (entrySetView == null) {
            entrySetView = new EntrySetView();
        }
        return entrySetView;
    }

    public Set<K> getKeySet() {
        if (keySetView == null) {
            keySetView = new KeySetView();
        }
        return keySetView;
    }

    public Collection<V> getValues() {
        if (valuesView == null) {
            valuesView = new ValuesView();
        }
        return valuesView;
    }

    /**
     * The result has exactly getSize() slots, filled from one column in index order.
     */
    public Object[] toObjectArray(int i) {
        int size = getSize();
        Object[] newArray = new Object[size];
        for (int i2 = 0; i2 < size; i2++) {
            newArray[i2] = getElement(i2, i);
        }
        return newArray;
    }

    /**
     * Follows the Collection.toArray(T[]) contract. A too-small array is replaced by a new one of
     * the same component type. For example, a length-5 array with 3 entries gets slots 0 to 2
     * filled and slot 3 set to null, and slot 4 is left untouched.
     */
    public <T> T[] toTypedArray(T[] array, int i) {
        int size = getSize();
        if (array.length < size) {
            array = (T[]) Array.newInstance(array.getClass().getComponentType(), size);
        }
        for (int i2 = 0; i2 < size; i2++) {
            array[i2] = (T) getElement(i2, i);
        }
        if (array.length > size) {
            array[size] = null;
        }
        return array;
    }

    public static <T> boolean setEquals(Set<T> set, Object obj) {
        if (set == obj) {
            return true;
        }
        if (obj instanceof Set) {
            Set set2 = (Set) obj;
            try {
                int size = set.size();
                // One-way containsAll is enough here, because two sets of equal size with one
                // holding all of the other must be equal.
                if (size == set2.size() && set.containsAll(set2)) {
                    return true;
                }
                return false;
            } catch (NullPointerException | ClassCastException unused) {
                return false;
            }
        }
        return false;
    }

    /**
     * The values collection allows repeated values, so it implements Collection, not Set. Adding
     * is unsupported because a value has no key to store it under.
     */
    public final class ValuesView implements Collection<V> {

        @Override // java.util.Collection
        public boolean add(V v) {
            throw new UnsupportedOperationException();
        }

        @Override // java.util.Collection
        public boolean addAll(Collection<? extends V> collection) {
            throw new UnsupportedOperationException();
        }

        @Override // java.util.Collection
        public void clear() {
            clearMap();
        }

        @Override // java.util.Collection
        public boolean contains(Object obj) {
            return indexOfValue(obj) >= 0;
        }

        @Override // java.util.Collection
        public boolean containsAll(Collection<?> collection) {
            Iterator<?> it = collection.iterator();
            while (it.hasNext()) {
                if (!contains(it.next())) {
                    return false;
                }
            }
            return true;
        }

        @Override // java.util.Collection
        public boolean isEmpty() {
            return getSize() == 0;
        }

        @Override // java.util.Collection, java.lang.Iterable
        public Iterator<V> iterator() {
            return new ColumnIterator<>(1);
        }

        @Override // java.util.Collection
        public boolean remove(Object obj) {
            // Removes a single entry, the one indexOfValue reports, even if the value appears more
            // than once.
            int indexOfValue = indexOfValue(obj);
            if (indexOfValue >= 0) {
                removeAt(indexOfValue);
                return true;
            }
            return false;
        }

        @Override // java.util.Collection
        public boolean removeAll(Collection<?> collection) {
            int size = getSize();
            boolean z = false;
            int i = 0;
            // After removeAt(i), i and size both step back, so the entry that shifted into slot i
            // is tested next. For example, with values [a, b, b] and {b}, slot 1 is removed twice
            // and the loop ends at size 1.
            while (i < size) {
                if (collection.contains(getElement(i, 1))) {
                    removeAt(i);
                    i--;
                    size--;
                    z = true;
                }
                i++;
            }
            return z;
        }

        @Override // java.util.Collection
        public boolean retainAll(Collection<?> collection) {
            int size = getSize();
            boolean z = false;
            int i = 0;
            while (i < size) {
                if (!collection.contains(getElement(i, 1))) {
                    removeAt(i);
                    i--;
                    size--;
                    z = true;
                }
                i++;
            }
            return z;
        }

        @Override // java.util.Collection
        public int size() {
            return getSize();
        }

        @Override // java.util.Collection
        public Object[] toArray() {
            return toObjectArray(1);
        }

        @Override // java.util.Collection
        public <T> T[] toArray(T[] tArr) {
            return (T[]) toTypedArray(tArr, 1);
        }
    }

    /**
     * Key operations use the index primitives, except containsAll, removeAll and retainAll, which
     * go through the Map from getMap().
     */
    public final class KeySetView implements Set<K> {

        @Override // java.util.Set, java.util.Collection
        public boolean add(K k) {
            throw new UnsupportedOperationException();
        }

        @Override // java.util.Set, java.util.Collection
        public boolean addAll(Collection<? extends K> collection) {
            throw new UnsupportedOperationException();
        }

        @Override // java.util.Set, java.util.Collection
        public void clear() {
            clearMap();
        }

        @Override // java.util.Set, java.util.Collection
        public boolean contains(Object obj) {
            return indexOfKey(obj) >= 0;
        }

        @Override // java.util.Set, java.util.Collection
        public boolean containsAll(Collection<?> collection) {
            return containsAllKeys(getMap(), collection);
        }

        @Override // java.util.Set, java.util.Collection
        public boolean isEmpty() {
            return getSize() == 0;
        }

        @Override // java.util.Set, java.util.Collection, java.lang.Iterable
        public Iterator<K> iterator() {
            return new ColumnIterator<>(0);
        }

        @Override // java.util.Set, java.util.Collection
        public boolean remove(Object obj) {
            int i = indexOfKey(obj);
            if (i >= 0) {
                removeAt(i);
                return true;
            }
            return false;
        }

        @Override // java.util.Set, java.util.Collection
        public boolean removeAll(Collection<?> collection) {
            return removeAllKeys(getMap(), collection);
        }

        @Override // java.util.Set, java.util.Collection
        public boolean retainAll(Collection<?> collection) {
            return retainAllKeys(getMap(), collection);
        }

        @Override // java.util.Set, java.util.Collection
        public int size() {
            return getSize();
        }

        @Override // java.util.Set, java.util.Collection
        public Object[] toArray() {
            return toObjectArray(0);
        }

        @Override // java.util.Set, java.util.Collection
        public <T> T[] toArray(T[] tArr) {
            return (T[]) toTypedArray(tArr, 0);
        }

        @Override // java.util.Set
        public boolean equals(Object obj) {
            return MapCollections.setEquals(this, obj);
        }

        @Override // java.util.Set
        public int hashCode() {
            // Sums key hashes with null counting as 0, matching the Set.hashCode contract so it
            // agrees with any equal Set.
            int result = 0;
            for (int i = getSize() - 1; i >= 0; i--) {
                Object element = getElement(i, 0);
                result += element == null ? 0 : element.hashCode();
            }
            return result;
        }
    }

    /**
     * Entries are added through putEntry. Removal, bulk removal and array conversion are
     * unsupported.
     */
    public final class EntrySetView implements Set<Map.Entry<K, V>> {

        @Override // java.util.Set, java.util.Collection
        public boolean add(Map.Entry<K, V> entry) {
            throw new UnsupportedOperationException();
        }

        @Override // java.util.Set, java.util.Collection
        public boolean addAll(Collection<? extends Map.Entry<K, V>> collection) {
            // Reports true only when the entry count changed, so a put that keeps the count the
            // same reports false.
            int size = getSize();
            Iterator<? extends Map.Entry<K, V>> it = collection.iterator();
            while (it.hasNext()) {
                Map.Entry<K, V> entry = it.next();
                putEntry(entry.getKey(), entry.getValue());
            }
            return size != getSize();
        }

        @Override // java.util.Set, java.util.Collection
        public void clear() {
            clearMap();
        }

        @Override // java.util.Set, java.util.Collection
        public boolean contains(Object obj) {
            if (obj instanceof Map.Entry) {
                Map.Entry<K, V> entry = (Map.Entry) obj;
                int indexOfKey = indexOfKey(entry.getKey());
                // Matches only when the key exists and its stored value equals the given one.
                // Objects.equals lets null values compare.
                return indexOfKey >= 0 && Objects.equals(getElement(indexOfKey, 1), entry.getValue());
            }
            return false;
        }

        @Override // java.util.Set, java.util.Collection
        public boolean containsAll(Collection<?> collection) {
            Iterator<?> it = collection.iterator();
            while (it.hasNext()) {
                if (!contains(it.next())) {
                    return false;
                }
            }
            return true;
        }

        @Override // java.util.Set, java.util.Collection
        public boolean isEmpty() {
            return getSize() == 0;
        }

        @Override // java.util.Set, java.util.Collection, java.lang.Iterable
        public Iterator<Map.Entry<K, V>> iterator() {
            return new MapEntryIterator();
        }

        @Override // java.util.Set, java.util.Collection
        public boolean remove(Object obj) {
            throw new UnsupportedOperationException();
        }

        @Override // java.util.Set, java.util.Collection
        public boolean removeAll(Collection<?> collection) {
            throw new UnsupportedOperationException();
        }

        @Override // java.util.Set, java.util.Collection
        public boolean retainAll(Collection<?> collection) {
            throw new UnsupportedOperationException();
        }

        @Override // java.util.Set, java.util.Collection
        public int size() {
            return getSize();
        }

        @Override // java.util.Set, java.util.Collection
        public Object[] toArray() {
            throw new UnsupportedOperationException();
        }

        @Override // java.util.Set, java.util.Collection
        public <T> T[] toArray(T[] tArr) {
            throw new UnsupportedOperationException();
        }

        @Override // java.util.Set
        public boolean equals(Object obj) {
            return MapCollections.setEquals(this, obj);
        }

        @Override // java.util.Set
        public int hashCode() {
            int result = 0;
            // Sums key hash XOR value hash per entry, the Map.Entry hash rule, so equal entry sets
            // produce equal sums.
            for (int i = getSize() - 1; i >= 0; i--) {
                Object element = getElement(i, 0);
                Object element2 = getElement(i, 1);
                result += (element == null ? 0 : element.hashCode()) ^ (element2 == null ? 0 : element2.hashCode());
            }
            return result;
        }
    }

    /**
     * The iterator is itself the entry that next() returns. Each call moves that same object to
     * the following index, so a kept entry changes as iteration proceeds. entryValid is false
     * before the first next() and after remove(), and every entry method throws in that state.
     */
    public final class MapEntryIterator implements Iterator<Map.Entry<K, V>>, Map.Entry<K, V> {

        public boolean entryValid;

        public int end;

        public int index;

        public MapEntryIterator() {
            // end is the last valid index and index starts one before the first. For an empty map,
            // end is -1, so hasNext is false at once.
            this.end = getSize() - 1;
            this.index = -1;
        }

        @Override // java.util.Map.Entry
        public boolean equals(Object k) {
            if (!this.entryValid) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            }
            if (k instanceof Map.Entry) {
                Map.Entry entry = (Map.Entry) k;
                return Objects.equals(entry.getKey(), getElement(this.index, 0)) && Objects.equals(entry.getValue(), getElement(this.index, 1));
            }
            return false;
        }

        @Override // java.util.Map.Entry
        public K getKey() {
            if (!this.entryValid) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            }
            return (K) getElement(this.index, 0);
        }

        @Override // java.util.Map.Entry
        public V getValue() {
            if (!this.entryValid) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            }
            return (V) getElement(this.index, 1);
        }

        @Override // java.util.Map.Entry
        public int hashCode() {
            if (!this.entryValid) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            }
            Object element = getElement(this.index, 0);
            Object element2 = getElement(this.index, 1);
            return (element == null ? 0 : element.hashCode()) ^ (element2 == null ? 0 : element2.hashCode());
        }

        @Override // java.util.Iterator
        public boolean hasNext() {
            return this.index < this.end;
        }

        @Override // java.util.Iterator
        public Map.Entry<K, V> next() {
            if (hasNext()) {
                this.index++;
                this.entryValid = true;
                return this;
            }
            throw new NoSuchElementException();
        }

        @Override // java.util.Iterator
        public void remove() {
            if (this.entryValid) {
                // Stepping index and end back means the next call to next() lands on the entry
                // that shifted into the removed slot. Clearing entryValid allows only one remove
                // per next().
                removeAt(this.index);
                this.index--;
                this.end--;
                this.entryValid = false;
                return;
            }
            throw new IllegalStateException();
        }

        @Override // java.util.Map.Entry
        public V setValue(V v) {
            if (!this.entryValid) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            }
            // Writes through to the backing storage and returns whatever setValueAt returns.
            return setValueAt(this.index, v);
        }

        @Override // java.util.Map.Entry
        public String toString() {
            return getKey() + "=" + getValue();
        }
    }

    /**
     * Iterates one column: keys for 0, values for 1. size is captured at creation and changed only
     * by this iterator's own remove.
     */
    public final class ColumnIterator<T> implements Iterator<T> {

        /**
         * Set by next() and cleared by remove(), so each next() allows at most one removal.
         */
        public boolean canRemove;

        public final int column;
        public int index;
        public int size;

        public ColumnIterator(int i) {
            this.canRemove = false;
            this.column = i;
            this.size = getSize();
        }

        @Override // java.util.Iterator
        public boolean hasNext() {
            return this.index < this.size;
        }

        @Override // java.util.Iterator
        public T next() {
            if (hasNext()) {
                T t = (T) getElement(this.index, this.column);
                this.index++;
                this.canRemove = true;
                return t;
            }
            throw new NoSuchElementException();
        }

        @Override // java.util.Iterator
        public void remove() {
            if (this.canRemove) {
                // index is decremented first so removeAt targets the element just returned. For
                // example, after next() returned slot 2 (index now 3), slot 2 is removed and the
                // next call reads the element that moved into slot 2.
                this.index--;
                this.size--;
                this.canRemove = false;
                removeAt(this.index);
                return;
            }
            throw new IllegalStateException();
        }
    }
}
