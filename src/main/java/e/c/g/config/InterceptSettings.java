/*
 * Keeps notification-intercept flags in a private shared-preferences file behind a lazily created
 * singleton. getPrefs opens the file from the application context on first use. Each setter writes
 * one boolean through PreferenceUtil.commitAsync, and each getter reads it back with a fixed
 * default.
 */
package e.c.g.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.cleaner.util.PreferenceUtil;
import com.smart.mig.commonframework.base.BaseApplication;

/**
 * 通知拦截相关配置
 */

public class InterceptSettings {
	private volatile static InterceptSettings instance;
	private SharedPreferences prefs;

	public InterceptSettings() {
		String[] unsupportedBrands = {"4", "d"};
	}

	/**
	 * Double-checked locking on the volatile field means only one thread constructs the instance,
	 * and other threads see it fully built.
	 */
	public static InterceptSettings getInstance() {
		if (instance == null) {
			synchronized (InterceptSettings.class) {
				if (instance == null) {
					instance = new InterceptSettings();
				}
			}

		}
		return instance;
	}

	public SharedPreferences getPrefs() {
		if (prefs == null) {
			prefs = BaseApplication.getContext().getSharedPreferences("space_notify_intercepts", Context.MODE_PRIVATE);
		}
		return prefs;
	}

	public void setSettingGuide(boolean guide) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putBoolean("setting_guide", guide);
		PreferenceUtil.commitAsync(editor);
	}

	public boolean isInterceptUsed() {
		return getPrefs().getBoolean("intercept_used", false);
	}

	//默认 true
	public boolean isSettingGuide() {
		return getPrefs().getBoolean("setting_guide", true);
	}

	public void setInterceptUsed(boolean b) {
		SharedPreferences.Editor edit = getPrefs().edit();
		edit.putBoolean("intercept_used", b);
		PreferenceUtil.commitAsync(edit);
	}

	public int getMode() {
		// isSupported returns true, so getMode yields 2.
		if (isSupported()) {
			return 2;
		}
		return 1;
	}

	private boolean isSupported() {
		return true;
	}
}
