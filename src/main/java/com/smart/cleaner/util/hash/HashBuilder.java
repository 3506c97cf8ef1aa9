package com.smart.cleaner.util.hash;

/**
 * Builds a hash code from a sequence of values, 31 * hash + value's hash for each, null counting
 * as 0, so that objects equal field by field hash alike.
 */
public class HashBuilder {

    private static final int SEED = 17;
    private static final int MULTIPLIER = 31;

    private int hash = SEED;

    public HashBuilder append(Object value) {
        hash = hash * MULTIPLIER + (value == null ? 0 : value.hashCode());
        return this;
    }

    public HashBuilder add(Object value) {
        return append(value);
    }

    public HashBuilder append(long value) {
        hash = hash * MULTIPLIER + (int) (value ^ (value >>> 32));
        return this;
    }

    public HashBuilder append(int value) {
        hash = hash * MULTIPLIER + value;
        return this;
    }

    public HashBuilder append(boolean value) {
        hash = hash * MULTIPLIER + (value ? 1 : 0);
        return this;
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HashBuilder && ((HashBuilder) o).hash == hash;
    }
}
