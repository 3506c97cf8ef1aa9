/*
 * Holds an array of sizes; JunkModel sums the first element for its download and Bluetooth totals.
 */
package com.smart.cleaner.junk.engine.bean;

public class SizeHolder {
    public long[] sizes;
}
