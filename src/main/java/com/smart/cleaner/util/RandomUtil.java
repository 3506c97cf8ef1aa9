/*
 * Draws random ints and floats in a half-open range from one shared Random.
 */
package com.smart.cleaner.util;

import java.util.Random;

/**
 * 生成随机数工具类
 */
public class RandomUtil {
    private static final Random random = new Random();

    public static int randomInt(int min, int max) {
        if (min >= max) {
            return min;
        }
        // nextFloat lies in [0,1) and the result is truncated, so min 1 and max 4 give 1, 2 or 3.
        // An empty or reversed range returns min.
        return (int) (min + (max - min) * random.nextFloat());
    }

    public static float randomFloat(float min, float max) {
        if (min >= max) {
            return min;
        }
        return min + (max - min) * random.nextFloat();
    }

}
