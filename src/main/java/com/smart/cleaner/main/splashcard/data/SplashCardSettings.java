/*
 * Card display settings held as plain ints: count bounds, display order and layout style.
 */
package com.smart.cleaner.main.splashcard.data;

public class SplashCardSettings extends SplashCardBase {
    public int maxCount;
    public int minCount;
    public int displayOrder;
    public int layoutStyle;
}
