/*
 * Shows the current weather on the lock screen. bind fills a text and an icon from WeatherProvider
 * once, and makes the weather area open the weather shortcut on tap, then report and post status
 * 0.
 */
package com.smart.cleaner.screenlock.items;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.cleaner.screenlock.ScreenLockIdRes;
import com.smart.cleaner.screenlock.ScreenLockSession;
import com.smart.cleaner.screenlock.analytics.ScreenLockAnalytics;
import com.smart.cleaner.screenlock.shortcut.ShortcutActions;
import com.smart.cleaner.weather.WeatherProvider;

public class WeatherItem extends AbstractLockPage {

    private Context context;
    private TextView weatherText;
    private ImageView weatherIcon;

    public WeatherItem(Context context) {
        this.context = context;
    }

    public void bind(ViewGroup root) {
        weatherIcon = root.findViewById(ScreenLockIdRes.screenlock_weather_icon);
        weatherText = root.findViewById(ScreenLockIdRes.screenlock_weather_text);

        // Text and icon are read only at bind time; nothing in this class refreshes them later.
        weatherText.setText(WeatherProvider.getInstance().getWeatherText());
        weatherIcon.setImageBitmap(WeatherProvider.getInstance().getWeatherIcon());

        root.findViewById(ScreenLockIdRes.weather).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The weather screen is opened before the events are reported, and status 0 is
                // posted here, where the settings and tool handlers post 3.
                ShortcutActions.openWeather(context);
                ScreenLockSession.getInstance().reportEvent("8");
                ScreenLockAnalytics.reportScreenLockPage(18);
                postStatus(0);
            }
        });
    }


}
