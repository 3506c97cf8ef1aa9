/*
 * Turns the cached current-weather record into a display temperature and an icon bitmap. Both
 * getters read the selected city key from WeatherPreferences, load the weather object stored under
 * the prefix plus that key, and overwrite the currentWeather field. Temperatures come in
 * Fahrenheit from the Imperial reading and pass through convertTemperature, which checks the
 * stored unit flag. Icons go from the numeric code through a lazily built table to a drawable, and
 * a missing record or parse failure falls back to the weather label text or a default icon.
 */
package com.smart.cleaner.weather;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseIntArray;

import app.resources.color.ResourceIds;
import app.resources.color.SettingsStringIds;

import com.smart.cleaner.util.ResourceUtil;
import com.smart.mig.commonframework.base.BaseApplication;

import space.network.net.beans.CurrentWeatherForecastsEntity;

public class WeatherManager {
    /**
     * Lazily created shared instance; getInstance builds it on the first call and reuses it
     * afterwards.
     */
    public static WeatherManager instance;
    private WeatherPreferences prefs;
    /**
     * Overwritten from preferences on each convertTemperature call; true means Celsius output.
     */
    private Boolean tempIsCelsius = true;
    private CurrentWeatherForecastsEntity currentWeather;
    /**
     * Maps icon codes to drawable ids; filled on the first getWeatherIconRes call.
     */
    private static SparseIntArray iconMap;

    public WeatherManager() {
        prefs = new WeatherPreferences(BaseApplication.getContext());
    }

    public static WeatherManager getInstance() {
        if (instance == null) {
            instance = new WeatherManager();
        }
        return instance;
    }

    public String getTemperatureText() {
        String temperatureText;
        try {
            // With no city saved, getString returns an empty string and the lookup key is the bare
            // prefix.
            String cityKeyString = prefs.getString("share_key_current_weather_city_key");
            currentWeather = prefs.getObject("share_key_current_weather" + cityKeyString,
                    CurrentWeatherForecastsEntity.class);
            if (currentWeather != null) {
                // Example with Celsius selected: Imperial value "71.6" converts to 22.0, rounds to
                // 22 and shows "22°".
                temperatureText = formatTemperature(currentWeather.Temperature.Imperial.Value, true) + "°";
            } else {
                temperatureText = ResourceUtil.getStringOrEmpty(SettingsStringIds.txt_weather);
            }
        } catch (Exception e) {
            // A record whose nested temperature fields are absent throws here and ends on the same
            // text as a missing record.
            temperatureText = ResourceUtil.getStringOrEmpty(SettingsStringIds.txt_weather);
        }
        return temperatureText;
    }

    public String formatTemperature(String tempString, boolean celsiusSroundNearbyInt) {
        if (tempString == null) {
            return "";
        }
        String text = convertTemperature(tempString, celsiusSroundNearbyInt);
        // Single-character results get a space on each side, so "5" becomes " 5 "; longer strings
        // pass unchanged.
        if (text.length() == 1) {
            return " " + text + " ";
        } else {
            return text;
        }
    }

    public Bitmap getWeatherBitmap() {
        int weatherIconRes = -1;
        try {
            String cityKeyString = prefs.getString("share_key_current_weather_city_key");
            currentWeather = prefs.getObject("share_key_current_weather" + cityKeyString,
                    CurrentWeatherForecastsEntity.class);
            if (currentWeather != null) {
                weatherIconRes = getWeatherIconResFromString(currentWeather.WeatherIcon);
                // Only a non-numeric code yields -1; unknown numeric codes already map to the
                // generic weather icon.
                if (weatherIconRes != -1) {
                    return BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), weatherIconRes);
                }
            }
        } catch (Exception e) {
        }
        // Reached when there is no record, the code fails to parse, or anything above throws.
        return BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), ResourceIds.qnb_weather_check_on);
    }

    /**
     * Parses the code and looks it up; returns -1 when the string is null or not an integer.
     */
    public int getWeatherIconResFromString(String weatherIcon) {
        try {
            int iconInt = Integer.parseInt(weatherIcon);
            return getWeatherIconRes(iconInt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Treats the input as Fahrenheit. When the stored flag is Celsius, or unset, it converts and
     * then rounds or truncates by the boolean argument. In Fahrenheit mode the value is truncated
     * toward zero, so "71.6" gives "71". Input that will not parse is returned unchanged.
     */
    public String convertTemperature(String input, boolean celsiusSroundNearbyInt) {
        try {
            tempIsCelsius = prefs.getObject("share_key_weather_is_temp_type_c", Boolean.class);
            if (tempIsCelsius == null) {
                tempIsCelsius = true;
            }
            float inputTemperature = Float.parseFloat(input);
            int output = (int) inputTemperature;
            if (tempIsCelsius) {
                float celsiusValue = fahrenheitToCelsius(inputTemperature);
                // The choice matters near halves: 22.7 rounds to 23 but truncates to 22.
                output = celsiusSroundNearbyInt ? Math.round(celsiusValue) : (int) celsiusValue;
            }
            return "" + output;
        } catch (Exception e) {
            e.printStackTrace();
            return input;
        }
    }

    /**
     * Example: 212 gives 100 and 32 gives 0.
     */
    public static float fahrenheitToCelsius(float fahrenheit) {
        return (fahrenheit - 32f) * 5f / 9f;
    }


    /**
     * Codes absent from the table, such as 9 or 27, return the x_wea id.
     */
    public static int getWeatherIconRes(int weatherIcon) {
        if (iconMap == null) {
            iconMap = new SparseIntArray();
            iconMap.put(1, ResourceIds.ic_sunny);
            iconMap.put(2, ResourceIds.ic_mostly_sunny);
            iconMap.put(3, ResourceIds.ic_partly_sunny);
            iconMap.put(4, ResourceIds.ic_intermittent_clouds);
            iconMap.put(5, ResourceIds.ic_hazy_sunshine);
            iconMap.put(6, ResourceIds.ic_mostly_cloudy);
            iconMap.put(7, ResourceIds.ic_cloudy);
            iconMap.put(8, ResourceIds.ic_dreary);
            iconMap.put(11, ResourceIds.ic_fog);
            iconMap.put(12, ResourceIds.ic_showers);
            iconMap.put(13, ResourceIds.ic_mostly_cloudy_w_showers);
            iconMap.put(14, ResourceIds.ic_partly_sunny_w_showers);
            iconMap.put(15, ResourceIds.ic_t_storms);
            iconMap.put(16, ResourceIds.ic_mostly_cloudy_w_t_storms);
            iconMap.put(17, ResourceIds.ic_partly_sunny_w_t_storms);
            iconMap.put(18, ResourceIds.ic_rain);
            iconMap.put(19, ResourceIds.ic_flurries);
            iconMap.put(20, ResourceIds.ic_snow);
            iconMap.put(21, ResourceIds.ic_snow2);
            iconMap.put(22, ResourceIds.ic_snow3);
            iconMap.put(23, ResourceIds.ic_mostly_cloudy_w_snow);
            iconMap.put(24, ResourceIds.ic_ice);
            iconMap.put(25, ResourceIds.ic_sleet);
            iconMap.put(26, ResourceIds.ic_freezing_rain);
            iconMap.put(29, ResourceIds.ic_rain_snow);
            iconMap.put(30, ResourceIds.ic_hot);
            iconMap.put(31, ResourceIds.ic_cold);
            iconMap.put(32, ResourceIds.ic_windy);
            iconMap.put(33, ResourceIds.ic_clear);
            iconMap.put(34, ResourceIds.ic_partly_cloudy);
            iconMap.put(35, ResourceIds.ic_partly_cloudy);
            iconMap.put(36, ResourceIds.ic_intermittent_clouds1);
            iconMap.put(37, ResourceIds.ic_hazy_moonlight);
            iconMap.put(38, ResourceIds.ic_cloudy1);
            iconMap.put(39, ResourceIds.ic_partly_cloudy_w_showers);
            iconMap.put(40, ResourceIds.ic_mostly_cloudy_w_showers1);
            iconMap.put(41, ResourceIds.ic_partly_cloudy_w_t_storms);
            iconMap.put(42, ResourceIds.ic_mostly_cloudy_w_t_storms1);
            iconMap.put(43, ResourceIds.ic_mostly_cloudy_w_snow1);
            iconMap.put(44, ResourceIds.ic_mostly_cloudy_w_snow2);
        }
        return iconMap.get(weatherIcon, ResourceIds.x_wea);
    }
}
