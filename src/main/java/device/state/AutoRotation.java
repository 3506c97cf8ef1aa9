package device.state;

import android.content.Context;
import android.provider.Settings;

/**
 * This class represents the auto rotation state of the device. Rotation must be
 * on for its state to be received as enabled.
 * 
 */
public class AutoRotation {
	private Context context;

	public AutoRotation(Context context) {
		this.context = context;
	}

	public boolean isAutoRotateEnabled() {
		boolean autoRotation = false;
		// The two-argument getInt throws when the setting is absent. That case is printed and
		// reports rotation as off.
		try {
			autoRotation = (Settings.System.getInt(context.getContentResolver(),
					Settings.System.ACCELEROMETER_ROTATION) == 1);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}

		return autoRotation;
	}

}
