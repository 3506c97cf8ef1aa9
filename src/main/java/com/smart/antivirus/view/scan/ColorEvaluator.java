/*
 * Blends two packed ARGB colour ints for Android animators, one shared instance serving every
 * caller. Each 8-bit channel is unpacked, moved linearly by the fraction with truncation toward
 * zero, and repacked.
 */
package com.smart.antivirus.view.scan;

import android.animation.TypeEvaluator;

public class ColorEvaluator implements TypeEvaluator {

	private static final ColorEvaluator INSTANCE = new ColorEvaluator();

	public static ColorEvaluator getInstance() {
		return INSTANCE;
	}

	@Override
	public Object evaluate(float fraction, Object startValue, Object endValue) {

		int startColor = (Integer) startValue;
		int a1 = (startColor >> 24) & 0xff;
		int r1 = (startColor >> 16) & 0xff;
		int g1 = (startColor >> 8) & 0xff;
		int b1 = startColor & 0xff;

		int endColor = (Integer) endValue;
		int a2 = (endColor >> 24) & 0xff;
		int r2 = (endColor >> 16) & 0xff;
		int g2 = (endColor >> 8) & 0xff;
		int b2 = endColor & 0xff;

		// Example: start 0xFF000000, end 0xFFFFFFFF, fraction 0.5 keeps alpha at 255 and gives
		// each colour channel 0 + (int)(255 * 0.5) = 127.
		return (a1 + (int) ((a2 - a1) * fraction)) << 24 | (r1 + (int) ((r2 - r1) * fraction)) << 16 | (g1 + (int) ((g2 - g1) * fraction)) << 8 | b1
				+ (int) ((b2 - b1) * fraction);
	}

}
