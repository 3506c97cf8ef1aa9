/*
 * Decides whether to post the update notification, and posts it. showPushNotification runs
 * shouldShowPush, which requires the current hour to be within 9–22 inclusive, notices to be
 * enabled, and UpdateDownloader to report a pending update. A new push window opens once at least
 * "period" whole days have passed since the last push. At most one notification is sent per
 * window, and a successful send records the count and date and reports an event.
 */
package com.smart.cleaner.setting.update;

import android.content.Context;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DateUtils;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.NotificationEvent;
import com.smart.cleaner.notify.NotificationSender;
import com.smart.cleaner.notify.bean.NotificationModel;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.phone.cleaner.R;

import com.smart.applock.utils.Logger2;

public class UpdatePushNotifier {
	// 升级通知栏推送时间段限制
	private static final int MIN_NOTIFY_SHOW_TIME = 9;
	private static final int MAX_NOTIFY_SHOW_TIME = 22;
	private static UpdatePushNotifier instance;
	private Context context;

	private UpdatePushNotifier(Context context) {
		// Keeps the application context, so the long-lived singleton does not hold an Activity.
		// The context passed on later calls is ignored.
		this.context = context.getApplicationContext();
	}

	public static UpdatePushNotifier getInstance(Context context) {
		if (instance == null) {
			instance = new UpdatePushNotifier(context);
		}
		return instance;
	}

	/**
	 * 判断当前小时是否在发送推送的时间段内，以及本周期内是否还可推送
	 */
	private boolean shouldShowPush() {
		int sendHour = DateUtils.getCurrentHour();
		if( DebugFlag.isEnabled()) {
			Logger2.info("updateActiveLog", "showPush", sendHour);
		}
		// Hours 9 through 22 pass; for example, hour 23 returns false before any preference is
		// read.
		if (sendHour <= MAX_NOTIFY_SHOW_TIME && sendHour >= MIN_NOTIFY_SHOW_TIME) {
			boolean isEnabled = UpdatePrefs.getInstance().isNoticeEnabled();
			if (!isEnabled) {
				return false;
			}

			boolean hasPendingUpdate = UpdateDownloader.hasPendingUpdate(context);
			if (!hasPendingUpdate) {
				// 没有需要升级的版本
				return false;
			}

			long lastPushDate = UpdatePrefs.getInstance().getLastPushNotifyDate();
			long currentDate = System.currentTimeMillis();
			// 计算升级通知栏当前推送周期
			int period = UpdatePrefs.getInstance().computeNotifyPushPeriod();
			if(DebugFlag.isEnabled()) {
				Logger2.info("updateActiveLog", "period=" + period);
			}
			// Whole days are counted by integer division. With period 2, a last push 36 hours ago
			// gives 1 and the window stays closed, while 48 hours gives 2 and a new window opens.
			boolean datePass = lastPushDate == -1 || ((currentDate - lastPushDate) / (1000l * 60 * 60 * 24)) >= period;
			if (datePass) {
				// 下一个周期，重置当前Push计数
				UpdatePrefs.getInstance().setLastPushNotifyDate(currentDate);
				UpdatePrefs.getInstance().setNotifyPushCount(0);
			}
			int curIndex = (int) UpdatePrefs.getInstance().getNotifyPushCount();

			boolean isPushCountAllow = true;

			// After one successful send the count is 1, which blocks further pushes until the next
			// window resets it.
			if (curIndex >= 1) {
				isPushCountAllow = false;
			}
			return isPushCountAllow;
		}
		return false;
	}

	/**
	 * 构建升级通知栏推送model
	 */
	private NotificationModel buildNotificationModel() {
		NotificationModel model = new NotificationModel();
		model.mTitle = ResourceUtil.getStringOrEmpty(R.string.update_more_surprise_to_you);

		model.mTickerTitle = model.mTitle;
		model.mRightButtonText = ResourceUtil.getStringOrEmpty(R.string.update_now);

		model.mNotifyId = 22;
		model.mPendingIntentRequestCode = model.mNotifyId;

		return model;
	}

	public void showPushNotification() {
		if( DebugFlag.isEnabled()) {
			Logger2.debug("updateActiveLog", "showPush", new Throwable());
		}
		if (!shouldShowPush()) {
			return;
		}

		if(DebugFlag.isEnabled()) {
			Logger2.info("updateActiveLog", "UpdateNotifyAction show Notify");
		}

		NotificationModel model = buildNotificationModel();
		// Counts and dates change only when send reports success. A failed send goes to
		// onPushSkipped, which does nothing.
		if (NotificationSender.getInstance().send(model)) {
			recordPushShown(model);
		} else {
			onPushSkipped();
		}
	}

	private void recordPushShown(NotificationModel model) {
		// Incrementing the count closes the current window. Updating the date also makes the next
		// window start from now.
		UpdatePrefs.getInstance().setNotifyPushCount(UpdatePrefs.getInstance().getNotifyPushCount() + 1);
		UpdatePrefs.getInstance().setLastPushNotifyDate(System.currentTimeMillis());

		NotificationEvent event = new NotificationEvent("2", DateUtils.getCurrentDate(), "16",
				"");
		DataReporter.getInstance().report(event);
	}

	private void onPushSkipped() {
	}

}
