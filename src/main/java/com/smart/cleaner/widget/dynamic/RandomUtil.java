package com.smart.cleaner.widget.dynamic;

import java.util.Random;

public class RandomUtil {
	/**
	 * One generator shared by every caller.
	 */
	private static final Random random = new Random();
	private static RandomUtil instance;


	public static RandomUtil getInstance() {
		if (instance == null) {
			instance = new RandomUtil();
		}
		return instance;
	}

	/**
	 * 返回指定最大min和最大值max之间的浮点类型随机数.
	 *
	 * @param min 浮点数的最小值
	 * @param max 浮点数的最大值
	 * @return 随机浮点数
	 */
	public float randomFloat(float min, float max) {
		// The argument order does not matter.
		float minVaule = Math.min(min, max);
		float maxValue = Math.max(min, max);
		float range = maxValue - minVaule;
		return minVaule + randomFloat(range);
	}

	/**
	 * 返回指定最大min和最大值max之间的整数
	 *
	 * @param min 最小值
	 * @param max 最大值
	 * @return 随机数
	 */
	public int randomInt(int min, int max) {
		int minValue = Math.min(min, max);
		int maxValue = Math.max(min, max);
		int range = maxValue - minValue;
		// The upper bound is exclusive, so randomInt(1, 3) returns 1 or 2. Equal bounds give
		// nextInt(0), which throws IllegalArgumentException.
		return minValue + randomInt(range);
	}

	/**
	 * 返回0到max之间的浮点数
	 *
	 * @param max 最大值
	 * @return 随机数
	 */
	public float randomFloat(float max) {
		float min = 0;
		// The result lies in [0, max).
		return (random.nextFloat() * (max - min) + min);
	}

	/**
	 * 返回0到max之间的整数，包含0，不包含max;
	 */
	public int randomInt(int max) {
		// max must be positive. Otherwise nextInt throws IllegalArgumentException.
		return random.nextInt(max);
	}
}
