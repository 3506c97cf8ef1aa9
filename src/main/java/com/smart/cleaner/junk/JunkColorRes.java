/*
 * Holds a single int id, set once in a static initializer.
 */
package com.smart.cleaner.junk;

public final class JunkColorRes {
    public static final int junk_gradient_colors;

    static {
        junk_gradient_colors = 2130903059;
    }
}
