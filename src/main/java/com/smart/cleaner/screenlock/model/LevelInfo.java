/*
 * Mutable holder pairing a public float ratio with a public int level.
 */
package com.smart.cleaner.screenlock.model;

public class LevelInfo {
    public float ratio;
    public int level;

    public LevelInfo(float ratio, int level) {
        this.ratio = ratio;
        this.level = level;
    }
}
