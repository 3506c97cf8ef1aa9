package com.smart.cleaner.weather;

import android.graphics.Bitmap;

import com.smart.cleaner.notify.quick.toggle.WeatherItem;

/**
 * The current weather as short text (temperature in the chosen unit) and icon, read from the
 * weather the app last stored for the selected city; the same values the quick bar shows.
 */
public class WeatherProvider {

    private static volatile WeatherProvider instance;

    private final WeatherItem item = new WeatherItem();

    private WeatherProvider() {
    }

    public static WeatherProvider getInstance() {
        if (instance == null) {
            synchronized (WeatherProvider.class) {
                if (instance == null) {
                    instance = new WeatherProvider();
                }
            }
        }
        return instance;
    }

    /** Temperature such as "21°", or the plain "Weather" title when nothing is stored. */
    public synchronized String getWeatherText() {
        return item.getTitle();
    }

    /** Icon of the stored weather; the generic weather icon when nothing is stored. */
    public synchronized Bitmap getWeatherIcon() {
        item.getTitle();
        return item.getIcon();
    }
}
