/*
 * Estimates battery figures from the platform's hidden PowerProfile class, reached through
 * reflection, with fixed fallbacks when it gives nothing usable. estimateAdjustedDrain picks a
 * base drain either from a fixed constant or from capacity and average component power, then adds
 * every DrainAdjustments term computed on that base. estimateRemainingSeconds turns capacity and
 * level into seconds. The default-capacity check is cached in a static field.
 */
package power.estimate;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * provide methods to get average power for specific key
 * 
 */
public class PowerProfileHelper {
	/**
	 * Null until the first isDefaultCapacity call; after that, the result from the first context
	 * is reused by every later call.
	 */
	private static Boolean isDefaultCapacity = null;

	public static double getBatteryCapacity(Context ctx) {
		double power = 0;
		try {
			Object mPowerProfile_ = null;
			Class<?> cl = Class.forName("com.android.internal.os.PowerProfile");
			Class<?> parameter = Context.class;
			Object instance = null;
			Constructor<?> cc = cl.getConstructor(parameter);
			mPowerProfile_ = cc.newInstance(ctx);
			cl = Class.forName("com.android.internal.os.PowerProfile");
			Method method = cl.getMethod("getBatteryCapacity");
			instance = mPowerProfile_;
			Object result = method.invoke(instance);
			// Any failure in the lookup, the construction or the call leaves the capacity at 0.
			power = (Double) result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return power;

	}

	public static boolean isDefaultCapacity(Context ctx) {
		if (isDefaultCapacity == null) {
			// A failed read gives 0, so the cached answer is then false.
			isDefaultCapacity = (int) getBatteryCapacity(ctx) == 1000;
		}
		return isDefaultCapacity.booleanValue();
	}

	/**
	 * estimate the remaining battery time
	 * 
	 * @param power
	 *            current power
	 * @param status
	 *            current status
	 * @param total
	 *            the full power
	 */
	public static long estimateRemainingSeconds(Context context, int status, int power, int total, long lastUpdate) {

		long remainingSeconds = 0;
		if (power != 100) {
			int rate = 500;
			if (status == 1) {
				rate = 1000;// AC charge
			}
			// With capacity 3000, power 40 and total 100 at rate 500: used 1200, left 1800, 3.6
			// hours, 12960 seconds, plus the fixed 300 gives 13260.
			double usedPower = getBatteryCapacity(context) * power / total;
			double leftPower = getBatteryCapacity(context) - usedPower;
			double hoursLeft = leftPower / rate;
			double curMinute = hoursLeft * 60;
			double curSeconds = curMinute * 60;
			remainingSeconds = (long) curSeconds + 5 * 60;
		} else {
			// At power 100 the result counts down from five minutes after lastUpdate, in
			// milliseconds: 120000 ms later it gives 180, and it never goes below 0.
			long left = (5 * 60 * 1000 - (System.currentTimeMillis() - lastUpdate)) / 1000;
			remainingSeconds = left < 0 ? 0 : left;
		}

		return remainingSeconds;
	}

	public static long estimateAdjustedDrain(Context context, UsageSnapshot s) {
		long adjustedDrain;

		if (PowerProfileHelper.isDefaultCapacity(context)) {
			// Uses integer arithmetic, so a total time of 0 throws ArithmeticException here, while
			// the other branch divides in double.
			adjustedDrain = s.getActiveTime() * 90000L / s.getTotalTime();
		} else {
			adjustedDrain = (long) (PowerProfileHelper.getBatteryCapacity(context) * s.getActiveTime() / s
					.getTotalTime()
					/ (PowerProfileHelper.getAveragePower(context, "cpu.active")
							+ PowerProfileHelper.getAveragePower(context, "wifi.active") + PowerProfileHelper
							.getAveragePower(context, "screen.on")) * 60.0 * 60.0);
		}

		// process the efficient
		adjustedDrain = (long) (adjustedDrain + DrainAdjustments.brightnessAdjustment(context, adjustedDrain)
				+ DrainAdjustments.screenTimeoutAdjustment(context, adjustedDrain)
				+ DrainAdjustments.wifiAdjustment(context, adjustedDrain)
				+ DrainAdjustments.mobileDataAdjustment(context, adjustedDrain)
				+ DrainAdjustments.locationAdjustment(context, adjustedDrain)
				+ DrainAdjustments.syncAdjustment(context, adjustedDrain)
				+ DrainAdjustments.ringerAdjustment(context, adjustedDrain)
				+ DrainAdjustments.airplaneAdjustment(context, adjustedDrain)
				+ DrainAdjustments.vibrateAdjustment(context, adjustedDrain)
				+ DrainAdjustments.rotationAdjustment(context, adjustedDrain)
				+ DrainAdjustments.backgroundDataAdjustment(context, adjustedDrain));
		// Each adjustment was computed from the same base rather than from a running total, and
		// the sum was truncated to long.
		return adjustedDrain;
	}

	/**
	 * return the average power use on the key
	 */
	public static double getAveragePower(Context ctx, String key) {
		double power = 0;
		try {
			Object mPowerProfile_ = null;
			Class<?> cl = Class.forName("com.android.internal.os.PowerProfile");
			Class<?> parameter = Context.class;
			Object instance = null;
			Constructor<?> cc = cl.getConstructor(parameter);
			mPowerProfile_ = cc.newInstance(ctx);
			cl = Class.forName("com.android.internal.os.PowerProfile");
			parameter = String.class;
			Method method = cl.getMethod("getAveragePower", parameter);
			instance = mPowerProfile_;
			Object result = method.invoke(instance, key);
			power = (Double) result;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// we just give the default value
		if (power <= 1) {
			// Readings of 1 or less, including the 0 left by a failed call, are replaced by fixed
			// values for the five listed keys. Any other key keeps the value that was read.
			if ("cpu.active".equals(key)) {
				power = 109.2;

			} else if ("radio.active".equals(key)) {
				power = 130.0;
			} else if ("wifi.active".equals(key)) {
				power = 30.0;
			} else if ("screen.on".equals(key)) {
				power = 60.0;
			} else if ("dsp.video".equals(key)) {
				power = 115;
			}

		}
		return power;
	}
}
