/*
 * Holds one public static int, shared process-wide, that starts at zero.
 */
package com.smart.cleaner.state;

public final class SharedCounter {
    public static int count;
}
