/*
 * Lets the user pick a city for weather: four fixed result rows show saved cities at start and
 * server search results as the user types, while a LocationFinder fills a separate current-city
 * row and stops its spinning icon once a city is found. Each shown city is stored in its row's
 * tag; a tap returns that entity with result code 101, reports an event and closes the screen.
 */
package com.smart.cleaner.main.weather;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.weather.WeatherPreferences;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.phone.cleaner.R;

import java.util.List;

import space.network.net.LocationFinder;
import space.network.net.WeatherApi;
import space.network.net.beans.SearchCityEntity;

public class LocationSearchActivity extends BaseActivity
		implements
		View.OnClickListener,
		TextWatcher,
		WeatherApi.WeatherCallback<List<SearchCityEntity>>,
		LocationFinder.CityCallback {

	private EditText searchInput;
	private ImageView clearButton;
	private LocationImageView locationIcon;
	private TextView cityView;
	private WeatherPreferences cityStore;
	private LocationFinder cityClient;

	/**
	 * True while the rows show saved cities; sent in the report when a city is returned.
	 */
	private boolean isHistory;

	static final int[] resultViewIds = {
			R.id.weather_search_result_01,
			R.id.weather_search_result_02,
			R.id.weather_search_result_03,
			R.id.weather_search_result_04,
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The saved state is not passed on to the base class.
		super.onCreate(null);

		setContentView(R.layout.activity_location);
		getActionBarCompat().setDisplayHomeAsUpEnabled(true);
		getActionBarCompat().setDisplayShowTitleEnabled(true);
		new Handler(Looper.getMainLooper());
		cityStore = new WeatherPreferences(BaseApplication.getContext());
		setActionBarTitleRes(R.string.txt_weather);

		// The finder must exist before initViews, which registers this screen on it and starts it.
		cityClient = new LocationFinder(this);
		initViews();
		List<SearchCityEntity> cities = loadSavedCities();
		showCities(cities, true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the addCallback and start done in initViews.
		cityClient.removeCallback(this);
		cityClient.stop();
	}

	/**
	 * Slot n shows the n-th city or is hidden: with two cities the first two rows are visible and
	 * the last two gone; a null list hides every row, and cities past the fourth are not shown.
	 */
	private void showCities(List<SearchCityEntity> cities, boolean history) {
		isHistory = history;
		int iconRes = history ?
				R.drawable.ic_city_history :
				R.drawable.main_weather_search_location_icon;
		for (int n = 0; n < resultViewIds.length; n++) {
			int viewId = resultViewIds[n];
			if (null != cities && n < cities.size()) {
				if(DebugFlag.isEnabled()){
				Log.e("notifyweather","isHistrory"+history +"  entitties :"+cities.size());	
				}
				
				findViewById(viewId).setVisibility(View.VISIBLE);
				SearchCityEntity entry = cities.get(n);
				TextView result = (TextView) findViewById(viewId).findViewById(R.id.weather_search_result_text);
				result.setText(formatCity(entry));
				// onClick reads the entity back from this tag.
				result.setTag(entry);
				result.setOnClickListener(this);
				ImageView iconView = (ImageView) findViewById(viewId).findViewById(R.id.weather_search_result_icon);
				iconView.setImageResource(iconRes);
			} else {
				if(DebugFlag.isEnabled()){
				Log.e("notifyweather","entities == 0");
				}
				findViewById(viewId).setVisibility(View.GONE);
			}
		}
	}

	private String formatCity(SearchCityEntity entry) {
		String sCityName = "";
		try {
			if(DebugFlag.isEnabled()){
			Log.e("notifyweather","获取名称："+entry);
			}
			
			// 上海,中国(上海)
			sCityName = entry.getDisplayName();
			// If Country or AdministrativeArea is null, the exception is caught and only the
			// city's own name is returned; a null entry gives an empty string.
			String str=","+entry.Country.getDisplayName()+"("+entry.AdministrativeArea.getDisplayName()+")";
			
			sCityName = sCityName+str;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sCityName;
	}

	@Override
	public void onResult(List<SearchCityEntity> entities) {
		showCities(entities, false);
	}

	private void initViews() {
		clearButton = (ImageView) findViewById(R.id.weather_search_clear);
		searchInput = (EditText) findViewById(R.id.weather_search_edit);
		locationIcon = (LocationImageView) findViewById(R.id.weather_search_result_location);
		cityView = (TextView) findViewById(R.id.weather_search_result_city);
		locationIcon.startRotate();
		cityView.setOnClickListener(this);
		searchInput.addTextChangedListener(this);
		clearButton.setOnClickListener(this);
		cityClient.addCallback(this);
		cityClient.start(-1);
	}

	private List<SearchCityEntity> loadSavedCities() {
		// A null list from the store is handled by showCities, which then hides every row.
		return cityStore.getList("share_key_weather_city_list", SearchCityEntity.class);
	}

	private void returnResult(SearchCityEntity entity) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("SearchCityEntity", entity);
		intent.putExtras(bundle);
		setResult(101, intent);

		// The last field is 1 when a saved city was picked and 0 when a search result was.
		FBPageEvent event = new FBPageEvent("c002", "1", "1", "2", isHistory ? "1" : "0");
		com.smart.cleaner.base.utils.DataReport.DataReporter.getInstance().report(event);

		finish();
	}

	public void searchCities() {
		if(DebugFlag.isEnabled()){
		Log.e("notifyweather","请求服务器");
		}
		
		// Spaces are removed everywhere, so "New York " is sent as "NewYork"; an empty query shows
		// the saved cities again instead of searching.
		String query = searchInput.getText().toString().trim().replaceAll(" ", "");
		if (TextUtils.isEmpty(query)) {
			if(DebugFlag.isEnabled()){
			Log.e("notifyweather","输入框数据为null");
			}
		  showCities(loadSavedCities(), true);
			return;
		}
		String language = getResources().getConfiguration().locale.toString();
		final String sentQuery = query;
		// Example: typing "Lon" and then "Lond" sends two requests; if the reply for "Lon" arrives
		// after the second edit, it is dropped.
		WeatherApi.getInstance().searchCities(query, language, new WeatherApi.WeatherCallback<List<SearchCityEntity>>() {
			@Override
			public void onResult(List<SearchCityEntity> entities) {
				// Only the reply for the text currently in the field is shown.
				if (sentQuery.equals(searchInput.getText().toString().trim().replaceAll(" ", ""))) {
					LocationSearchActivity.this.onResult(entities);
				}
			}
		}, true);
	}

	private void clearSearchInput() {
		searchInput.setText("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.weather_search_clear: {
			clearSearchInput();
		}
			break;
		case R.id.weather_search_result_city:
		case R.id.weather_search_result_text: {
			SearchCityEntity city = (SearchCityEntity) v.getTag();
			if(DebugFlag.isEnabled()){
			Log.e("notifyweather"," city 为:"+city);	
			}
			
			// The current-city row has no tag until onCityFound runs, so tapping it earlier does
			// nothing.
			if (city != null) {
				returnResult(city);
			}
		}
			break;
		}
	}

	@Override
	public void onCityFound(SearchCityEntity entity) {
		cityView.setText(entity.LocalizedName);
		cityView.setTag(entity);
		locationIcon.stopRotate();
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Every edit, including clearing the field, runs a search or restores the saved list.
		searchCities();
	}
}
