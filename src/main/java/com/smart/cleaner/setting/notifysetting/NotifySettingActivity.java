/*
 * Lets the user adjust notification settings: two on/off switches, plus pickers for an interval
 * and a size threshold whose choices come from the cloud notice-bar bean or from built-in
 * defaults. onCreate sets the layout and wires the click listeners. initViews then turns the value
 * arrays into NotifyOption lists, restores both switches from SettingPrefs and shows the current
 * thresholds. Clicking the interval or size row opens a SimpleCheckDialog over the shared option
 * list, with the tracked index preselected. A pick saves the value to SettingPrefs, updates the
 * row text and index, and reports a PageEvent; switch toggles likewise save and report.
 */
package com.smart.cleaner.setting.notifysetting;

import com.smart.cleaner.main.ViewInject;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.prefs.SettingPrefs;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.notify.junk.oversize.JunkOverSizeNotifyConfig;
import com.smart.cleaner.notify.storage.StorageNotifyConfig;
import com.smart.cleaner.notify.junk.longunused.LongUnusedNotifyConfig;
import com.smart.cleaner.setting.control.bean.CloudControlNoticeBarBean;
import com.smart.cleaner.setting.notifysetting.option.NotifyOption;
import com.smart.cleaner.setting.view.SimpleCheckDialog;
import com.smart.cleaner.setting.view.SlideSwitch;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.cleaner.util.DialogUtils;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.phone.cleaner.R;

import com.smart.cleaner.main.ViewInject;
import lib.common.log.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class NotifySettingActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(id = R.id.layout_notification_interval)
	RelativeLayout intervalLayout;
	@ViewInject(id = R.id.layout_notification_size)
	RelativeLayout sizeLayout;
	@ViewInject(id = R.id.tv_notify_interval)
	TextView intervalText;
	@ViewInject(id = R.id.tv_notify_size)
	TextView sizeText;
	@ViewInject(id = R.id.img_setting_right_switch)
	SlideSwitch rightSwitch;
	@ViewInject(id = R.id.layout_notification_storge)
	RelativeLayout storageLayout;
	@ViewInject(id = R.id.tv_storge_percent)
	TextView storagePercentText;
	@ViewInject(id = R.id.layout_notification)
	RelativeLayout notificationLayout;
	@ViewInject(id = R.id.iv_switch)
	SlideSwitch notifySwitch;

	/**
	 * Stays null unless the cloud bean supplies it. initViews then falls back to the
	 * defaults.
	 */
	int[] intervalValues = null;
	/**
	 * Same null-until-cloud rule as intervalValues; initViews falls back to 50, 100, 300, 500.
	 */
	int[] sizeValues = null;
	/**
	 * Filled once by initViews, one option per value in array order, and shared by showThresholds
	 * and the dialogs.
	 */
	List<NotifyOption> intervalItems = new ArrayList<NotifyOption>();
	List<NotifyOption> sizeItems = new ArrayList<NotifyOption>();
	/**
	 * Index preselected in the dialogs. It stays at 2 unless showThresholds finds the stored
	 * threshold, so with the default arrays the third option (5 days, 300) is checked.
	 */
	int intervalIndex = 2;
	int sizeIndex = 2;

	// Shows the raw value until an option matching the stored value is found.
	private void showThresholds() {
		// Every non-matching option rewrites the raw-value text, and a match then overwrites it
		// with that option's label and records its index. Example: stored 3 with options 1, 3, 5,
		// 7 writes the raw text once for 1, then shows the label for 3 and sets intervalIndex to
		// 1. An empty list leaves the text untouched.
		int intervalDays = LongUnusedNotifyConfig.getInstance().getThreshold();
		if (intervalItems != null) {
			for (NotifyOption option : intervalItems) {
				if (option.value == intervalDays) {
					intervalIndex = intervalItems.indexOf(option);
					intervalText.setText(option.label);
					break;
				}
				intervalText.setText(String.format(ResourceUtil.getStringOrEmpty(R.string.main_setting_notification_setting_interval_day), intervalDays));
			}
		}
		// Same matching for the size threshold against sizeItems, setting sizeIndex on a match.
		int sizeValue = JunkOverSizeNotifyConfig.getInstance().getThreshold();
		if (sizeItems != null) {
			for (NotifyOption option : sizeItems) {
				if (option.value == sizeValue) {
					sizeIndex = sizeItems.indexOf(option);
					sizeText.setText(option.label);
					break;
				}
				sizeText.setText(String.format(ResourceUtil.getStringOrEmpty(R.string.main_setting_notification_setting_size_str), sizeValue));
			}
		}
	}

	private void initViews() {
		// Cloud values win when present; an array the bean does not supply stays null and gets the
		// default below.
		CloudControlNoticeBarBean NoticeBarBean = CloudControlCache.getInstance().getNoticeBarBean();
		if (NoticeBarBean != null && NoticeBarBean.setting != null) {
			intervalValues = NoticeBarBean.setting.toIntervalArray();
			sizeValues = NoticeBarBean.setting.toSizeArray();
		}
		if (null == intervalValues) {
			intervalValues = new int[] { 1, 3, 5, 7 };
		}
		if (null == sizeValues) {
			sizeValues = new int[] { 50, 100, 300, 500 };
		}

		// An empty array yields an empty option list, so the row text is left as the layout set it
		// and the dialog has nothing to pick.
		int intervalCount = intervalValues.length;
		for (int j = 0; j <= intervalCount - 1; j++) {
			NotifyOption option = new NotifyOption();
			option.applyIntervalDays(intervalValues[j]);
			intervalItems.add(option);
		}
		int sizeCount = sizeValues.length;
		for (int l = 0; l <= sizeCount - 1; l++) {
			NotifyOption option = new NotifyOption();
			option.applySizeLabel(sizeValues[l]);
			sizeItems.add(option);
		}

		// A switch the user has never set follows the cloud bean's isSwitchYes; once the user has
		// set it, the stored pref wins.
		boolean switchOn = SettingPrefs.getInstance()
				.isNoticeBarSwitchOn();
		boolean switchSet = SettingPrefs.getInstance()
				.isNoticeBarSwitchSet();
		if (NoticeBarBean != null && NoticeBarBean.setting != null && !switchSet) {
			switchOn = NoticeBarBean.setting.isSwitchYes();
		}
		// The initial state is applied before the listener is attached, so restoring it runs with
		// no listener in place.
		rightSwitch.setState(switchOn);
		rightSwitch.setSlideListener(new SlideSwitch.SlideListener() {

			@Override
			public void onOpen() {
				SettingPrefs.getInstance().setNoticeBarSwitchOn(true);
				// Each toggle persists the new state first, then reports an event whose second
				// field tells on from off.
				PageEvent event = new PageEvent(getPageId(), "5012", "1", "2");
				DataReporter.getInstance().report(event);
			}

			@Override
			public void onClose() {
				SettingPrefs.getInstance().setNoticeBarSwitchOn(false);
				PageEvent event = new PageEvent(getPageId(), "5012", "2", "2");
				DataReporter.getInstance().report(event);
			}
		});
		// The storage percent is formatted once here and is not changed anywhere else on this
		// screen.
		int storagePercent = StorageNotifyConfig.getInstance().getThreshold();
		storagePercentText.setText(String.format(ResourceUtil.getStringOrEmpty(R.string.main_setting_notification_setting_no_storge_percent), storagePercent));
		showThresholds();
		// This switch mirrors the first but reads and writes the notification pref, with no cloud
		// default.
		boolean notifyOn = SettingPrefs.getInstance().isNotificationSwitchOn();
		notifySwitch.setState(notifyOn);
		notifySwitch.setSlideListener(new SlideSwitch.SlideListener() {

			@Override
			public void onOpen() {
				if (DebugFlag.isEnabled()) {
					Logger.debug(TAG, "ivSwitch add");
				}
				SettingPrefs.getInstance()
						.setNotificationSwitchOn(true);
				PageEvent event = new PageEvent(getPageId(), "5004", "2", "2");
				DataReporter.getInstance().report(event);
			}

			@Override
			public void onClose() {
				if (DebugFlag.isEnabled()) {
					Logger.debug(TAG, "ivSwitch onClose");
				}
				SettingPrefs.getInstance()
						.setNotificationSwitchOn(false);
				PageEvent event = new PageEvent(getPageId(), "5004", "3", "2");
				DataReporter.getInstance().report(event);
			}
		});
	}

	/**
	 * Five views get this activity as listener; onClick opens a dialog only for the interval and
	 * size rows.
	 */
	private void setClickListeners() {
		rightSwitch.setOnClickListener(this);
		intervalLayout.setOnClickListener(this);
		sizeLayout.setOnClickListener(this);
		storageLayout.setOnClickListener(this);
		notificationLayout.setOnClickListener(this);
	}

	private void showIntervalDialog() {
		SimpleCheckDialog simpleCheckDialog = new SimpleCheckDialog(this);
		simpleCheckDialog.setTitle(ResourceUtil.getStringOrEmpty(R.string.main_setting_notification_setting_interval));
		// The dialog receives the shared option list and the current index, and the callback gets
		// the chosen option with its position.
		simpleCheckDialog.setItems(intervalItems, intervalIndex, new SimpleCheckDialog.OnItemSelectedListener() {
			@Override
			public void onItemSelected(NotifyOption option, int i) {
				SettingPrefs.getInstance().setNotifyInterval(option.value);
				intervalText.setText(option.label);
				intervalIndex = i;
				// Position is reported 1-based: picking the first option (i = 0) reports "1".
				PageEvent event = new PageEvent(getPageId(), "5010", String.valueOf(i + 1), "2");
				DataReporter.getInstance().report(event);
			}
		});
		DialogUtils.showDialog(simpleCheckDialog);
	}

	private void showSizeDialog() {
		SimpleCheckDialog simpleCheckDialog = new SimpleCheckDialog(this);
		simpleCheckDialog.setTitle(ResourceUtil.getStringOrEmpty(R.string.main_setting_notification_setting_size));
		simpleCheckDialog.setItems(sizeItems, sizeIndex, new SimpleCheckDialog.OnItemSelectedListener() {
			@Override
			public void onItemSelected(NotifyOption option, int i) {
				// Mirrors the interval dialog: saves through setNotifySize, updates sizeText and
				// sizeIndex, and reports the 1-based position.
				SettingPrefs.getInstance().setNotifySize(option.value);
				sizeText.setText(option.label);
				sizeIndex = i;
				PageEvent event = new PageEvent(getPageId(), "5011", String.valueOf(i + 1), "2");
				DataReporter.getInstance().report(event);
			}
		});
		DialogUtils.showDialog(simpleCheckDialog);
	}

	private String getPageId() {
		// Events are tagged with the page entry held by BaseActivity's reportEntrys.
		return reportEntrys.pageEntry;
	}

	@Override
	public boolean onBackClick() {
		// preEntry is set before the base back handling runs, so it is already in place when the
		// screen closes.
		reportEntrys.preEntry = "5010";
		return super.onBackClick();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layout_notification_interval:
			showIntervalDialog();
			break;
		case R.id.layout_notification_size:
			showSizeDialog();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.main_activity_notify_setting);
		getActionBarCompat().setDisplayHomeAsUpEnabled(true);
		// Elevation is one density unit in pixels, i.e. 1dp; density 3.0 gives 3px.
		getActionBarCompat().setElevation(getResources().getDisplayMetrics().density);
		// setClickListeners and initViews touch the view fields, so they run only after the layout
		// is set.
		setClickListeners();
		initViews();
		setActionBarTitleRes(R.string.main_settings_junk_notify_setting);
	}
}
