/*
 * Singleton over the private "update" SharedPreferences file. It holds the UpdateBean JSON under
 * "newVersion", last push dates, push counts, cancel counts, and a push period for both the dialog
 * and the notification. Each period moves from 1 to 2 to 3 as cancels accumulate. The dialog
 * thresholds come from the bean's popupCount field, and the notification thresholds are fixed at 3
 * and 6. isPopupEnabled and isNoticeEnabled gate pushes on the bean's status fields and a
 * non-empty url.
 */
package com.smart.cleaner.setting.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.main.prefs.PrefsHelper;
import com.smart.cleaner.setting.update.bean.UpdateBean;
import com.smart.mig.commonframework.base.BaseApplication;

import app.deviceinfo.AppConfig;
import com.smart.applock.utils.Logger2;

public class UpdatePrefs extends PrefsHelper {
	private static final String			KEY_LAST_PUSH_NOTIFY_DATE = "last_push_update_notify_date";
	private static final String			KEY_CURR_PUSH_NOTIFY_PERIOD = "curr_update_notify_push_period";
	private static final String			KEY_CURR_PUSH_NOTIFY_COUNT = "curr_update_push_notify_count";
	private static final String			KEY_CURR_PUSH_DIALOG_COUNT = "curr_update_push_dialog_count";
	private static final String			KEY_CURR_CANCEL_NOTIFY_COUNT = "curr_update_notify_push_cancel_count";
	private static final String			KEY_LAST_PUSH_DIALOG_DATE = "last_push_update_dialog_date";
	private static final String			KEY_CURR_DIALOG_PUSH_PERIOD = "curr_update_dailog_push_period";
	private static final String			KEY_CURR_CANCEL_DIALOG_COUNT = "curr_update_dialog_push_cancel_count";
	private static final String			KEY_CORR_VERSION_CODE = "corr_version_code";
	private static final String			KEY_FIRST_PERIOD_CANCEL_COUNT = "FIRST_PERIOD_CANCEL_COUNT";
	private static final String			KEY_SECOND_PERIOD_CANCEL_COUNT = "SECOND_PERIOD_CANCEL_COUNT";
	private static final String         PREF_UPDATE = "update";
	private SharedPreferences prefs;

	private static UpdatePrefs instance;
	private static final String TAG = "a";

	private UpdatePrefs() {

	}

	/**
	 * Creation is synchronized on the class, so concurrent first calls yield one instance.
	 */
	public static UpdatePrefs getInstance() {
		synchronized (UpdatePrefs.class) {
			if (instance == null) {
				instance = new UpdatePrefs();
			}
		}
		return instance;
	}

	@Override
	public SharedPreferences getPrefs() {
		// Opens the file lazily on first access, using the application context.
		if (prefs == null) {
			prefs = BaseApplication.getContext().getSharedPreferences(PREF_UPDATE, Context.MODE_PRIVATE);
		}
		return prefs;
	}

	public void setNotifyPushCancelCount(int count) {
		putInt(KEY_CURR_CANCEL_NOTIFY_COUNT, count);
	}

	public void setLastPushNotifyDate(long date) {
		putLong(KEY_LAST_PUSH_NOTIFY_DATE, date);
	}

	public void setFirstPeriodCancelCount(int firstPeriod) {
		putInt(KEY_FIRST_PERIOD_CANCEL_COUNT, firstPeriod);
	}

	public void setSecondPeriodCancelCount(int count1) {
		putInt(KEY_SECOND_PERIOD_CANCEL_COUNT, count1);
	}

	public int getFirstPeriodCancelCount() {
		// A default of 2 matches the fallback that computeDialogPushPeriod applies to the first
		// threshold.
		return getInt(KEY_FIRST_PERIOD_CANCEL_COUNT, 2);
	}

	/**
	 * 设置升级通知栏提醒推送周期
	 */
	public void setNotifyPushPeriod(int period) {
		putInt(KEY_CURR_PUSH_NOTIFY_PERIOD, period);
	}

	// =============================================================================================
	// 弹窗收集
	// =============================================================================================

	public long getLastPushDialogDate() {
		return getLong(KEY_LAST_PUSH_DIALOG_DATE, -1);
	}

	public int getCorrVersionCode() {
		return getInt(KEY_CORR_VERSION_CODE, 0);
	}

	/**
	 * Field 0 is read here, while computeDialogPushPeriod uses fields 1 and 2 of the same string
	 * as its cancel thresholds.
	 */
	public int getPopupCount() {
		UpdateBean updateBean = getUpdateBean();
		if (updateBean != null && !TextUtils.isEmpty(updateBean.popupCount)) {
			// Only the first comma field is used, so "3,2,4" gives 3. A non-numeric first field
			// gives 2, as no count does.
			try {
				return Integer.parseInt(updateBean.popupCount.split(",")[0].trim());
			} catch (NumberFormatException e) {
				return 2;
			}
		} else {
			return 2;
		}
	}

	/**
	 * 获取保存的升级信息
	 */
	public UpdateBean getUpdateBean() {
		UpdateBean updateBean = null;
		String updateBeanJSON = getString("newVersion", "");
		if (!TextUtils.isEmpty(updateBeanJSON)) {
			try {
				updateBean = new Gson().fromJson(updateBeanJSON, UpdateBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return updateBean;
	}

	/**
	 * 获取二段周期弹窗取消次数
	 */
	public int getSecondPeriodCancelCountDefault() {
		return getInt(KEY_SECOND_PERIOD_CANCEL_COUNT, 4);
	}


	/**
	 * 计算升级弹窗提醒推送周期
	 */
	public int computeDialogPushPeriod() {
		int[] countArray = { 0, 0, 0 };
		UpdateBean updateBean = getUpdateBean();
		if (updateBean != null && !TextUtils.isEmpty(updateBean.popupCount)) {
			String countStr = updateBean.popupCount;
			Logger2.debug("updateActiveLog", "服务器下发：" + countStr);
			String[] countStrArray = countStr.split(",");
			for (int i = 0; i < countStrArray.length && i < countArray.length; i++) {
				try {
					countArray[i] = Integer.parseInt(countStrArray[i].trim());
				} catch (NumberFormatException e) {
					countArray[i] = 0;
				}
			}
		}
		if (countArray[1] == 0) {
			countArray[1] = 2;
		}
		if (countArray[2] == 0) {
			countArray[2] = 4;
		}
		if (DebugFlag.isEnabled())
			Logger2.debug("updateActiveLog", "周期一为：" + countArray[1] + "--->周期二为：" + countArray[2]);
		setFirstPeriodCancelCount(countArray[1]);
		setSecondPeriodCancelCount(countArray[2]);
		// 升级弹窗当前阶段
		int currPeriod = getInt(KEY_CURR_DIALOG_PUSH_PERIOD, 1);
		// 升级弹窗当前取消次数
		int currCancelCount = getDialogCancelCount();

		if (currPeriod <= 1 && currCancelCount >= countArray[1]) {
			currPeriod = 2;
		} else if (currPeriod > 1 && currPeriod <= 2 && currCancelCount >= countArray[2]) {
			currPeriod = currPeriod + 1;
		} else if (currPeriod >= 3) {
			currPeriod = 3;
		}
		setDialogPushPeriod(currPeriod);
		if (DebugFlag.isEnabled())
			Logger2.debug("updateActiveLog", "升级弹窗当前周期=" + currPeriod + "--->当前取消次数=" + currCancelCount);
		return currPeriod;
	}

	/**
	 * 是否允许弹窗推送
	 */
	public boolean isPopupEnabled() {
		UpdateBean updateBean = getUpdateBean();
		if (updateBean != null && !TextUtils.isEmpty(updateBean.popupStatus)
				&& !updateBean.popupStatus.equals("1")
				&& !TextUtils.isEmpty(updateBean.url) && !updateBean.url.equals("")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Uses the same stepping rule as the dialog period, with fixed thresholds on the notification
	 * cancel count. Period 1 needs 3 cancels and period 2 needs 6. The new period is persisted on
	 * every call.
	 */
	public int computeNotifyPushPeriod() {
		int currPeriod = getInt(KEY_CURR_PUSH_NOTIFY_PERIOD, 1);
		// 升级通知栏取消次数
		int currCancelCount = getNotifyCancelCount();
		if (currPeriod <= 1 && currCancelCount >= 3) {
			currPeriod = 2;
		} else if (currPeriod > 1 && currPeriod <= 2 && currCancelCount >= 6) {
			currPeriod = currPeriod + 1;
		} else if (currPeriod >= 3) {
			currPeriod = 3;
		}
		setNotifyPushPeriod(currPeriod);
		if (DebugFlag.isEnabled())
			Logger2.debug("updateActiveLog", "升级通知栏当前周期=" + currPeriod + "--->当前取消次数=" + currCancelCount);

		return currPeriod;
	}

	/**
	 * 是否允许通知推送
	 */
	public boolean isNoticeEnabled() {
		UpdateBean updateBean = getUpdateBean();
		if (DebugFlag.isEnabled() && updateBean != null) {
			Logger2.debug(TAG, "updateBean=" + updateBean.toString());
		}
		if (updateBean != null && !TextUtils.isEmpty(updateBean.noticeStatus)
				&& !updateBean.noticeStatus.equals("1")
				&& !TextUtils.isEmpty(updateBean.url) && !updateBean.url.equals("")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 检查是否有版本升级
	 */
	public void checkVersionUpdate() {
		int corrVersionCode = getCorrVersionCode();
		if (corrVersionCode != 0 && AppConfig.getVersionCode() > corrVersionCode) {
			setCorrVersionCode(AppConfig.getVersionCode());
			setDialogCancelCount(0);
		}
	}


	public int getDialogCancelCount() {
		return getInt(KEY_CURR_CANCEL_DIALOG_COUNT, 0);
	}

	public long getDialogPushCount() {
		return getLong(KEY_CURR_PUSH_DIALOG_COUNT, 0);
	}

	public long getNotifyPushCount() {
		return getLong(KEY_CURR_PUSH_NOTIFY_COUNT, 0);
	}

	public int getNotifyCancelCount() {
		return getInt(KEY_CURR_CANCEL_NOTIFY_COUNT, 0);
	}

	/**
	 * 设置升级弹窗提醒推送周期
	 */
	public void setDialogPushPeriod(int period) {
		putInt(KEY_CURR_DIALOG_PUSH_PERIOD, period);
	}

	/**
	 * A value of -1 means no notification has been pushed yet, which UpdatePushNotifier treats as
	 * immediately due.
	 */
	public long getLastPushNotifyDate() {
		return getLong(KEY_LAST_PUSH_NOTIFY_DATE, -1);
	}

	public void setNotifyPushCount(long count) {
		putLong(KEY_CURR_PUSH_NOTIFY_COUNT, count);
	}

	public void setCorrVersionCode(int versionCode) {
		putInt(KEY_CORR_VERSION_CODE, versionCode);
	}

	public void setLastPushDialogDate(long date) {
		putLong(KEY_LAST_PUSH_DIALOG_DATE, date);
	}

	public void setDialogCancelCount(int count) {
		putInt(KEY_CURR_CANCEL_DIALOG_COUNT, count);
	}

	public void setDialogPushCount(long count) {
		putLong(KEY_CURR_PUSH_DIALOG_COUNT, count);
	}
}
