/*
 * Reports whether location is on by asking the LocationManager about the GPS and network
 * providers; either provider being enabled is enough.
 */
package com.smart.cleaner.batterysaver.checker;

import android.content.Context;
import android.location.LocationManager;

public class LocationChecker {
    private Context context;

    public LocationChecker(Context context) {
        this.context = context;
    }

    /**
     * @return true if the gps or network location provider is on, otherwise false.
     */
    public boolean isLocationEnabled() {
        boolean isEnabled = false;
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (gpsEnabled || networkEnabled) {
                isEnabled = true;
            }
        } catch (Exception e) {
            isEnabled = false;

        }

        return isEnabled;
    }
}
