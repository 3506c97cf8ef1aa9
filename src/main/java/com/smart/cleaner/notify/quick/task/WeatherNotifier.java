/*
 * Keeps current conditions and a daily forecast for one city cached in WeatherPreferences, fetched
 * through WeatherApi. The single instance is built lazily, and its constructor makes a
 * LocationFinder from the static appContext, so init or initIfEnabled must set appContext before
 * the first getInstance. With no saved city, the lookup calls onCityFound, which stores the city
 * as the only and current one, then loadWeather sends both requests. Each success is stored under
 * a key ending in the location key and restamps that city's time; only the current-weather result
 * broadcasts "com.air.clean.weather.update".
 */
package com.smart.cleaner.notify.quick.task;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.quick.bar.QuaviRixConfig;
import com.smart.cleaner.weather.WeatherPreferences;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import space.network.net.LocationFinder;
import space.network.net.WeatherApi;
import space.network.net.beans.CurrentWeatherForecastsEntity;
import space.network.net.beans.DailyForecastsBean;
import space.network.net.beans.SearchCityEntity;

public class WeatherNotifier implements LocationFinder.CityCallback {
    /**
     * Created in registerListener with this instance as its callback; unregisterListener detaches
     * the callback.
     */
    private LocationFinder weatherClient;

    private WeatherPreferences weatherCache;
    private long lastUpdateTime;

    private static Context appContext;

    private static WeatherNotifier instance;

    public WeatherNotifier() {
        registerListener();
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        // Sets the context and forces construction but, unlike initIfEnabled, never calls
        // checkWeatherCache, so weatherCache stays unset until that runs.
        WeatherNotifier.getInstance();
    }

    public static WeatherNotifier getInstance() {
        if (instance == null) {
            instance = new WeatherNotifier();
        }
        return instance;
    }

    private String getCurrentCityKey() {

        return weatherCache.getString("share_key_current_weather_city_key");
    }

    /**
     * Recreates weatherCache on every call. saveCityList and both fetch callbacks write to it, so
     * this must run before any city or weather result arrives. With a saved city key, the stored
     * fetch time is read and weather older than two hours is loaded again. Without one, a location
     * lookup starts and onCityFound loads the weather.
     */
    public void checkWeatherCache() {
        weatherCache = new WeatherPreferences(BaseApplication.getContext());
        String currentCityKey = getCurrentCityKey();
        if (!TextUtils.isEmpty(currentCityKey)) {
            // Times are stored per city: for key "abc" the entry is "weather_timeabc", written by
            // both fetch callbacks.
            lastUpdateTime = weatherCache.getLong("weather_time" + currentCityKey);
            // 2 * 60 * 60 * 1000 = 7,200,000 ms. Fetched at T, a check at T + 7,000,000 keeps the
            // cache; one at T + 7,300,000 loads again.
            if (System.currentTimeMillis() - lastUpdateTime <= 2 * 60 * 60 * 1000) {
                if(DebugFlag.isEnabled()){
                    Log.e("notifyweatherif","时间小于两小时");
                }
            } else {
                loadWeather(currentCityKey);
            }
        } else {
            // The lookup result arrives through onCityFound, which saves the city and loads its
            // weather.
            weatherClient.start(-1);
        }
    }

    public static void initIfEnabled(Context context) {
        // Does nothing unless QuaviRixConfig's check string contains "123".
        if (!QuaviRixConfig.getInstance().getCheckString().contains("123")) {
            return;
        }
        // appContext is set before getInstance so that a first construction here gives
        // LocationFinder the context.
        appContext = context.getApplicationContext();
        WeatherNotifier.getInstance().checkWeatherCache();
    }

    public void unregisterListener() {
        if (weatherClient != null) {
            weatherClient.removeCallback(this);
        }
    }

    private void fetchCurrentWeather(final String locationKey, String language) {
        Map<String, String> params = new HashMap<>();
        params.put("language", language);
        params.put("locationKey", locationKey);

        WeatherApi.getInstance().fetchCurrentWeather(params, new WeatherApi.WeatherCallback<CurrentWeatherForecastsEntity[]>() {
            @Override
            public void onResult(CurrentWeatherForecastsEntity[] response) {
                // A null or empty array leaves the cache, its time stamp and the broadcast
                // untouched; only the first entry is kept.
                if (response == null || response.length == 0) {
                    return;
                }
                CurrentWeatherForecastsEntity currentWeatherForecastsEntity = response[0];
                if(DebugFlag.isEnabled()){
                    Log.e("notifyweather","获取当天天气成功。。。"+locationKey);
                }
                weatherCache.setObject("share_key_current_weather" + locationKey, currentWeatherForecastsEntity);
                // Restamping here restarts the two-hour window checkWeatherCache uses for this
                // city.
                weatherCache.setLong("weather_time" + locationKey, System.currentTimeMillis());
                //发送广播
                appContext.sendBroadcast(new Intent("com.air.clean.weather.update"));
            }
        }, true);
    }

    public void registerListener() {
        weatherClient = new LocationFinder(appContext);
        //注册位置监听器
        weatherClient.addCallback(this);
    }

    private void loadWeather(final String locationKey) {
        // Locale.toString gives values such as "en_US", passed as the language parameter to both
        // requests.
        String language = appContext.getResources().getConfiguration().locale.toString();
        if(DebugFlag.isEnabled()){
            Log.e("notifyweather", "加载天气");
        }
        fetchCurrentWeather(locationKey, language);

        // The two requests do not wait on each other; either success restamps the city's time, so
        // one failing does not force a reload within two hours.
        fetchDailyForecasts(locationKey, language);
    }

    @Override
    public void onCityFound(SearchCityEntity cityEntity) {
        if (DebugFlag.isEnabled()) {
            Log.e("notifyweatherif", "获取地址成功加载天气:" + cityEntity.Key);
        }
        // Saving first makes the found key the current one, so the next checkWeatherCache goes by
        // time instead of starting another lookup.
        saveCityList(cityEntity);
        loadWeather(cityEntity.Key);
    }

    private void saveCityList(SearchCityEntity searchCityEntity) {
        List<SearchCityEntity> list = new ArrayList<>();
        list.add(searchCityEntity);
        // The list is replaced with just this city each time, not appended to.
        weatherCache.setList("share_key_weather_city_list", list);
        weatherCache.setString("share_key_current_weather_city_key", searchCityEntity.Key);
    }

    private void fetchDailyForecasts(final String locationKey, String language) {
        Map<String, String> params = new HashMap<>();
        params.put("language", language);
        params.put("locationKey", locationKey);

        WeatherApi.getInstance().fetchForecast(params, new WeatherApi.WeatherCallback<DailyForecastsBean>() {
            @Override
            public void onResult(DailyForecastsBean dailyForecastsBean) {

                if(DebugFlag.isEnabled()){
                    Log.e("notifyweatherif","加载未来天气成功===="+locationKey);
                }
                if (dailyForecastsBean == null) {
                    return;
                }
                List dailyForecastsEntities = dailyForecastsBean.DailyForecasts;
                if (dailyForecastsEntities == null || dailyForecastsEntities.size() == 0) {
                    return;
                }

                // The forecast list from the response is stored under a per-city key.
                weatherCache.setList("share_key_weatherforecasts" + locationKey, dailyForecastsEntities);
                weatherCache.setLong("weather_time" + locationKey, System.currentTimeMillis());

            }
        }, true);
    }
}
