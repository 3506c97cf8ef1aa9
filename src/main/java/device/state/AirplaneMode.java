package device.state;

import android.content.Context;
import android.provider.Settings;

/**
 * This class is responsible for check the airplane mode state.
 */
public class AirplaneMode {
	private Context context;

	public AirplaneMode(Context context) {
		this.context = context;
	}

	public boolean isAirplaneModeOn() {
		boolean retVal = false;

		// A missing setting reads as 0, so it counts as off. Only the value 1 means on.
		retVal = (1 == Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0));

		return retVal;
	}
}
