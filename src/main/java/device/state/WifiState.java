package device.state;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * This class represents the wifi state of the device.
 * 
 */
public class WifiState {
	private Context context;

	public WifiState(Context context) {
		this.context = context;
	}

	public boolean isWifiEnabled() {
		// 1. discover the wanted service.
		try {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			// 2. ask for resource
			int wifiState = wifiManager.getWifiState();

			// Only the fully enabled state counts. Enabling, disabling and unknown states report
			// false, as does any exception.
			if (WifiManager.WIFI_STATE_ENABLED == wifiState) {
				return true;
			}
			return false;

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

}
