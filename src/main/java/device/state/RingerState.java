package device.state;

import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;

/**
 * This class represents the ringer state of the device, a value that changes
 * when the profile is silent, ringing or vibrating.
 */
public class RingerState {
	private Context context;

	public RingerState(Context context) {
		this.context = context;
	}

	/**
	 * Check if the current ringer mode is normal mode.
	 * 
	 * @return true if normal; false if not
	 */
	public boolean isRingerNormal() {
		AudioManager aManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Only normal mode counts. Silent and vibrate modes both return false.
		return (aManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL);
	}

	/**
	 * Check if the ringer is in vibrate ringer mode or if the general settings
	 * set to vibrate.
	 * 
	 * @return true if vibrating, false if not
	 */
	public boolean isVibrateOn() {
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		int ringerMode = audioManager.getRingerMode();

		// Vibrate counts when the ringer mode is vibrate or vibrate-when-ringing is 1, so it can
		// be true alongside normal ringer mode. A missing setting reads as 0.
		int vibrateWhenRinging = Settings.System.getInt(context.getContentResolver(),
				Settings.System.VIBRATE_WHEN_RINGING, 0);

		return ((ringerMode == AudioManager.RINGER_MODE_VIBRATE) || (vibrateWhenRinging == 1));
	}
}
