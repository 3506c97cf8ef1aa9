package device.state;

import android.content.Context;
import android.location.LocationManager;

public class LocationState {
	private Context context;

	public LocationState(Context context) {
		this.context = context;
	}

	/**
	 * Return whether the GPS or network location provider is on.
	 * 
	 * @return true if either provider is enabled
	 */
	public boolean isLocationEnabled() {
		// Either the GPS or the network provider being on counts. There is no exception handling
		// here, so a failure from the location service reaches the caller.
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

		boolean gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean networkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		return (gpsEnabled || networkEnabled);
	}

}
