/*
 * Returns a shuffled copy of an array by drawing a random, not yet used element for each position
 * of the copy.
 */
package com.smart.applock.utils;

import java.util.Arrays;
import java.util.Random;

/**
 * 数组洗牌类
 */
public class ArrayShuffler {

    @SuppressWarnings("unchecked")
    public static <T> T[] shuffle(T[] items) {
        T[] shuffledItems = Arrays.copyOf(items, items.length);
        Random random = new Random();
        for (int i = 0; i < items.length; i++) {
            int index = random.nextInt(items.length - i);
            shuffledItems[i] = items[index];
            // The last unused element is moved into the slot just drawn, so the first n-i slots
            // stay unused and the caller's array is overwritten.
            items[index] = items[items.length - 1 - i];
        }
        return shuffledItems;
    }
}
