/*
 * Immutable holder of one size value fixed at construction.
 */
package com.smart.cleaner.model;

public class SizeInfo {
    public final long size;

    public SizeInfo(long size) {
        this.size = size;
    }

}
