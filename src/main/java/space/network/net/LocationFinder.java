/*
 * Finds the device's city and passes it to the registered CityCallback listeners. start either
 * fetches a location from the server on a new thread or requests updates from the system
 * LocationManager. A resulting fix goes to reverseLookup, which starts a thread asking WeatherApi
 * for the city at those coordinates. If that city's Key differs from its canonical key, a second
 * lookup by the canonical key supplies the city passed to the callbacks. Callbacks run on
 * whichever thread delivers the network response.
 */
package space.network.net;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import space.network.net.GetLocationEntity;
import space.network.net.beans.SearchCityEntity;

public class LocationFinder{

    /**
     * The application context is stored so the finder does not keep an Activity alive.
     */
    private Context context;
    LocationManager locationManager;
    /**
     * listener is created once in start and reused, so stop removes exactly the listener that was
     * registered.
     */
    LocationListener listener;


    public interface CityCallback {
        void onCityFound(SearchCityEntity search);
    }

    public LocationFinder(Context context) {
        this(context, null);
    }

    public void removeCallback(CityCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * With the system path, the fused provider is used alone when enabled. Otherwise network and
     * GPS are each requested if enabled, sharing one listener, so whichever fixes first triggers
     * stop. The arguments mean no minimum time and a 5000 m minimum distance. If no provider is
     * enabled, nothing is requested and no callback ever fires. A SecurityException from missing
     * permission is printed and swallowed.
     */
    private void requestUpdates() {
        if (useIpLookup) {
            new Thread(new IpLocationTask()).start();
        } else {
            try {
                if (locationManager.isProviderEnabled(LocationManager.FUSED_PROVIDER)) {
                    locationManager.requestLocationUpdates(LocationManager.FUSED_PROVIDER, 0, 5000, listener);
                } else {
                    if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 5000, listener);
                    }
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 5000, listener);
                    }
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }

    }

    class IpLocationTask implements Runnable {
        @Override
        public void run() {
            // This runs on its own thread because fetchLocation blocks. A null response or missing
            // data ends the task with no callback.
            GetLocationEntity location = IpLocationClient.getInstance().fetchLocation();
            String locale;

            if (location!=null && location.data != null) {
                GetLocationEntity.Data data = location.data;
                locale = getLocale(context);
                // The server-supplied latitude and longitude go through the same reverse lookup as
                // a system fix.
                reverseLookup(new double[]{data.latitude, data.longitude}, locale, true);
            }
        }
    }

    class ReverseGeocodeTask implements Runnable {
        double latitude;
        double longitude;
        String language;
        boolean locationCity;

        public ReverseGeocodeTask(double latitude, double longitude, String language, boolean locationCity) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.language = language;
            this.locationCity = locationCity;
        }

        @Override
        public void run() {
            WeatherApi weatherApi = WeatherApi.getInstance();
            Map<String, String> mapQuery = new HashMap<String, String>();
            // The coordinates are sent as one "lat,long" string, for example "37.5,127.0".
            mapQuery.put("q", latitude + "," + longitude);
            // The language is sent only for Korean locales such as "ko_KR". Other locales rely on
            // the server's default language.
            if (!TextUtils.isEmpty(language) && language.toLowerCase().startsWith("ko")) {
                mapQuery.put("language", language);
            }
            weatherApi.fetchCityByLbs(mapQuery, new WeatherApi.WeatherCallback<SearchCityEntity>() {
                @Override
                public void onResult(SearchCityEntity searchCityEntity) {
                    // Only results flagged locationCity reach callbacks. A null result throws
                    // NullPointerException on the field access, which is caught below. A result
                    // lacking Key, Details or a canonical key is dropped without notice.
                    if (locationCity) {
                        try {
                            if (searchCityEntity.Key != null &&
                                    searchCityEntity.Details != null &&
                                    searchCityEntity.Details.CanonicalLocationKey != null) {
                                if (!searchCityEntity.Key.equals(searchCityEntity.Details.CanonicalLocationKey)) {
                                // Look up the canonical location when the key differs from it.
                                    Map<String, String> params = new HashMap<String, String>();
                                    params.put("locationKey", searchCityEntity.Details.CanonicalLocationKey);
                                    if (!TextUtils.isEmpty(language) && language.toLowerCase().startsWith("ko")) {
                                        params.put("language", language);
                                    }

                                    weatherApi.fetchCityByLocationKey(params, new WeatherApi.WeatherCallback<SearchCityEntity>() {
                                        @Override
                                        public void onResult(SearchCityEntity response) {
                                            if (response == null) {
                                                return;
                                            }
                                            // The canonical city is marked as the device's own
                                            // location before it is passed to every callback.
                                            response.locationCity = locationCity;
                                            for (CityCallback cityCallback : callbacks) {
                                                cityCallback.onCityFound(response);
                                            }
                                        }
                                    }, true);
                                } else {
                                    // The key already equals the canonical key, so the first
                                    // result is delivered directly.
                                    searchCityEntity.locationCity = locationCity;
                                    for (CityCallback cityCallback : callbacks) {
                                        cityCallback.onCityFound(searchCityEntity);
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                    }
                }
            }, false);

        }
    }


    public LocationFinder(Context context, CityCallback cityCallback) {
        // Both constructors end here. Any non-null initial callback becomes the first entry in
        // callbacks.
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) (this.context.getSystemService(Context.LOCATION_SERVICE));
        new Handler(Looper.getMainLooper());
        if (cityCallback != null) {
            callbacks.add(cityCallback);
        }
    }

    /**
     * Duplicates are allowed. Adding one callback twice makes it run twice per result, and
     * removeCallback removes only one occurrence.
     */
    List<CityCallback> callbacks = new ArrayList<>();

    public void addCallback(CityCallback callback)     {
        callbacks.add(callback);
    }

    /**
     * false sends start down the LocationManager path, and true sends it to the server lookup.
     */
    boolean useIpLookup = false;

    /**
     * Repeated calls reuse the existing listener and only request updates again.
     */
    public void start(int GeoFlight_ownsyslocation) {
        if (listener == null) {
            listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    String locale;
                    double[] latLong = new double[] {0,0};
                    if (location != null) {
                        latLong[0] = location.getLatitude();
                        latLong[1] = location.getLongitude();
                        locale = getLocale(context);
                        reverseLookup(latLong, locale, true);
                    }
                    // Updates stop after the first delivery, even when location is null, so each
                    // start yields at most one system fix.
                    stop();
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }

                @Override
                public void onProviderEnabled(String provider) {

                }

                @Override
                public void onProviderDisabled(String provider) {
                    // reverseLookup ignores null coordinates, so this call starts nothing and no
                    // callback is told. stop then removes the listener from every provider,
                    // including ones still enabled.
                    reverseLookup(null, null, true);
                    stop();
                }
            };
        }
        requestUpdates();
    }

    public void stop() {
        try {
            if (listener != null) {
                // removeUpdates detaches the listener from all providers it was registered with.
                // Any exception is printed and ignored.
                locationManager.removeUpdates(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reverseLookup(double[] latLong, String locale, boolean locationCity) {
        // Each lookup gets a new thread because WeatherApi is only reached from here through
        // ReverseGeocodeTask.
        if (latLong != null)
            new Thread(new ReverseGeocodeTask(latLong[0], latLong[1], locale, locationCity)).start();
    }

    /**
     * On API 24 and later this returns the first configured locale, such as "ko_KR", or "" if the
     * list is empty. Older versions use the single configuration locale. A null context returns
     * null.
     */
    public static String getLocale(Context context) {
        if (context != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList locales = context.getResources().getConfiguration().getLocales();
                return locales != null && !locales.isEmpty() ? locales.get(0).toString() : "";
            } else {
                return context.getResources().getConfiguration().locale.toString();
            }
        }
        return null;
    }


}
