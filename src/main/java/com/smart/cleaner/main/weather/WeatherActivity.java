/*
 * Shows the current conditions and a five-cell forecast for one city, and lets the user switch
 * between Celsius and Fahrenheit and pick a city through a search screen or the device location.
 * On create it reads the saved city list and cached weather from WeatherPreferences and renders
 * them, or starts a LocationFinder when no city is stored. Every chosen city, from search or from
 * location, goes through onCityChosen, which shows cached data under two hours old and otherwise
 * fetches current weather and daily forecasts through WeatherApi. Results are cached per city key,
 * and temperatures are treated as Fahrenheit and converted only when displayed.
 */
package com.smart.cleaner.main.weather;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.weather.WeatherPreferences;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.phone.cleaner.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import space.network.net.LocationFinder;
import space.network.net.WeatherApi;
import space.network.net.beans.CurrentWeatherForecastsEntity;
import space.network.net.beans.DailyForecastsBean;
import space.network.net.beans.SearchCityEntity;
import com.smart.cleaner.main.weather.WeatherForecastsEntity;

public class WeatherActivity extends BaseActivity implements View.OnClickListener, WeatherApi.WeatherCallback<DailyForecastsBean>, LocationFinder.CityCallback {
    /**
     * Five forecast cells: index 0 is today, filled by showCurrentWeather and the first forecast
     * entry, and indexes 1 to 4 take forecast entries 1 to 4.
     */
    static final int[] weatherItemIds = new int[]{R.id.weather_item_0, R.id.weather_item_1, R.id.weather_item_2, R.id.weather_item_3, R.id.weather_item_4};

    static {
        new SimpleDateFormat("yyyy/MM/dd");
    }

    /**
     * Descriptions indexed by weather icon number minus one, loaded in onCreate; it stays null if
     * the array cannot be read.
     */
    String[] weatherIconDescs = null;
    private SearchCityEntity currentCity;
    /**
     * Time in milliseconds of the last forecast load, read from the per-city "weather_time"
     * preference before the two-hour freshness check.
     */
    private long lastForecastTime;
    private long lastRefreshTime;
    private List<WeatherForecastsEntity> forecasts;
    private WeatherPreferences prefs;
    private CurrentWeatherForecastsEntity currentWeather;
    private Handler handler;
    public SearchCityEntity selectedCity;
    /** 城市搜索入口 **/
    private LinearLayout searchLayout;
    private TextView todayWeatherText;
    private TextView lowTempText;
    private TextView highTempText;
    private LocationFinder locator;
    private TextView locationText;
    private TextView currentTempText;
    private TextView humidityText;
    private TextView windSpeedText;
    private TextView uvText;
    private TextView tempTypeText;
    private ImageView todayIcon;
    /**
     * Held as a Boolean object because the stored preference may be absent; onCreate replaces a
     * null with true before any view is filled.
     */
    private Boolean isCelsius = true;
    /**
     * Raw Fahrenheit value from the imperial reading, kept unconverted so toggleTempUnit can
     * reformat it in either unit.
     */
    String currentTemp;
    /**
     * Raw minimum and maximum of the first forecast entry, stored in the same unconverted form as
     * currentTemp.
     */
    String minTemp;
    String maxTemp;

    public WeatherActivity() {
    }

    /**
     * Below API 23 location is started here without asking for permission. On newer systems the
     * locator starts only from onRequestPermissionsResult once request 105 is granted. An existing
     * locator, such as one created by restoreSavedCity, is reused rather than replaced.
     */
    private void startLocating() {
        if (Build.VERSION.SDK_INT < 23) {
            if (this.locator == null) {
                this.locator = new LocationFinder(this);
                this.locator.addCallback(this);
            }
            this.locator.start(-1);
        }

    }

    /**
     * Request code 1024 must match the check in onActivityResult, which reads the picked city back
     * from the result intent.
     */
    private void openLocationSearch() {
        Intent intent = new Intent(this, LocationSearchActivity.class);
        startActivityForResult(intent, 1024);
        FBPageEvent event = new FBPageEvent("", "c001", "2", "2", "");
        DataReporter.getInstance().report(event);
    }

    /**
     * The saved list is ordered most recent first; saveCityToHistory keeps the newest city at
     * index 0.
     */
    private List<SearchCityEntity> loadSavedCities() {
        return this.prefs.getList("share_key_weather_city_list", SearchCityEntity.class);
    }

    /**
     * With no saved city, or one with an empty Key, nothing is drawn from the cache and location
     * lookup supplies the city through onCityFound. Otherwise the cached current weather and
     * forecasts stored under that city's Key are shown, and a missing cache is passed on as null
     * so each view shows its placeholder.
     */
    private void restoreSavedCity() {
        SearchCityEntity city = this.selectedCity = this.getFirstSavedCity();
        if (city == null || TextUtils.isEmpty(city.Key)) {
            this.locator = new LocationFinder(this);
            this.locator.addCallback(this);
            this.locator.start(-1);
            return;
        }

        this.locationText.setText(city.getDisplayName());
        CurrentWeatherForecastsEntity weather = this.prefs.getObject("share_key_current_weather" + this.selectedCity.Key, CurrentWeatherForecastsEntity.class);
        if (weather != null) {
            this.showCurrentWeather(this.selectedCity, weather);
        } else {
            this.showCurrentWeather(this.selectedCity, (CurrentWeatherForecastsEntity) null);
        }

        List<WeatherForecastsEntity> forecast = this.forecasts = this.prefs.getList("share_key_weatherforecasts" + this.selectedCity.Key, WeatherForecastsEntity.class);
        if (forecast != null) {
            this.showForecasts(forecast);
        } else {
            this.showForecasts(null);
        }

    }

    /**
     * Must run before restoreSavedCity and before any show method, because those write into the
     * views bound here.
     */
    private void bindViews() {
        this.searchLayout = findViewById(R.id.weather_location_search);
        this.todayWeatherText = findViewById(R.id.weather_weather_today);
        this.lowTempText = findViewById(R.id.weather_tem_low);
        this.highTempText = findViewById(R.id.weather_tem_high);
        this.locationText = findViewById(R.id.weather_location);
        this.currentTempText = findViewById(R.id.weather_temp_now);
        this.humidityText = findViewById(R.id.weather_now_RelativeHumidity);
        this.windSpeedText = findViewById(R.id.weather_now_wind_speed);
        this.windSpeedText = findViewById(R.id.weather_now_wind_speed);
        // Prepends a space to the layout's initial wind text and trims the rest, so the
        // placeholder lines up before any data arrives.
        this.windSpeedText.setText(" " + this.windSpeedText.getText().toString().trim());
        this.uvText = findViewById(R.id.weather_now_uv);
        this.tempTypeText = findViewById(R.id.weather_temp_type);
        this.todayIcon = findViewById(R.id.weather_icon_today);
        FrameLayout adLayout = findViewById(R.id.weather_ad_layout);
        searchLayout.setOnClickListener(this);
        currentTempText.setOnClickListener(this);
        tempTypeText.setOnClickListener(this);

    }

    /**
     * The first entry fills today's low and high and the today cell; entries 1 to 4 fill the
     * remaining cells, and a short or null list leaves placeholders in the unused cells.
     * Everything runs inside one try block, so an exception, such as a bad icon number, stops
     * filling the remaining cells and leaves them as they were.
     */
    private void showForecasts(List<WeatherForecastsEntity> forecasts) {
        List<String> nextSevenDayNames = null;

        try {
            /*--- 显示5天预测 ---*/
            String tempUnit = "°";
            StringBuilder sb = new StringBuilder();
            if (forecasts != null && forecasts.size() != 0) {
                WeatherForecastsEntity entity = forecasts.get(0);
                // Day names start the day after the first entry, so name 0 labels cell 1, which
                // shows entry 1.
                if (entity.isWMDWeather) {
                    // 此类数据的 EpochDate 直接按毫秒使用
                    try {
                        long date = Long.parseLong(entity.EpochDate);
                        nextSevenDayNames = WeatherUtils.getNextSevenDayNames(date);
                    } catch (Throwable ignored) {
                    }
                } else {
                    // Other sources give EpochDate in seconds, so it is multiplied by 1000 before
                    // it is used as a millisecond time.
                    long date = WeatherUtils.parseEpochSeconds(entity.EpochDate);
                    nextSevenDayNames = WeatherUtils.getNextSevenDayNames(date);
                }

                this.minTemp = entity.Temperature.Minimum.Value;
                this.maxTemp = entity.Temperature.Maximum.Value;
                this.lowTempText.setText(formatTemperature(minTemp, true) + tempUnit);
                sb.delete(0, sb.length());
                this.highTempText.setText(formatTemperature(maxTemp, true) + tempUnit);
                ViewGroup todayGroup = (ViewGroup) this.findViewById(R.id.weather_item_0);
                TextView cell2 = (TextView) todayGroup.findViewById(R.id.weather_item_temp);
                sb.delete(0, sb.length());
                cell2.setText(sb.append(formatTemperature(minTemp, true)).append(tempUnit).
                        append("～").append(formatTemperature(maxTemp, true)).append(tempUnit).toString());
                cell2.setTextColor(getResources().getColor(R.color.main_weather_feature_today_color));
            } else {
                this.lowTempText.setText(R.string.txt_null);
                this.highTempText.setText(R.string.txt_null);
            }


            // The loop runs four times, with id 0 to 3 mapping to cells 1 to 4 and to forecast
            // entries id + 1.
            for (int id = 0; id < weatherItemIds.length - 1; id++) {
                ViewGroup weather_item = (ViewGroup) this.findViewById(weatherItemIds[id + 1]);
                ImageView itemIcon = (ImageView) weather_item.findViewById(R.id.weather_item_icon);
                TextView itemTemp = (TextView) weather_item.findViewById(R.id.weather_item_temp);
                TextView itemDayOfMonth = (TextView) weather_item.findViewById(R.id.weather_item_dayofmonth);
                TextView itemType = (TextView) weather_item.findViewById(R.id.weather_item_type);

                if (forecasts != null && forecasts.size() > id + 1) {
                    WeatherForecastsEntity forecast = forecasts.get(id + 1);
                    itemIcon.setImageResource(this.getIconRes(forecast.Day.Icon));

                    String value1 = forecast.Temperature.Minimum.Value;
                    String value2 = forecast.Temperature.Maximum.Value;
                    sb.delete(0, sb.length());
                    itemTemp.setText(sb.append(formatTemperature(value1, true)).append(tempUnit).
                            append("～").append(formatTemperature(value2, true)).append(tempUnit).toString());
                    // Icon numbers start at 1, so icon "7" reads the description at index 6.
                    itemType.setText(weatherIconDescs[Integer.parseInt(forecast.Day.Icon) - 1]);
                    itemDayOfMonth.setText(nextSevenDayNames.get(id));

                } else {
                    itemIcon.setImageResource(R.drawable.x_wea);
                    itemTemp.setText(R.string.txt_null);
                    itemDayOfMonth.setText(R.string.txt_null);
                    itemType.setText("-");
                }
            }
        } catch (Throwable ignored) {
            ;
        }

    }

    /**
     * Does nothing when the entry is already first in the list, compared by Key ignoring case.
     * Otherwise it builds a new list with the entry first, followed by the older cities in their
     * order, skipping any with the same Key, and stops at five. For example, A, B, C, D, E plus
     * new F gives F, A, B, C, D.
     */
    private void saveCityToHistory(SearchCityEntity entry) {
        List<SearchCityEntity> list = this.loadSavedCities();
        if (list == null || list.size() <= 0 || !((SearchCityEntity) list.get(0)).Key.equalsIgnoreCase(entry.Key)) {
            final List<SearchCityEntity> cities = new ArrayList();
            cities.add(entry);
            if (list != null) {
                Iterator iterator = list.iterator();

                while (iterator.hasNext()) {
                    SearchCityEntity city = (SearchCityEntity) iterator.next();
                    if (!city.Key.equalsIgnoreCase(entry.Key) && cities.size() < 5) {
                        cities.add(city);
                    }
                }
            }

            // The list is written and the update broadcast sent after 500 ms, and only if the
            // activity is not finishing by then, while the current city key below is saved at
            // once.
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!WeatherActivity.this.isFinishing()) {
                        WeatherActivity.this.prefs.setList("share_key_weather_city_list", cities);
                        try {
                            WeatherActivity.this.sendBroadcast(new Intent("com.air.clean.weather.update"));
                        } catch (Exception ignored) {
                            ;
                        }
                    }

                }
            }, 500L);

            this.prefs.setString("share_key_current_weather_city_key", entry.Key);
        }
    }

    /**
     * Flips the unit, saves it, announces it by broadcast and reports the choice. It then redraws
     * every temperature: the forecasts are rendered again with the new unit, and the current
     * temperature comes from the raw currentTemp or, when that is empty, from the average of the
     * low and high just redrawn.
     */
    public void toggleTempUnit() {
        this.isCelsius = !this.isCelsius;
        this.prefs.setObject("share_key_weather_is_temp_type_c", isCelsius);
        /*--- 发送天气更新广播 ---*/
        try {
            this.sendBroadcast(new Intent("com.air.clean.weather.update"));
        } catch (Exception ignored) {
        }

        if (this.isCelsius) {
            this.tempTypeText.setText("°C");
            // 记录转换为摄氏度
            FBPageEvent event = new FBPageEvent("c001", "c001", "3", "2", "0");
            DataReporter.getInstance().report(event);
        } else {
            this.tempTypeText.setText("°F");
            // 记录转换为华氏度
            FBPageEvent event = new FBPageEvent("c001", "c001", "3", "2", "1");
            DataReporter.getInstance().report(event);
        }

        if (!TextUtils.isEmpty(this.minTemp)) {
            TextUtils.isEmpty(this.maxTemp);
        }

        this.showForecasts(this.forecasts);

        if (!TextUtils.isEmpty(this.currentTemp)) {
            this.currentTempText.setText(padTemp(this.currentTemp, true));
        } else {
            this.currentTempText.setText(this.getAverageTemp());
        }
    }

    /**
     * Reads the low and high back from their views without the degree sign and returns the
     * midpoint rounded toward the low; low 10 and high 21 give 5 + 10 = 15. Placeholder text fails
     * to parse and yields "--".
     */
    public String getAverageTemp() {
        String message = "--";

        try {
            int minTem = Integer.parseInt(this.lowTempText.getText().toString().replace("°", "").trim());
            int maxTem = Integer.parseInt(this.highTempText.getText().toString().replace("°", "").trim());
            int average = (maxTem - minTem) / 2 + minTem;
            message = String.valueOf(average);
        } catch (Exception ignored) {
        }

        return message;
    }

    /**
     * Returns null when no list is stored or the list is empty.
     */
    public SearchCityEntity getFirstSavedCity() {
        SearchCityEntity city = null;
        List<SearchCityEntity> list = this.loadSavedCities();
        if (list != null && list.size() > 0) {
            city = list.get(0);
        }

        return city;
    }

    public void restartActivity() {
        long now = System.currentTimeMillis();
    }

    /**
     * A non-numeric icon string falls back to the generic x_wea drawable, the same fallback
     * WeatherUtils uses for unmapped codes.
     */
    public int getIconRes(String idx) {
        int res = R.drawable.x_wea;

        try {
            int icon = Integer.parseInt(idx);
            res = WeatherUtils.getWeatherIconRes(icon);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the search screen opened by openLocationSearch are handled; a
        // cancelled search with no data intent changes nothing.
        if (requestCode == 1024 && data != null) {
            if (DebugFlag.isEnabled()) {
                Log.e("notifyweather", "weather back city" + data.getSerializableExtra("SearchCityEntity"));
            }

            this.onCityChosen((SearchCityEntity) data.getSerializableExtra("SearchCityEntity"));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping either the temperature or its unit label switches between Celsius and
            // Fahrenheit.
            case R.id.weather_temp_now:
            case R.id.weather_temp_type:
                this.toggleTempUnit();
                break;
            case R.id.weather_location_search:
                this.openLocationSearch();
        }

    }

    @Override
    protected void onCreate(Bundle state) {
        // The saved state is not passed to the superclass, so the screen is rebuilt from
        // preferences rather than from a previous instance.
        super.onCreate((Bundle) null);
        this.setContentView(R.layout.activity_weather);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Tied to the main looper so the delayed city-list save in saveCityToHistory runs on the
        // UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.prefs = new WeatherPreferences(BaseApplication.getContext());

        try {
            this.weatherIconDescs = this.getResources().getStringArray(R.array.weather_icon_desc);
        } catch (Exception ignored) {
        }

        // Preferences, icon descriptions and the unit must all be set before bindViews and
        // restoreSavedCity, because the show methods read them.
        this.isCelsius = this.prefs.getObject("share_key_weather_is_temp_type_c", Boolean.class);

        /*--- 温度单位默认为摄氏度 ---*/
        if (this.isCelsius == null) {
            this.isCelsius = Boolean.valueOf(true);
        }

        this.bindViews();
        this.restoreSavedCity();
        FBPageEvent.reportPV("", "c001");
        this.startLocating();
    }

    @Override
    protected void onDestroy() {
        // The callback is removed before stopping so that no city result reaches the destroyed
        // activity.
        if (this.locator != null) {
            this.locator.removeCallback(this);
            this.locator.stop();
        }

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Result code 0 is PackageManager.PERMISSION_GRANTED; only a grant for request 105 starts
        // location, and any other outcome is reported as a failure.
        if (requestCode == 105 && grantResults != null && grantResults.length > 0 && grantResults[0] == 0) {
            // 记录开启本机定位权限
            FBPageEvent event = new FBPageEvent("c001", "c001", "11", "2", "0");
            DataReporter.getInstance().report(event);

            if (this.locator == null) {
                this.locator = new LocationFinder(this);
                this.locator.addCallback(this);
            }

            this.locator.start(-1);
            return;
        }

        // 记录开启本机定位权限失败
        FBPageEvent event = new FBPageEvent("c001", "c001", "11", "2", "1");
        DataReporter.getInstance().report(event);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The locale string, such as "en_US", is sent as the language, and the two requests run
     * independently, each updating its own views when it returns.
     */
    private void refreshWeather(SearchCityEntity city) {

        String lang = this.getResources().getConfiguration().locale.toString();
        this.loadCurrentWeather(city, lang);
        this.loadDailyForecasts(city, lang);
    }

    /**
     * Pads a one-character result with a space on each side, so "5" becomes " 5 " and keeps the
     * layout width; null gives an empty string.
     */
    public String padTemp(String temp, boolean isFloat) {
        if (temp == null) {
            return "";
        } else {
            String result = this.formatTemperature(temp, isFloat);
            if (result.length() == 1) {
                result = " " + result + " ";
            }
            return result;
        }
    }

    /**
     * A null city skips the label update, then fails on its Key in loadWeatherForCity; the
     * exception is caught, so selectedCity and the history stay unchanged.
     */
    public void onCityChosen(SearchCityEntity city) {
        try {
            if (this.locationText != null && city != null) {
                this.locationText.setText(city.LocalizedName);
                FBPageEvent event = new FBPageEvent("c001", "c001", "2", "2", city.LocalizedName);
                DataReporter.getInstance().report(event);
            }

            this.loadWeatherForCity(city);
            this.selectedCity = city;
            this.saveCityToHistory(city);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static Intent createIntent(Context context) {
        return new Intent(context, WeatherActivity.class);
    }

    /**
     * The input is taken as Fahrenheit. In Celsius mode it is converted and either rounded or
     * truncated depending on convert: "77" gives 25 and "50.5" gives 10.28, shown as 10. In
     * Fahrenheit mode the value is truncated, so "77.9" gives 77. Text that does not parse is
     * returned unchanged.
     */
    public String formatTemperature(String temp, boolean convert) {
        String fallback;
        try {
            float t = Float.parseFloat(temp);
            int t1 = (int) t;
            if (this.isCelsius.booleanValue()) {
                float t2 = fahrenheitToCelsius(t);
                t1 = convert ? Math.round(t2) : (int) t2;
            } else {
                t1 = (int) t;
            }

            String result = "";
            result = result + t1;
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            fallback = temp;
        }

        return fallback;
    }

    /**
     * Under a Korean locale the server's text is shown as is, when present. Otherwise the icon
     * number selects a local description, and a bad number or missing array falls back to the
     * server text.
     */
    private void showWeatherText(String icon, String msg) {
        if (this.weatherIconDescs != null && this.weatherIconDescs.length != 0) {
            String language = null;

            try {
                language = this.getResources().getConfiguration().locale.toString();
                if (!TextUtils.isEmpty(language) && language.toLowerCase().startsWith("ko") && !TextUtils.isEmpty(msg)) {
                    this.todayWeatherText.setText(msg);
                    return;
                }
            } catch (Throwable ignored) {
                ;
            }

            try {
                int desc = Integer.parseInt(icon);
                this.todayWeatherText.setText(this.weatherIconDescs[desc - 1]);
            } catch (Exception e) {
                this.todayWeatherText.setText(msg);
            }
        } else {
            this.todayWeatherText.setText(msg);
        }

    }

    /**
     * Responses that arrive after the activity starts finishing are dropped. Otherwise the first
     * entity is tagged with the city key, shown, cached with a timestamp under the city key, and
     * announced by broadcast.
     */
    private void loadCurrentWeather(final SearchCityEntity city, String lang) {
        if (DebugFlag.isEnabled()) {
            Log.e("notifyweather", "获取天气信息。。。");
        }

        Map<String, String> params = new HashMap();
        params.put("language", lang);
        params.put("locationKey", city.Key);
        WeatherApi.getInstance().fetchCurrentWeather(params, new WeatherApi.WeatherCallback<CurrentWeatherForecastsEntity[]>() {
            @Override
            public void onResult(CurrentWeatherForecastsEntity[] e) {
                if (!WeatherActivity.this.isFinishing()) {
                    if (e != null && e.length != 0) {
                        if (DebugFlag.isEnabled()) {
                            Log.e("notifyweather", "获取天气信息成功");
                        }

                        CurrentWeatherForecastsEntity entity = e[0];
                        entity.cityKey = city.Key;
                        WeatherActivity.this.showCurrentWeather(city, entity);
                        WeatherActivity.this.currentWeather = entity;
                        WeatherActivity.this.prefs.setObject("share_key_current_weather" + city.Key, entity);
                        // The same "weather_time" key is also written by loadDailyForecasts, and
                        // loadWeatherForCity checks it for freshness.
                        WeatherActivity.this.prefs.setLong("weather_time" + city.Key, System.currentTimeMillis());

                        WeatherActivity.this.sendBroadcast(new Intent("com.air.clean.weather.update"));

                        WeatherActivity.this.lastRefreshTime = System.currentTimeMillis();
                        WeatherActivity.this.restartActivity();
                    }
                }
            }
        }, true);
    }

    /**
     * A null entity puts placeholders in every current-weather view and keeps only the unit label
     * accurate. The whole update sits in one try block, so a field that fails to parse, such as
     * wind speed, leaves that view and all later ones unchanged.
     */
    private void showCurrentWeather(SearchCityEntity city, CurrentWeatherForecastsEntity currentWeather) {
        if (DebugFlag.isEnabled()) {
            Log.e("notifyweather", "进入设置天气值");
        }

        try {
            String unit = "°C";
            if (currentWeather == null) {
                if (DebugFlag.isEnabled()) {
                    Log.e("notifyweather", "进入设置默认值");
                }

                /*--- 如果没有获取到天气数据，默认显示 ---*/
                this.currentTempText.setText(" -");
                if (!this.isCelsius.booleanValue()) {
                    unit = "°F";
                }

                this.tempTypeText.setText(unit);
                this.todayIcon.setImageResource(R.drawable.x_wea);
                this.windSpeedText.setText("－ ");
                this.uvText.setText("-");
                this.humidityText.setText("－ ");
                this.todayWeatherText.setText(R.string.txt_null);
            } else {
                this.showWeatherText(currentWeather.WeatherIcon, currentWeather.WeatherText);

                this.todayIcon.setImageResource(this.getIconRes(currentWeather.WeatherIcon));

                /*--- 设置温度 ---*/
                this.currentTemp = currentWeather.Temperature.Imperial.Value;
                this.currentTempText.setText(this.padTemp(this.currentTemp, true));
                if (this.isCelsius.booleanValue()) {
                    this.tempTypeText.setText("°C");
                } else {
                    this.tempTypeText.setText("°F");
                }

                /*--- 相对湿度 ---*/
                this.humidityText.setText(currentWeather.RelativeHumidity + "%");

                /*--- 风速 ---*/
                String ms = currentWeather.Wind.Speed.Metric.Value;
                // The metric speed is multiplied by 1000 and divided by 3600, then rounded, so 36
                // becomes 10 m/s and 20 becomes 5.56, shown as 6.
                float fm = Float.parseFloat(ms) * 1000.0F;
                fm /= 60.0F;
                fm /= 60.0F;
                double m = Math.rint((double) fm);
                int im = (int) m;
                this.windSpeedText.setText(im + "m/s");

                /*--- 紫外线 ---*/
                String uv = currentWeather.UVIndex;
                float fuv = Float.parseFloat(uv);
                int iuv = (int) fuv;
                // The whole part is shown. "3.7" gives 3, shown as "3.0".
                this.uvText.setText(iuv + ".0");

                // Today's cell takes its icon and description from current conditions, while its
                // temperature range comes from showForecasts.
                ViewGroup item = (ViewGroup) this.findViewById(weatherItemIds[0]);
                ImageView itemIcon = (ImageView)item.findViewById(R.id.weather_item_icon);
                itemIcon.setImageResource(this.getIconRes(currentWeather.WeatherIcon));

                TextView itemDayOfMonth = (TextView)item.findViewById(R.id.weather_item_dayofmonth);
                itemDayOfMonth.setText(R.string.txt_td);
                TextView itemType = (TextView)item.findViewById(R.id.weather_item_type);
                itemType.setText(this.weatherIconDescs[Integer.parseInt(currentWeather.WeatherIcon) - 1]);

                ((TextView)item.findViewById(R.id.weather_item_dayofmonth)).setTextColor(getResources().getColor(R.color.main_weather_feature_today_color));
                ((TextView)item.findViewById(R.id.weather_item_type)).setTextColor(getResources().getColor(R.color.main_weather_feature_today_color));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * 7200000 ms is two hours. Within that time the cached current weather and forecasts are
     * shown, and a missing cache for either one triggers a full refresh of both, so refreshWeather
     * can run twice when both are missing. An older timestamp always refreshes.
     */
    private void loadWeatherForCity(SearchCityEntity city) {
        this.lastForecastTime = this.prefs.getLong("weather_time" + city.Key);
        if (System.currentTimeMillis() - this.lastForecastTime <= 7200000L) {
            CurrentWeatherForecastsEntity weather = this.prefs.getObject("share_key_current_weather" + city.Key, CurrentWeatherForecastsEntity.class);
            if (weather != null) {
                this.showCurrentWeather(city, weather);
            } else {
                this.refreshWeather(city);
            }

            List<WeatherForecastsEntity> forecast = this.prefs.getList("share_key_weatherforecasts" + city.Key, WeatherForecastsEntity.class);
            if (forecast != null) {
                this.showForecasts(forecast);
            } else {
                this.refreshWeather(city);
            }

        } else {
            this.refreshWeather(city);
        }
    }

    @Override
    public void onResult(DailyForecastsBean result) {
        if (result != null) {
            List<WeatherForecastsEntity> list = result.DailyForecasts;
            if (list != null && list.size() != 0) {
                this.prefs.setList("share_key_weatherforecasts" + this.currentCity.Key, list);
                this.forecasts = list;
                this.showForecasts(this.forecasts);
                this.lastForecastTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void onCityFound(SearchCityEntity city) {
        this.onCityChosen(city);
    }

    /**
     * Empty results change nothing; a non-empty list is cached with its timestamp under the city
     * key before it is shown.
     */
    private void loadDailyForecasts(final SearchCityEntity city, String lang) {
        Map<String, String> params = new HashMap();
        params.put("language", lang);
        params.put("locationKey", city.Key);
        WeatherApi.getInstance().fetchForecast(params, new WeatherApi.WeatherCallback<DailyForecastsBean>() {
            @Override
            public void onResult(DailyForecastsBean e) {
                if (DebugFlag.isEnabled()) {
                    Log.e("notifyweather", "加载未来天气成功");
                }

                if (e != null) {
                    List list = e.DailyForecasts;
                    if (list != null && list.size() != 0) {
                        WeatherActivity.this.prefs.setList("share_key_weatherforecasts" + city.Key, list);
                        /** 以城市为Key的预测数据加载时间 **/
                        WeatherActivity.this.prefs.setLong("weather_time" + city.Key, System.currentTimeMillis());
                        WeatherActivity.this.forecasts = list;
                        WeatherActivity.this.showForecasts(WeatherActivity.this.forecasts);
                        WeatherActivity.this.lastForecastTime = System.currentTimeMillis();
                    }
                }
            }
        }, true);
    }

    /**
     * Computes (F − 32) × 5 / 9; 212 gives 100, 32 gives 0 and 77 gives 25.
     */
    public static float fahrenheitToCelsius(float temperature) {
        float a = temperature - 32.0F;
        float b = 5.0F;
        float c = 9.0F;
        float result = a * b / c;
        return result;
    }
}
