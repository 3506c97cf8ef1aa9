/*
 * Schedules periodic antivirus reminders from settings kept in the "antivirus_timing_scan"
 * preferences: the interval type, the reference time it was set, and the date a reminder was last
 * shown. startScheduler registers a screen-state listener once and gives ScanScheduler a tick
 * callback. That callback tests whether now falls within ten minutes of a due point for the
 * interval, and if so triggerScan runs scanAndNotify. scanAndNotify marks today as shown, then
 * opens the danger activity or posts a notification according to getRiskLevel. Ticks do nothing
 * until setScanType has stored both a type and a reference time.
 */
package com.smart.antivirus.scan;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.smart.antivirus.StringResourceIds;
import com.smart.antivirus.TimingScanDangerActivity;
import com.smart.antivirus.sdkwrapper.AntiVirusScanManager;
import com.smart.antivirus.scan.ScanListenerAdapter;
import com.smart.cleaner.base.db.antivirus_ignore.AntiVirusIgnoreProvider;
import com.smart.mig.commonframework.base.BaseApplication;
import com.valbetia.antivirus.engine.entry.ScanInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimingScanManager
{

	private static Toast toast;
	private static boolean registered;
	/**
	 * The screen listener updates this flag. It starts true, so shouldDismissOnStop returns true
	 * before any screen event arrives.
	 */
	private static boolean screenOn = true;

	public static long getScanTime()
	{
		return getPrefs().getLong("time", -1);
	}

	public static String getShownDate()
	{
		return getPrefs().getString("shown", null);
	}

	private static SharedPreferences getPrefs()
	{
		return BaseApplication.getContext()
				.getSharedPreferences("antivirus_timing_scan", Context.MODE_PRIVATE);
	}

	/**
	 * Returns 1 when scan results outnumber ignored packages, else 2 when either checker is
	 * enabled, else 4 when anything is ignored, else 3. For example, 3 results and 1 ignored give
	 * 1, and 2 results and 2 ignored with nothing enabled give 4. Only the counts are compared;
	 * results are not matched against the ignored names.
	 */
	public static int getRiskLevel()
	{
		int scanSize = AntiVirusScanManager.instance.getResults().size();
		List<String> ignorePkgNames = AntiVirusIgnoreProvider.getInstance().queryIgnoredPackageNames();
		int ignoreSize = ignorePkgNames == null ? 0 : ignorePkgNames.size();
		boolean hasEnabled = DeviceStateChecker.isEnabled() || ScanSessionManager.getInstance().isEnabled();
		boolean hasIgnore = ignoreSize > 0;
		boolean hasDanger = scanSize - ignoreSize > 0;

		if (hasDanger)
		{
			return 1;
		}
		else if (hasEnabled)
		{
			return 2;
		}
		else if (hasIgnore)
		{
			return 4;
		}
		else
		{
			return 3;
		}
	}

	public static int getScanType() {
		return getPrefs()
                .getInt("type", 4);
	}

	public static void startScheduler() {
		// Later calls return at once, so the receiver and scheduler are started only once in the
		// process.
		if (registered) {
			return;
		}

		registered = true;

		ScreenStateReceiver.register(BaseApplication.getContext(), new ScreenStateReceiver.ScreenStateListener() {
			@Override public void onScreenOff() {
				screenOn = false;
			}

			@Override public void onScreenOn() {
				screenOn = true;
			}
		});

		ScanScheduler.start(new ScanScheduler.ScheduleCallback() {
			@Override public void onTick() {
				// Ignore entries for uninstalled apps are pruned on every tick, before any of the
				// early returns.
				AntiVirusIgnoreProvider.removeUninstalledEntries();

				int type = getScanType();
				long time = getScanTime();

				// A tick stops here if the stored type is missing or outside 0..4, if the type is
				// 4 (off), if no reference time was saved, or if a reminder was already shown
				// today.
				if (isTypeInvalid()) {
					return;
				}
				if (type == 4) {
					return;
				}
				if (time < 0) { //未扫描
					return;
				}
				if (isShownToday()) { //已在该天显示过
					return;
				}

				long diff = Math.abs(System.currentTimeMillis() - time);

				// Within the first period, the tick must land within 600000 ms (10 minutes) of
				// exactly 86400000 ms (one day) after the reference time. After that, a tick fires
				// on any day when the UTC time of day is within 10 minutes of the reference; set
				// at 09:00, a tick at 09:05 on day 3 fires.
				if (type == 0) { //一天
					if (diff > 86400000) {
						if (Math.abs(ScanHelper.timeOfDayDiff(System.currentTimeMillis(), time))
                                < 600000) {
							triggerScan();
						}
					} else if (Math.abs(86400000 - diff) < 600000) {
						triggerScan();
					}
				} else if (type == 1) { //两天
					// The two-day and five-day types also require diff modulo the period to be at
					// most 10 minutes, so only every second or fifth day matches. For example, 4
					// days plus 5 minutes leaves 300000 and passes the two-day check.
					if (diff > 172800000) {
						if (diff % 172800000 <= 600000) {
							if (Math.abs(ScanHelper.timeOfDayDiff(System.currentTimeMillis(), time))
                                    < 600000) {
								triggerScan();
							}
						}
					} else if (Math.abs(172800000 - diff) < 600000) {
						triggerScan();
					}
				} else if (type == 2) { //五天
					if (diff > 432000000) {
						if (diff % 432000000 <= 600000) {
							if (Math.abs(ScanHelper.timeOfDayDiff(System.currentTimeMillis(), time))
                                    < 600000) {
								triggerScan();
							}
						}
					} else if (Math.abs(432000000 - diff) < 600000) {
						triggerScan();
					}
				} else if (type == 3) { //星期天
					// The Sunday type ignores elapsed time. It fires on a local Sunday when the
					// UTC time of day is within 10 minutes of the reference time.
					if (ScanHelper.isSunday()) {
						if (Math.abs(ScanHelper.timeOfDayDiff(System.currentTimeMillis(), time))
                                < 600000) {
							triggerScan();
						}
					}
				}

			}

		});

	}

	public static boolean isScreenOn() {

		return screenOn;
	}

	public static boolean isShownToday() {
		String shownDate = getShownDate();
		if (shownDate == null) {
			return false;
		}

		// Compares yyyyMMdd strings in the default time zone, the same format saveShownDate
		// writes.
		DateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		String today = format.format(new Date());
		return today.equals(shownDate);
	}

	public static boolean isTypeInvalid() {
		int type = getPrefs().getInt("type", -1);
		return type < 0 || type > 4;
	}

	public static void saveShownDate()
	{
		// commit blocks, so the write runs on a new thread. The stored date uses the same yyyyMMdd
		// format that isShownToday checks.
		new Thread(){

			@Override
			public void run()
			{
				DateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
				String today = format.format(new Date());
				getPrefs().edit().putString("shown", today).commit();
			}
		}.start();
	}

	public static void saveScanTime()
	{
		getPrefs().edit().putLong("time", System.currentTimeMillis()).apply();
	}

	private static void scanAndNotify()
	{
		if (isShownToday())
		{
			return;
		}
		// Today is marked as shown before the risk check, so a reminder delayed by a running scan
		// still counts for today.
		saveShownDate();

		final Runnable scanAction = new Runnable()
		{

			@Override
			public void run()
			{
				int riskLevel = getRiskLevel();
				// Levels 1 and 2 open the danger activity, with launch for 1 and launchAlternate
				// for 2. Levels 3 and 4 post a notification, passing true only for 4.
				if (riskLevel == 1 || riskLevel == 2)
				{
					if (riskLevel == 1)
					{
						TimingScanDangerActivity.launch(BaseApplication.getContext());
					}
					else
					{
						TimingScanDangerActivity.launchAlternate(BaseApplication.getContext());
					}
				}
				else
				{
					ScanNotifier.showNotification(riskLevel == 4);
				}
			}
		};

		// When the scan manager reports state 1, the reminder waits for the next onBatch callback.
		// In any other state it runs at once.
		if (AntiVirusScanManager.instance.getScanState() == 1)
		{
			AntiVirusScanManager.instance.addListener(new ScanListenerAdapter()
			{

				@Override
				public void onBatch(List<ScanInfo> infos)
				{
					scanAction.run();
				}
			});
		}
		else
		{
			scanAction.run();
		}
	}

	public static void showSuccessToast()
	{
		// The previous toast is cancelled so repeated calls do not queue up long toasts.
		if (toast != null)
		{
			toast.cancel();
		}

		toast = Toast.makeText(BaseApplication.getContext(), StringResourceIds.antivirus_setting_success, Toast.LENGTH_LONG);
		toast.show();
	}

	static void triggerScan()
	{
		scanAndNotify();
	}

	/**
	 * 设置扫描类型
	 *
	 * @param type 0 -> 每天; 1 -> 每2天; 2 -> 每5天; 3 -> 每周星期天; 4 -> 关闭
	 */
	public static void setScanType(int type) {
		// The scan time is saved along with the type, which resets the reference point. The next
		// reminder is counted from this moment and aligned to this time of day.
		getPrefs().edit()
               .putInt("type", type)
               .apply();

		saveScanTime();
	}

	/**
	 * A stop with the screen on means the user left the alert, so it is closed; a stop caused by
	 * the screen going off keeps it for when the user comes back.
	 */
	public static boolean shouldDismissOnStop()
	{
		return screenOn;
	}
}
