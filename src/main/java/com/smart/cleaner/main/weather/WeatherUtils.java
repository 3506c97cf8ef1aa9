/*
 * Helpers for the weather screen: they map numeric weather icon codes to drawables, build
 * localized short weekday names for the seven days after a given time, and turn epoch seconds into
 * milliseconds. The icon table is built on the first lookup and kept in a static field for later
 * calls.
 */
package com.smart.cleaner.main.weather;

import android.content.Context;
import android.util.SparseIntArray;

import com.smart.cleaner.app.SpaceApplication;
import com.smart.phone.cleaner.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class WeatherUtils {
	/**
	 * Filled once by the first getWeatherIconRes call and shared by all later calls.
	 */
	private static SparseIntArray iconMap;


	/**
	 * Codes with no entry, such as 9, 10, 27, 28 or anything above 44, return the generic x_wea
	 * drawable. Codes 34 and 35 share one image.
	 */
	public static int getWeatherIconRes(int icon) {
		if (iconMap == null) {
			iconMap = new SparseIntArray();
			iconMap.put(1, R.drawable.ic_sunny);
			iconMap.put(2, R.drawable.ic_mostly_sunny);
			iconMap.put(3, R.drawable.ic_partly_sunny);
			iconMap.put(4, R.drawable.ic_intermittent_clouds);
			iconMap.put(5, R.drawable.ic_hazy_sunshine);
			iconMap.put(6, R.drawable.ic_mostly_cloudy);
			iconMap.put(7, R.drawable.ic_cloudy);
			iconMap.put(8, R.drawable.ic_dreary);
			iconMap.put(11, R.drawable.ic_fog);
			iconMap.put(12, R.drawable.ic_showers);
			iconMap.put(13, R.drawable.ic_mostly_cloudy_w_showers);
			iconMap.put(14, R.drawable.ic_partly_sunny_w_showers);
			iconMap.put(15, R.drawable.ic_t_storms);
			iconMap.put(16, R.drawable.ic_mostly_cloudy_w_t_storms);
			iconMap.put(17, R.drawable.ic_partly_sunny_w_t_storms);
			iconMap.put(18, R.drawable.ic_rain);
			iconMap.put(19, R.drawable.ic_flurries);
			iconMap.put(20, R.drawable.ic_snow);
			iconMap.put(21, R.drawable.ic_snow2);
			iconMap.put(22, R.drawable.ic_snow3);
			iconMap.put(23, R.drawable.ic_mostly_cloudy_w_snow);
			iconMap.put(24, R.drawable.ic_ice);
			iconMap.put(25, R.drawable.ic_sleet);
			iconMap.put(26, R.drawable.ic_freezing_rain);
			iconMap.put(29, R.drawable.ic_rain_snow);
			iconMap.put(30, R.drawable.ic_hot);
			iconMap.put(31, R.drawable.ic_cold);
			iconMap.put(32, R.drawable.ic_windy);
			
			iconMap.put(33, R.drawable.ic_clear);
			iconMap.put(34, R.drawable.ic_partly_cloudy);
			iconMap.put(35, R.drawable.ic_partly_cloudy);
			iconMap.put(36, R.drawable.ic_intermittent_clouds1);
			iconMap.put(37, R.drawable.ic_hazy_moonlight);
			iconMap.put(38, R.drawable.ic_cloudy1);
			iconMap.put(39, R.drawable.ic_partly_cloudy_w_showers);
			iconMap.put(40, R.drawable.ic_mostly_cloudy_w_showers1);
			iconMap.put(41, R.drawable.ic_partly_cloudy_w_t_storms);
			iconMap.put(42, R.drawable.ic_mostly_cloudy_w_t_storms1);
			iconMap.put(43, R.drawable.ic_mostly_cloudy_w_snow1);
			iconMap.put(44, R.drawable.ic_mostly_cloudy_w_snow2);
		}
		return iconMap.get(icon, R.drawable.x_wea);
	}
	
	/**
	 * Each step adds one day before formatting, so the first name is the day after the given
	 * millisecond time. Names use the "EEE" pattern in the app's configured locale and the default
	 * time zone.
	 */
	public static List<String> getNextSevenDayNames(long currentEpochDate) {
		List<String> ret = new ArrayList<String>();
		Context ctx = SpaceApplication.getInstance();

		Locale requestedLocale = ctx.getResources().getConfiguration().locale;
		SimpleDateFormat calendarDateFormat = new SimpleDateFormat("EEE", requestedLocale);

		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		calendar.setTimeInMillis(currentEpochDate);

		for(int i=0; i < 7; i++) {
			calendar.add(Calendar.DAY_OF_YEAR, 1);
			String formattedDate = calendarDateFormat.format(calendar.getTime());
			ret.add(formattedDate);
		}

		return ret;
	}
	
	/**
	 * Multiplies by 1000, so "60" gives 60000; non-numeric text throws NumberFormatException to
	 * the caller.
	 */
	public static long parseEpochSeconds(String _second) {
		return Long.parseLong(_second) * 1000;
	}
}
