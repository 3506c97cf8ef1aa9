/*
 * Thread-safe record of values already seen, backed by a synchronized HashSet.
 */
package com.smart.cleaner.junk.engine.task;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Thread-safe set of values already seen.
 */
public class UniqueSet<T> {
    private final Set<T> values = Collections.synchronizedSet(new HashSet<T>());

    public boolean contains(T value) {
        return values.contains(value);
    }

    /**
     * Returns false for a value already present; only add is a single atomic check-and-insert,
     * while contains followed by add is not.
     */
    public boolean add(T value) {
        return values.add(value);
    }

}
