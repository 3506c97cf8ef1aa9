package power.estimate;

import android.content.Context;

import device.state.AirplaneMode;
import device.state.AutoRotation;
import device.state.AutoSyncState;
import device.state.BackgroundData;
import device.state.LocationState;
import device.state.MobileData;
import device.state.RingerState;
import device.state.ScreenState;
import device.state.WifiState;

import java.util.ArrayList;

/**
 * Each method returns a signed amount to add to the given estimate, as a fraction of it. Each call
 * reads the current device settings afresh.
 */
public class DrainAdjustments {
	/**
	 * A rotation adjustment coefficient.
	 */
	private static final double ROTATION_COEFF = -0.005;
	/**
	 * Ringer and vibrate share the rotation coefficient, so changing ROTATION_COEFF changes all
	 * three adjustments.
	 */
	private static final double RINGER_COEFF = ROTATION_COEFF;
	private static final double VIBRATE_COEFF = ROTATION_COEFF;

	/**
	 * Computes cell drain variations depending on whether the airplane mode
	 * is on.
	 * 
	 * @param context
	 *            A {@link android.content.Context Context} instance
	 * @return drain change due to the airplane mode
	 */
	public static double airplaneAdjustment(Context context, long estimate) {
		AirplaneMode airplaneMode = new AirplaneMode(context);
		// This is the only positive adjustment: +20%, so an estimate of 10000 gains 2000.
		double airplaneAdjust = (airplaneMode.isAirplaneModeOn()) ? 0.2 * estimate : 0.0;
		return airplaneAdjust;
	}

	/**
	 * Computes cell drain variations depending on whether the global
	 * background data setting is enabled.
	 * 
	 * @param context
	 *            A {@link android.content.Context Context} instance
	 * @return drain change due to the background data settings
	 */
	public static double backgroundDataAdjustment(Context context, long estimate) {
		BackgroundData mobileDataBackgroundState = new BackgroundData(context);

		// Enabled background data takes 1% off: 10000 loses 100.
		double bgDevMobileDataAdjust = (mobileDataBackgroundState.isBackgroundDataEnabled()) ? -0.01
				* estimate : 0.0D;

		return bgDevMobileDataAdjust;
	}

	/**
	 * Computes cell drain variations depending on whether the auto-sync setting
	 * is enabled.
	 * 
	 * @param context
	 *            A {@link android.content.Context Context} instance
	 * @return drain change due to auto-sync being on
	 */
	public static double syncAdjustment(Context context, long estimate) {
		boolean isAutoSync = new AutoSyncState().isAutoSyncEnabled();
		double syncAdjust = (isAutoSync) ? -0.05 * estimate : 0.0D;
		return syncAdjust;
	}

	/**
	 * Computes drain variations depending on the screen brightness; automatic
	 * brightness uses a fixed coefficient.
	 * 
	 * @param context
	 *            A {@link android.content.Context Context} instance
	 * @return drain change due to the screen brightness
	 */
	public static double brightnessAdjustment(Context context, long estimate) {
		ScreenState screenState = new ScreenState(context);
		// Auto brightness uses a flat -5%. Manual brightness scales linearly up to -20% at full:
		// 50% gives -0.1, so 10000 loses 1000.
		double brightnessPercent = -0.05;
		if (!screenState.isAutoBrightness()) {
			double brightness = screenState.getBrightnessPercent();
			brightnessPercent = brightness / 100.0 * -0.2;
		}

		double brightnessAdjust = estimate * brightnessPercent;
		return brightnessAdjust;
	}

	public static double locationAdjustment(Context context, long estimate) {
		LocationState locationState = new LocationState(context);
		double locationAdjust = (locationState.isLocationEnabled()) ? -0.05 * estimate : 0.0D;
		return locationAdjust;
	}

	public static double mobileDataAdjustment(Context context, long estimate) {

		MobileData mobileDataState = new MobileData(context);

		AirplaneMode airplaneMode = new AirplaneMode(context);

		// Mobile data counts only with airplane mode off, so its -5% never combines with the
		// airplane +20%.
		boolean isMobileDataEnable = mobileDataState.isMobileDataEnabled() && !airplaneMode.isAirplaneModeOn();

		double mobileDataAdjust = (isMobileDataEnable) ? -0.05 * estimate : 0.0D;
		return mobileDataAdjust;

	}

	public static double ringerAdjustment(Context context, long estimate) {
		RingerState ringerState = new RingerState(context);
		double ringerAdjust = (ringerState.isRingerNormal()) ? RINGER_COEFF * estimate : 0.0D;
		return ringerAdjust;
	}

	public static double rotationAdjustment(Context context, long estimate) {
		AutoRotation autoRotation = new AutoRotation(context);
		double rotationAdjust = (autoRotation.isAutoRotateEnabled()) ? ROTATION_COEFF * estimate : 0.0D;
		return rotationAdjust;
	}

	public static double screenTimeoutAdjustment(Context context, long estimate) {
		// longer screen timeouts fall into higher levels and drain more
		ArrayList<Integer> timeoutLevels = ScreenState.getTimeoutLevels();
		ScreenState screenState = new ScreenState(context);
		int screenTimeout = screenState.getScreenTimeout();
		double screenTimeoutCoeff = timeoutLevels.size();
		// Picks the index of the first level at or above the timeout. A timeout beyond the last
		// level takes the index one past the last level, the largest penalty.
		for (int i = 0; i < timeoutLevels.size(); i++) {
			if (screenTimeout <= timeoutLevels.get(i)) {
				screenTimeoutCoeff = i;
				break;
			}
		}

		// Each level step costs 1/3600 of the estimate. A 60000 ms timeout has index 2, so 10000 ×
		// 3 / 3600 gives about -8.3.
		double screenTimeoutAdjust = estimate * (screenTimeoutCoeff + 1) * (-60 / 60.0 / 60.0);
		return screenTimeoutAdjust;
	}

	public static double vibrateAdjustment(Context context, long estimate) {
		RingerState ringerState = new RingerState(context);
		double vibrateAdjust = (ringerState.isVibrateOn()) ? VIBRATE_COEFF * estimate : 0.0D;
		return vibrateAdjust;
	}

	/**
	 * Computes cell drain variations depending on whether wifi is enabled.
	 * 
	 * @param context
	 *            A {@link android.content.Context Context} instance
	 * @return drain change due to wifi network connection drain
	 */
	public static double wifiAdjustment(Context context, long estimate) {
		WifiState wifiState = new WifiState(context);
		double wifiAdjust = (wifiState.isWifiEnabled()) ? -0.05 * estimate : 0.0D;
		return wifiAdjust;
	}
}
