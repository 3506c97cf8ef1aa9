/*
 * Holds a single public label string.
 */
package com.smart.cleaner.screenlock;

public class ScreenLockInfo {
    public String label;

}
