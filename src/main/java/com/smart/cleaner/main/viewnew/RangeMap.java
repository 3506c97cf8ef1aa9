/*
 * Maps inclusive integer ranges to values and looks a value up by scanning the ranges in the order
 * they were attached. A Range is built by newRange() and configured through chained setters, and
 * it becomes searchable only after attach(), which appends it to the map that created it.
 */
package com.smart.cleaner.main.viewnew;

import java.util.ArrayList;
import java.util.List;

public class RangeMap<T> {
    private List<Range> ranges = new ArrayList<>();

    public Range newRange() {
        return new Range();
    }

    /**
     * The first match wins, so earlier ranges take precedence over overlapping later ones; the
     * result is null when nothing matches.
     */
    public T find(int target) {
        for (Range range : ranges) {
            if (range.contains(target)) {
                return range.value;
            }
        }
        return null;
    }

    private void addRange(Range range) {
        ranges.add(range);
    }

    public class Range {

        /**
         * Both bounds default to 0, so a range with neither setter called matches only 0.
         */
        private int min;
        private int max;
        private T value;

        public Range setMin(int min) {
            this.min = min;
            return this;
        }

        public Range setMax(int max) {
            this.max = max;
            return this;
        }

        public boolean contains(int target) {
            return target <= max && target >= min;
        }

        public Range setValue(T value) {
            this.value = value;
            return this;
        }

        public RangeMap attach() {
            addRange(this);
            return RangeMap.this;
        }
    }
}
