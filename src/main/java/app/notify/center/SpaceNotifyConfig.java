/*
 * Holds the notification cleaner's settings. Boolean flags are stored through PrefUtils, several
 * with an in-memory cache filled on first read. The clean-times count lives in its own
 * SharedPreferences file. Three thresholds come from the cloud-control notice-bar config, with
 * fixed defaults. Caches belong to this instance, so a value written elsewhere is not seen once it
 * has been read here.
 */
package app.notify.center;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.cleaner.setting.control.bean.CloudControlNoticeBarBean;
import com.smart.cleaner.util.PreferenceUtil;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.mig.commonframework.base.BaseApplication;

import app.lock.common.prefs.PrefUtils;

public class SpaceNotifyConfig {

	/**
	 * A null Boolean cache means the flag has not yet been read from preferences.
	 */
	private Boolean interceptSwitchCache = null;
	private int firstInterceptCounts = 0;
	private int noFirstInterceptCounts = 0;
	private Boolean firstShowCache = null;
	private int actionTimes = 0;
	private Boolean firstClickCache = null;
	private SharedPreferences prefs;


	public void setNotifyCleanTimes(int counts) {
		final SharedPreferences.Editor editor = getPrefs().edit();
		editor.putInt("space_notify_clean_times", counts);
		PreferenceUtil.commitAsync(editor);
	}

	public SharedPreferences getPrefs() {
		if (prefs == null) {
			// Mode 0 is Context.MODE_PRIVATE. The file is opened once and reused.
			prefs = BaseApplication.getContext().getSharedPreferences("space_notify_config_sp_name", 0);
		}
		return prefs;
	}

	public void setFirstShow(Context c, boolean b) {
		// The comparison fills the cache first, so the write happens only when the value actually
		// changes.
		if (isFirstShow(c) != b) {
			firstShowCache = b;
			PrefUtils.putBoolean(c, "is_first_show", b);
		}
	}

	public boolean isInterceptSwitch(Context c) {
		if (interceptSwitchCache == null) {
			interceptSwitchCache = PrefUtils.getBoolean(c, "intercept_switch", true);
		}
		return interceptSwitchCache;
	}

	public boolean isFirstClick(Context c) {
		if (firstClickCache == null) {
			firstClickCache = PrefUtils.getBoolean(c, "is_first_click", true);
		}
		return firstClickCache;
	}

	public boolean isFirstShow(Context c) {
		if (firstShowCache == null) {
			firstShowCache = PrefUtils.getBoolean(c, "is_first_show", true);
		}
		return firstShowCache;
	}

	public boolean isSpaceFirstShowGuide(Context c) {
		// Not cached, so it reads preferences on every call.
		return PrefUtils.getBoolean(c, "space_first_show_guide_view", true);
	}

	public boolean checkFirstShowMainPoint(Context c) {
		// Returns true on the first call only and stores false right away, so every later call
		// returns false.
		final boolean firstShow = PrefUtils.getBoolean(c, "is_first_show_main_point", true);
		if (firstShow) {
			PrefUtils.putBoolean(c, "is_first_show_main_point", false);
		}
		return firstShow;
	}

	public int getNotifyCleanTimes() {
		return getPrefs().getInt("space_notify_clean_times", 0);
	}

	public void setFirstClick(Context c, boolean b) {
		firstClickCache = b;
		PrefUtils.putBoolean(c, "is_first_click", b);
	}

	public int getNoFirstInterceptCounts(Context c) {
		// 0 means not yet computed; the defaults are 1 here, 2 for firstInterceptCounts and 3 for
		// actionTimes. A cloud value is used only when positive: a cloud count of 5 gives 5, while
		// 0 or -1 keeps the default. The result is kept for this instance's lifetime, so later
		// cloud changes are not picked up.
		if (noFirstInterceptCounts == 0) {
			noFirstInterceptCounts = 1;
			final CloudControlNoticeBarBean nb = CloudControlCache.getInstance().getNoticeBarBean();
			if (nb != null && nb.intercept != null && nb.intercept.nofirstIcptCounts > 0) {
				noFirstInterceptCounts = nb.intercept.nofirstIcptCounts;
			}
		}
		return noFirstInterceptCounts;
	}


	public void setSpaceFirstShowGuide(Context c, boolean b) {
		PrefUtils.putBoolean(c, "space_first_show_guide_view", b);
	}


	public void setInterceptSwitch(Context c, boolean b) {
		interceptSwitchCache = b;
		PrefUtils.putBoolean(c, "intercept_switch", b);
	}

	public int getFirstInterceptCounts(Context c) {
		if (firstInterceptCounts == 0) {
			firstInterceptCounts = 2;
			final CloudControlNoticeBarBean nb = CloudControlCache.getInstance().getNoticeBarBean();
			if (nb != null && nb.intercept != null && nb.intercept.firstIcptCounts > 0) {
				firstInterceptCounts = nb.intercept.firstIcptCounts;
			}
		}
		return firstInterceptCounts;
	}

	public int getActionTimes(Context c) {
		if (actionTimes == 0) {
			actionTimes = 3;
			final CloudControlNoticeBarBean nb = CloudControlCache.getInstance().getNoticeBarBean();
			if (nb != null && nb.intercept != null && nb.intercept.actionTimes > 0) {
				actionTimes = nb.intercept.actionTimes;
			}
		}
		return actionTimes;
	}
}
