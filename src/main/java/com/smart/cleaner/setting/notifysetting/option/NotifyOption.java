/*
 * Holds one selectable threshold: the raw number as value and its display label, formatted from a
 * day or size string resource.
 */
package com.smart.cleaner.setting.notifysetting.option;

import com.smart.cleaner.util.ResourceUtil;
import com.smart.phone.cleaner.R;

public class NotifyOption {
	public String label;
	public int value;

	/**
	 * Both setters store the number, format it into their resource string and return the new
	 * label, which toString also returns.
	 */
	public String applyIntervalDays(int i) {
		value = i;
		label = String.format(ResourceUtil.getStringOrEmpty(R.string.main_setting_notification_setting_interval_day), i);
		return label;
	}

	public String applySizeLabel(int i) {
		value = i;
		label = String.format(ResourceUtil.getStringOrEmpty(R.string.main_setting_notification_setting_size_str), i);
		return label;
	}

	@Override
	public String toString() {
		return label;
	}
}
