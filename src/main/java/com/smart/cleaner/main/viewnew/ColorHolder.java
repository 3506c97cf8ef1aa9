/*
 * Wraps one color int, read by HomeDashViewNew.setRealGrade to tint text.
 */
package com.smart.cleaner.main.viewnew;

public class ColorHolder {
    public int   color;

    public ColorHolder(int from, int color) {
        this.color = color;
    }
}
