/*
 * Forwards requests to other modules through DelegateHub, addressed by a module name string and an
 * integer code, and answers feature-flag queries from a static map of booleans parsed from the
 * gray-state JSON that CloudConfigManager supplies. isGrayEnabled reads the map when it exists;
 * otherwise it calls loadGrayStates first and then falls back to built-in defaults. The map is
 * refilled in place, so all callers share one instance.
 */
package com.smart.cleaner;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.config.CloudConfigManager;
import com.smart.cleaner.delegate.DelegateHub;
import com.smart.cleaner.setting.control.bean.CloudControlPopWindowBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class GrayConfig {
	/**
	 * Stays null until a load sees non-empty JSON; later loads clear and refill the same map.
	 */
	private static Map<String, Boolean> grayStates;

	public static void startOneKeySpeed(CloudControlPopWindowBean.PopWindowOneKeySpeedBean bean) {
		DelegateHub.getInstance().post("com.clean.earth.module.boostengine", 1, null, null, new Object[]{bean});
	}

	public static String getCleanerPath() {
		String path = "";
		try {
			// Any exception, including a null result from call, leaves the empty string.
			path = DelegateHub.getInstance().call("com.clean.earth.module.cleaner", 104, null).getString("path");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return path;
	}

	public static void loadGrayStates(Context context) {
		try {
			String stateJsonStr = CloudConfigManager.getInstance(context).getGrayStatesJson();
			if (!TextUtils.isEmpty(stateJsonStr)) {
				if (grayStates == null) {
					grayStates = new HashMap<>();
				} else {
					grayStates.clear();
				}
				// A parse failure after clear leaves an empty non-null map, which isGrayEnabled
				// then never reloads.
				JSONObject grayJsonObj = new JSONObject(stateJsonStr);
				Iterator<String> iterator = grayJsonObj.keys();
				while (iterator.hasNext()) {
					String key = iterator.next();
					Boolean value = grayJsonObj.optBoolean(key);
					grayStates.put(key, value);
				}
			}
		} catch (Exception e) {
		}
	}

	public static boolean isGrayEnabled(Context context, String key) {



		if (grayStates != null) {
			Boolean grayValue = grayStates.get(key);
			Log.w("getGrayState", "from cache" + key + " : " + grayValue);

			// keys that default to enabled when no cached value exists
			if (grayValue == null) {
				if ("commonBatterySaver".equals(key)) {
					return true;
				}

				if ("abnormalApp".equals(key)) {
					return true;
				}

				if ("appLock_advertisement".equals(key)){
					return true;
				}

				if ("home_boost_ad_dialog".equals(key)) {
					return true;
				}
				if ("graysplashad".equals(key)) {
					return true;
				}


			}
			// A stored false wins over the defaults above, e.g. {"graysplashad":false} returns
			// false.
			return grayValue != null ? grayValue : false;
		} else {
			loadGrayStates(context);
			if (grayStates != null && !grayStates.isEmpty() && grayStates.containsKey(key)) {
				return grayStates.get(key);
			} else {
				// no loaded value: fall back to local defaults
				if ("ad_antivirus_result_facebook".equals(key)){
					// Only reached when the map was null at entry; once a load leaves a map, later
					// calls return false for this key instead.
					return new Random().nextBoolean();
				}

				if ("commonBatterySaver".equals(key)) {
					return true;
				}
				if ("abnormalApp".equals(key)) {
					return true;
				}
				if ("appLock_advertisement".equals(key)){
					return true;
				}

				if ("home_boost_ad_dialog".equals(key)) {
					return true;
				}
				if ("graysplashad".equals(key)) {
					return true;
				}
				return false;
			}
		}
	}
}
