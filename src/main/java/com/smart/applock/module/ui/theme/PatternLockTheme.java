package com.smart.applock.module.ui.theme;

import java.io.Serializable;

/**
 * Colours of the pattern lock view. Serializable like the Theme that holds it; a null theme means
 * the view's own defaults.
 */
public class PatternLockTheme implements Serializable {

    protected int dotColor;
    protected int pathColor;
    protected int wrongColor;

    public PatternLockTheme() {
    }

    public PatternLockTheme(int dotColor, int pathColor, int wrongColor) {
        this.dotColor = dotColor;
        this.pathColor = pathColor;
        this.wrongColor = wrongColor;
    }

    public int getDotColor() {
        return dotColor;
    }

    public int getPathColor() {
        return pathColor;
    }

    public int getWrongColor() {
        return wrongColor;
    }
}
