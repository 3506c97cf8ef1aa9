/*
 * Static helpers that describe the device and app, presumably for reporting. Channel id and
 * version are forwarded from AppConfig's cached values. Locale, screen, network, SDK and OS
 * details are read live on each call.
 */
package app.deviceinfo;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.smart.mig.commonframework.base.BaseApplication;

import java.util.Locale;

public class DeviceInfo {


	public static String getChannelId() {
		return AppConfig.getChannelId();
	}

	public static String getCountry(final Context context) {
		// Prefers the locale in the context's resource configuration and falls back to the JVM
		// default locale. Either path can return "" when the locale has no country.
		if (context != null && context.getResources() != null
				&& context.getResources().getConfiguration().locale != null) {
			return context.getResources().getConfiguration().locale.getCountry();
		}
		return Locale.getDefault().getCountry();
	}

	public static int getVersionCode() {
		return AppConfig.getVersionCode();
	}

	public static String getVersionName() {
		return AppConfig.getVersionName();
	}

	public static String getScreenSize(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Point point = new Point();
		// Fills point with the default display's current size in pixels; the result is formatted
		// width first, e.g. "1080*1920".
		wm.getDefaultDisplay().getSize(point);
		int width = point.x;
		int height = point.y;
		return String.valueOf(width) + "*" + String.valueOf(height);
	}

	/**
	 * Returns "wifi" or a mobile generation label. When there is no active network, no
	 * ConnectivityManager, a radio type code not listed below, or any exception, strNetworkType
	 * stays "" and defaultValue is returned.
	 */
	public static String getNetworkType(final Context context, String defaultValue) {
		String strNetworkType = "";
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager != null){
				NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

				if (networkInfo != null){
					// Any active network that is not Wi-Fi falls through to the telephony check,
					// so it is labelled by the cellular radio type.
					if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
					{
						strNetworkType = "wifi";
					}
					else {
						TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
						if (telephonyManager != null)
						{
							int networkType = telephonyManager.getNetworkType();
							switch (networkType) {
								case TelephonyManager.NETWORK_TYPE_GPRS:
								case TelephonyManager.NETWORK_TYPE_EDGE:
								case TelephonyManager.NETWORK_TYPE_CDMA:
								case TelephonyManager.NETWORK_TYPE_1xRTT:
								case TelephonyManager.NETWORK_TYPE_IDEN:
									strNetworkType = "2g";
									break;
								case TelephonyManager.NETWORK_TYPE_UMTS:
								case TelephonyManager.NETWORK_TYPE_EVDO_0:
								case TelephonyManager.NETWORK_TYPE_EVDO_A:
								case TelephonyManager.NETWORK_TYPE_HSPA:
								case TelephonyManager.NETWORK_TYPE_EVDO_B:
								case TelephonyManager.NETWORK_TYPE_EHRPD:
								case TelephonyManager.NETWORK_TYPE_HSPAP:
									strNetworkType = "3g";
									break;
								case TelephonyManager.NETWORK_TYPE_LTE:
									strNetworkType = "4g";
									break;
								// An unknown radio type gives the literal "unknow" rather than
								// defaultValue. HSDPA and HSUPA are labelled "3.5g", while HSPA
								// and HSPAP are labelled "3g".
								case TelephonyManager.NETWORK_TYPE_UNKNOWN:
									strNetworkType = "unknow";
									break;
								case TelephonyManager.NETWORK_TYPE_HSDPA:
								case TelephonyManager.NETWORK_TYPE_HSUPA:
									strNetworkType = "3.5g";
									break;
							}
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return TextUtils.isEmpty(strNetworkType) ? defaultValue : strNetworkType;
	}

	public static String getSdkVersion(final Context context){
		return String.valueOf(Build.VERSION.SDK_INT);
	}

	public static String getOsVersion(final Context context){
		return Build.VERSION.RELEASE;
	}

	public static String getPackageName(){
		final Context context = BaseApplication.getContext();
		// ComponentName(Context, Class) takes its package from context.getPackageName(), so this
		// returns the app's package whatever the context's class is.
		ComponentName cn = new ComponentName(context, context.getClass());
		return cn.getPackageName();
	}

	/**
	 * Unlike getCountry, this returns "" rather than a default-locale value when no locale is
	 * available.
	 */
	public static String getLanguage(final Context context){
		if (context != null && context.getResources() != null
				&& context.getResources().getConfiguration().locale != null){
			return context.getResources().getConfiguration().locale.getLanguage();
		}
		return "";
	}


}
