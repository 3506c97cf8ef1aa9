/*
 * A weather tile. getTitle reads the current city key from WeatherPreferences, loads the cached
 * forecast for that city into a field and returns the temperature as its text. getIcon then maps
 * that forecast's icon id to a drawable. Because the field is only filled by getTitle, the icon
 * stays generic until a title has been read. Temperatures are stored in Fahrenheit and converted
 * to Celsius unless the stored unit preference is false.
 */
package com.smart.cleaner.notify.quick.toggle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import app.res.color.DrawableRes;
import app.res.color.StringRes;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.notify.quick.bar.ItemFactory;
import com.smart.cleaner.notify.quick.bar.QuaviRixBridge;
import com.smart.cleaner.notify.quick.bean.NotifyTypeBean;
import com.smart.cleaner.notify.quick.items.base.QuickItem;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.weather.WeatherManager;
import com.smart.cleaner.weather.WeatherPreferences;
import com.smart.mig.commonframework.base.BaseApplication;

import space.network.net.beans.CurrentWeatherForecastsEntity;

/**
 * Weather item click.
 */
public class WeatherItem extends QuickItem {

    /**
     * Set only in getTitle, including being set to null when nothing is cached; getIcon reads
     * whatever the last call left here.
     */
    private CurrentWeatherForecastsEntity weather;

    private WeatherPreferences prefs = new WeatherPreferences(BaseApplication.getContext());

    /**
     * Overwritten on each formatTemperature call from the stored preference, so the initial true
     * only acts as the default.
     */
    private Boolean useCelsius = true;

    @Override
    public Bitmap getIcon() {
        try {
            if (weather!=null) {
                int ico = weatherIconRes(weather.WeatherIcon);
                // weatherIconRes returns -1 on a parse or lookup failure, which skips straight to
                // the generic icon.
                if (ico > 0) {
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), ico);
                    if (bitmap == null) {
                        return BitmapFactory.decodeResource(context.getResources(), DrawableRes.qnb_weather_check_on);
                    } else {
                        return bitmap;
                    }
                }
            }
        } catch (Exception e) {

        }

        return BitmapFactory.decodeResource(context.getResources(), DrawableRes.qnb_weather_check_on);
    }

    @Override
    public String getTitle() {
        try {
            String cityKey = prefs.getString("share_key_current_weather_city_key");
            // The cache key is the fixed prefix followed by the city key, so each city has its own
            // stored forecast.
            weather = prefs.getObject("share_key_current_weather" + cityKey, CurrentWeatherForecastsEntity.class);
            if (weather != null) {
                if (DebugFlag.isEnabled()) {
                    Log.e("notifyweatherif", "通知栏刷新天气 -temperature:" + weather.Temperature+ " - citykey:" + weather.cityKey);
                }
                // The Imperial value is passed in and converted here when Celsius is selected; the
                // degree sign is added with no unit letter.
                return padTemperature(weather.Temperature.Imperial.Value, true) + "°";
            } else {
                return ResourceUtil.getStringOrEmpty(StringRes.txt_weather);
            }
        } catch (Exception e) {
            // Any failure, such as a null Temperature or Imperial field, falls back to the generic
            // weather title.
            return ResourceUtil.getStringOrEmpty(StringRes.txt_weather);
        }
    }

    @Override
    public void perform() {
        QuaviRixBridge.showQuickBar(70);
        FBPageEvent event = new FBPageEvent("null", "5021", "22", "2", ItemFactory.getRowTag(this));
        DataReporter.getInstance().report(event);
    }

    public String formatTemperature(String temperature, boolean withUnit) {
        try {
            useCelsius = prefs.getObject("share_key_weather_is_temp_type_c", Boolean.class);
            // A missing preference means Celsius.
            if (useCelsius==null){
                useCelsius = true;
            }
            Float temp = Float.parseFloat(temperature);
            int result = temp.intValue();
            if (useCelsius) {
                float celsius = fahrenheitToCelsius(temp);
                // With the unit, 51°F gives 10.56, which rounds to 11; without it, the cast
                // truncates to 10.
                result = withUnit ? Math.round(celsius) : (int) celsius;
            }
            return result + "";
        } catch (Exception e) {
            e.printStackTrace();
            // Text that is not a number is returned unchanged.
            return temperature;
        }
    }

    public String padTemperature(String temperature, boolean withUnit){
        if (temperature==null) return "";
        temperature = formatTemperature(temperature, withUnit);
        // A single character is padded on both sides, so "7" becomes " 7 " and keeps the title
        // width.
        return temperature.length()==1 ? " "+temperature+" " : temperature;
    }

    /**
     * 根据天气类型id获取对应的图片
     * @param weatherIcon 天气类型
     * @return 图片res
     */
    public int weatherIconRes(String weatherIcon){
        try {
            return WeatherManager.getWeatherIconRes(Integer.parseInt(weatherIcon));
        }catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    public static float fahrenheitToCelsius(float fahrenheit) {
        // For example, 212°F gives (212-32)*5/9 = 100.
        return (fahrenheit-32)*5/9;
    }

    @Override
    public int getId() {
        return NotifyTypeBean.TYPE_WEATHER;
    }
}
