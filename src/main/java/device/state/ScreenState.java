/*
 * Reads screen settings from the system settings store: brightness as a percentage, the
 * off-timeout, and whether automatic brightness is on. It also holds a static, ascending table of
 * timeout levels that DrainAdjustments scans to rank the current timeout. Read failures give 0 or
 * false instead of throwing.
 */
package device.state;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import java.util.ArrayList;

public class ScreenState {
	private Context context;
	private static ArrayList<Integer> brightnessLevels = new ArrayList<Integer>();
	private static ArrayList<Integer> timeoutLevels;

	static {
		brightnessLevels.add(0);
		brightnessLevels.add(10);
		brightnessLevels.add(25);
		brightnessLevels.add(50);
		brightnessLevels.add(75);
		brightnessLevels.add(100);
		myInitTimeoutLevels();

	}

	public ScreenState(Context context) {
		this.context = context;
	}

	private static void myInitTimeoutLevels() {

		// Values are in milliseconds, matching SCREEN_OFF_TIMEOUT, and must stay ascending because
		// callers stop at the first level at or above the timeout.
		timeoutLevels = new ArrayList<Integer>();
		timeoutLevels.add(15000);
		timeoutLevels.add(30000);
		timeoutLevels.add(60000);
		timeoutLevels.add(120000);
		timeoutLevels.add(600000);
		timeoutLevels.add(1800000);

	}

	/**
	 * Returns the shared list itself, so a change made by any caller is seen by every other
	 * caller.
	 */
	public static ArrayList<Integer> getTimeoutLevels() {
		return timeoutLevels;
	}

	public int getBrightnessPercent() {
		ContentResolver cr = context.getContentResolver();

		int brightness = 0;
		try {
			brightness = android.provider.Settings.System.getInt(cr, android.provider.Settings.System.SCREEN_BRIGHTNESS);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		// Scales the raw value to a percentage: 128 gives 12800 / 255 = 50.2, which rounds to 50.
		double curBrightnessVal = brightness * 100;
		// the brightness setting ranges from 0 to 255
		return (int) Math.round(curBrightnessVal / 255.0);
	}

	public int getScreenTimeout() {
		int screenTimeout = 0;
		try {
			screenTimeout = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return screenTimeout;

	}

	public boolean isAutoBrightness() {
		boolean result = false;
		try {
			int brightnessMode = Settings.System.getInt(context.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE);
			if (brightnessMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
