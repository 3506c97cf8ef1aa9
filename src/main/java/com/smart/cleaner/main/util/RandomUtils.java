package com.smart.cleaner.main.util;

import java.util.Random;

/**
 * 操作随机数的封装函数.
 */
public class RandomUtils {

    private static final Random random = new Random();

    /**
     * 生成0到[max]区间的随机数, 不包含 [max] 在内。
     * 如果 max < 0 , 其结果为负数.
     *
     * @return 0到[max]区间的随机数
     */
    public static float randomFloatBelow(float max) {
        // A negative max gives a value in (max, 0].
        return random.nextFloat() * max;

    }

    /**
     * 产生 [min, max) 范围的随机数,包含 min， 不包含 max
     *
     * @param min 最小 (包含), 小于 max
     * @param max 最大 (不包含)， 大于 min
     * @return [min, max) 范围随机数, 不包含 [max]
     */
    public static int randomIntBetween(int min, int max) {
        // Returns min when the bounds are equal. Random.nextInt throws IllegalArgumentException
        // when max is below min. Example: min 5, max 8 gives 5, 6 or 7.
        return (min == max) ? min : min + random.nextInt(max - min);

    }

    /**
     * 产生在[min, max)范围的随机数, 包含 min, 不包含 max
     * @param min 最小(包含), 小于 max
     * @param max 最大(不包含), 大于 min
     * @return min ~ max 范围随机数
     */
    public static float randomFloatBetween(float min, float max) {
        // When max is below min, the result falls in (max, min].
        return ((min == max) ? min : min + (max - min) * random.nextFloat());

    }

}
