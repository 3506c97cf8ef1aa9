package com.smart.cleaner.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Base for array-backed maps, providing a key set view over the stored entries.
 */
abstract class ArrayMapBase<K,V> {
    /**
     * Return the number of items in this array map.
     */
    protected abstract int entryCount();

    /**
     * Return the element at the given index in the array.
     */
    protected abstract Object elementAt(int index, int offset);

    /**
     * Return the index of the value for the given key.
     */
    protected abstract int indexOf(Object key);

    /**
     * Remove all of the items from the array.
     */
    protected abstract void clearEntries();

    /**
     * Remove an existing key.
     */
    protected abstract void removeAt(int index);

    protected abstract Map<K, V> getMap();


    /**
     * Helper for {@link KeySet#toArray()}
     */

    public Object[] toObjectArray(int offset) {
        // Copies the element at each index with the given offset into a new array; KeySet passes
        // offset 0. An empty map gives an empty array.
        final int N = entryCount();
        Object[] result = new Object[N];
        for (int i = 0; i < N; i++) {
            result[i] = elementAt(i, offset);
        }
        return result;
    }

    /**
     * Follows the Collection.toArray(T[]) contract. An array that is too short is replaced by a
     * new one of the same component type and length entryCount(). A longer array is reused, and the
     * slot after the last element is set to null. Example: 3 entries into a length-5 array fill
     * 0..2, null index 3 and leave index 4 unchanged.
     */
    @SuppressWarnings("unchecked")
    public <T> T[] toTypedArray(T[] array, int offset) {
        final int N = entryCount();
        if (array.length < N) {
            @SuppressWarnings("unchecked")
            T[] newArray
                    = (T[]) Array.newInstance(array.getClass().getComponentType(), N);
            array = newArray;
        }
        for (int i = 0; i < N; i++) {
            array[i] = (T) elementAt(i, offset);
        }
        if (array.length > N) {
            array[N] = null;
        }
        return array;
    }


    /**
     * Helper for {@link #keySet()}
     */
    final class KeyIterator<T> implements Iterator<T> {
        private final int offset;
        /**
         * Size is taken when the iterator is created, and only remove() on this iterator keeps it
         * in step.
         */
        private int expectedSize;
        private int index;
        private boolean canRemove = false;

        KeyIterator(int offset) {
            this.offset = offset;
            this.expectedSize = entryCount();
        }

        public boolean hasNext() {
            return index < expectedSize;
        }

        public T next() {
            final T res = (T) elementAt(index, offset);
            index++;
            canRemove = true;
            return res;
        }

        public void remove() {
            if (!canRemove) {
                throw new IllegalStateException();
            }
            // Stepping back makes the next call read the same index again, which assumes removeAt
            // moves later entries down by one. canRemove allows only one remove per next().
            index--;
            expectedSize--;
            canRemove = false;
            removeAt(index);
        }
    }

    /**
     * Helper class for {@link #keySet()}
     */
    final class KeySet implements java.util.Set<K> {
        public boolean add(K object) {
            throw new UnsupportedOperationException();
        }

        public boolean addAll(Collection<? extends K> collection) {
            throw new UnsupportedOperationException();
        }

        public void clear() {
            // Clearing this view clears the backing entries.
            clearEntries();
        }

        public boolean contains(Object object) {
            // A negative index means the key is absent.
            return indexOf(object) >= 0;
        }

        public boolean containsAll(Collection<?> collection) {
            getMap();
            for (Object o : collection) {
                if (!contains(o)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean equals(Object object) {
            return setEquals(this, object);
        }

        @SuppressWarnings("unchecked")
        public int hashCode() {
            // Sums element hashes, with null counting as 0, as the Set contract requires so that
            // equal sets hash alike.
            int result = 0;
            for (int i = entryCount() - 1; i >= 0; i--) {
                Object obj = elementAt(i, 0);
                result += (obj != null) ? obj.hashCode() : 0;
            }
            return result;
        }

        public boolean isEmpty() {
            return entryCount() == 0;
        }

        public Iterator<K> iterator() {
            return new KeyIterator<K>(0);
        }

        public boolean remove(Object object) {
            int index = indexOf(object);
            if (index >= 0) {
                removeAt(index);
                return true;
            }
            return false;
        }

        public boolean removeAll(Collection<?> collection) {
            getMap();
            // always fails with a NullPointerException
            throw null;
        }

        public boolean retainAll(Collection<?> collection) {
            getMap();
            // always fails with a NullPointerException
            throw null;
        }

        public int size() {
            return entryCount();
        }

        public Object[] toArray() {
            return toObjectArray(0);
        }

        public <T> T[] toArray(T[] array) {
            return toTypedArray(array, 0);
        }
    }

    public Set<K> keySet() {
        // Created on the first call and reused afterwards; it reads the entries live rather than
        // copying them.
        return this.keySet == null ? (this.keySet = new KeySet()) : keySet;
    }
    // cached key set view
    ArrayMapBase<K,V>.KeySet keySet;

    /**
     * Set equality helper.
     */
    public static <T> boolean setEquals(Set<T> set, Object object) {
        if (set == object) {
            return true;
        }
        // Equal only to a Set of the same size whose elements this set all contains. Any exception
        // from the cast or the check gives false instead of being thrown.
        if (object instanceof Set) {
            Set<T> s;
            try {
                s = (Set<T>) object;
                return (set.size() == s.size()) && set.containsAll(s);
            } catch (Exception e) {
                // Do nothing
            }
        }
        return false;
    }
}
