/*
 * Moves the k largest of the first size array elements to the end of that range in ascending
 * order, using an in-place max-heap. selectTopK handles one or two elements directly and otherwise
 * wraps the caller's array in ArrayHeap. heapSelect then heapifies the prefix and calls
 * extractTop, which repeatedly swaps the root to the end and shrinks the heap. Only the last k
 * slots are sorted; the order of the rest is unspecified.
 */
package com.smart.cleaner.util;

import java.util.Arrays;

public class PartialSorter {
    /**
     * 对数组前 size 个元素做部分堆排序：把其中最大的 k 个元素依次移到末尾（升序）。
     * 参数为空或不为正时返回 false。
     */
    public static <T extends Comparable<? super T>> boolean selectTopK(T[] base, int size, int k) {
        if (base == null || size <= 0 || k <= 0 ) {
            return false;
        }
        if (size == 1) {
            return true;
        } else if (size == 2) {
            Arrays.sort(base, 0, 2);
            return true;
        } else {
            // The heap views the caller's array directly, so all swaps happen in base itself.
            IndexedHeap heap = new ArrayHeap<T>(base, size);
            return heapSelect(heap, k);
        }
    }
    
    /**
     * Max-heap sift-down bounded by the current heap.size(). At each level it swaps the node with
     * its larger child until neither child is larger.
     */
    private static boolean siftDown(IndexedHeap heap, int i) {
        int size = heap.size();
        while (true) {
            int largest = i;
            int left = leftChild(i);
            int right = rightChild(i);
            if (left < size && heap.compareAt(largest, left) < 0) {
                largest = left;
            }
            if (right < size && heap.compareAt(largest, right) < 0) {
                largest = right;
            }
            if (largest != i) {
                heap.swap(largest, i);
                i = largest;
            } else {
                return true;
            }
        }
    }

    private static boolean heapSelect(IndexedHeap heap, int k) {
        if (heap == null || heap.size() < 3 || k == 0) {
            return false;
        }

        boolean ok = buildHeap(heap);
        if (!ok) {
            return ok;
        }
        
        return extractTop(heap, k);
    }

    /**
     * Heapifies bottom-up from the parent of the last element. For example, with size 5, s is 4
     * and p is 1, so nodes 1 then 0 are sifted.
     */
    private static boolean buildHeap(IndexedHeap heap) {
        boolean ok = true;
        int s = heap.size() - 1; // location of last element
        int p = parent(s); // location of parent of last element
        while (p >= 0) {
            ok = siftDown(heap, p);
            if (!ok) {
                break;
            }
            p--;
        }
        return ok;
    }

    /**
     * Each round puts the current maximum at index size-1. For example, with size 3 and k 2, the
     * max goes to index 2, the heap shrinks to 2, and the next max goes to index 1. When k is at
     * least size, the shrink reaching 0 ends the loop, and the whole prefix ends up sorted.
     */
    private static boolean extractTop(IndexedHeap heap, int k) {
        boolean ok = true;
        
        while (true) {
            int size = heap.size();
            heap.swap(0, size - 1);

            // 最后一次交换后不再缩堆和下沉
            if (--k <= 0) {
                break;
            }
            
            // Shrinking excludes the just-placed maximum, so the following sift-down cannot move
            // it.
            size = heap.shrink();
            if (size <= 0) {
                break;
            }

            ok = siftDown(heap, 0);
            if (!ok) {
                break;
            }
        }

        return ok;
    }

    /**
     * Zero-based indexing: children of i are 2i+1 and 2i+2. parent(0) yields -1 through the
     * arithmetic shift.
     */
    private static final int parent(final int i) {
        return (i - 1) >> 1;
    }

    private static final int leftChild(final int i) {
        return (i << 1) + 1;
    }

    private static final int rightChild(final int i) {
        return (i << 1) + 2;
    }
    
    private interface IndexedHeap {
        int size();
        int shrink();
        int compareAt(int i, int j);
        void swap(int i, int j);
    }

    /**
     * size starts as the caller's prefix length and only decreases through shrink().
     */
    private static class ArrayHeap<T extends Comparable<? super T>> implements IndexedHeap {
        private final T[] array;
        private int size = 0;
        
        public ArrayHeap(T[] base, int size) {
            array = base;
            this.size = size;
        }

        @Override
        public int size() {
            return size;
        }
        
        @Override
        public int shrink() {
            return --size;
        }

        @Override
        public int compareAt(int i, int j) {
            return array[i].compareTo(array[j]);
        }

        @Override
        public void swap(int i, int j) {
            T tmp = array[i];
            array[i] = array[j];
            array[j] = tmp;
        }
    }
}
