/*
 * Singleton over the "screen_lock_preference" file holding screen-lock settings and daily
 * counters. Screen-lock and charging states are ints, -1 when never written, 0 off and 1 on; the
 * "on" checks also require LockScreenInfo.isLockScreenActive. Both setters store 0 when turning on
 * without overlay permission, start ScreenLockManager, refresh the notifier, post
 * LockStateChangedEvent when the stored value changes and record the enabling entry. Daily
 * counters are stored as "yyyyMMdd_count" and read as 0 on any other day. Creation migrates the
 * legacy "screenlock_enable" key.
 */
package com.smart.cleaner.screenlock.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.smart.cleaner.screenlock.ScreenLockNotifier;
import com.smart.cleaner.screenlock.lifecycle.ScreenLockManager;
import com.smart.cleaner.screenlock.model.LockStateChangedEvent;
import com.smart.cleaner.screenlock.shortcut.LockScreenInfo;
import com.smart.cleaner.util.PreferenceUtil;
import com.smart.mig.commonframework.base.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import de.greenrobot.event.EventBus;
import app.permission.overlay.util.PermissionUtils;

public class ScreenLockPreferences {

    /**
     * volatile lets the double-checked getInstance publish a fully constructed object.
     */
    private static volatile ScreenLockPreferences instance;
    private SharedPreferences prefs;

    private ScreenLockPreferences() {
        // prefs must be set before migration, which reads and writes through it.
        prefs = BaseApplication.getContext()
                .getSharedPreferences("screen_lock_preference",
                        Context.MODE_PRIVATE);
        migrateLegacyEnable();
    }

    private void migrateLegacyEnable() {
        // Integer.MIN_VALUE marks both "never stored" and "already migrated".
        int screenLockEnable = prefs.getInt("screenlock_enable", Integer.MIN_VALUE);
        if (screenLockEnable == Integer.MIN_VALUE) {
            return;
        }

        // Only a legacy value of 1 switches both locks on; other values leave the new keys as they
        // are.
        boolean enabled = screenLockEnable == 1;
        if (enabled) {
            setChargingEnabled(true, null);
            setScreenLockEnabled(true, null);
        }
        // Writing the sentinel back with a synchronous commit makes later constructions return
        // early.
        prefs.edit().putInt("screenlock_enable", Integer.MIN_VALUE).commit();
    }

    public static ScreenLockPreferences getInstance() {
        if (instance == null) {
            synchronized (ScreenLockPreferences.class) {
                if (instance == null) {
                    instance = new ScreenLockPreferences();
                }
            }
        }
        return instance;
    }

    public boolean isSupported() {
        return false;
    }

    /**
     * Turning on without PermissionUtils.hasPermission stores 0. The event fires only on change,
     * e.g. old -1 and stored 0 posts one. The entry is saved whenever enabling was requested, even
     * if 0 was stored.
     */
    public void setChargingEnabled(boolean enabled, String entry) {
        int oldChargingState = getChargingState();
        int value;
        if (enabled && !PermissionUtils.hasPermission()) {
            value = 0;
        } else {
            value = enabled ? 1 : 0;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("enable_charging", value);
        PreferenceUtil.commitAsync(editor);
        ScreenLockManager.start(BaseApplication.getContext());
        refreshLockState();

        if (value != oldChargingState) {
            EventBus.getDefault().post(new LockStateChangedEvent());
        }
        if (enabled) {
            saveSlEnableEntry(entry);
        }
    }

    /**
     * Same flow as setChargingEnabled for "enable_screen_lock", written with apply.
     */
    public void setScreenLockEnabled(boolean enabled, String entry) {
        int oldScreeLockEnable = getScreenLockState();
        int enable;
        if (enabled && !PermissionUtils.hasPermission()) {
            enable = 0;
        } else {
            enable = enabled ? 1 : 0;
        }
        prefs.edit().putInt("enable_screen_lock", enable).apply();
        ScreenLockManager.start(BaseApplication.getContext());
        refreshLockState();

        if (enable != oldScreeLockEnable) {
            EventBus.getDefault().post(new LockStateChangedEvent());
        }

        if (enabled) {
            saveSlEnableEntry(entry);
        }
    }

    public long getAppStartup() {
        return prefs.getLong("app_startup", 0);
    }

    public void setAppStartup(long appStartup) {
        prefs.edit().putLong("app_startup", appStartup).apply();
    }

    public int getChargingState() {
        return prefs.getInt("enable_charging", -1);
    }

    /**
     * Returns the count from "<today>_3" as 3; a missing value, another day's date or an
     * unparseable count gives 0.
     */
    public int getMainActivityTimes() {
        String time = prefs.getString("main_activity_times", null);
        if (time == null) {
            return 0;
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd",
                    Locale.getDefault());
            if (!time.startsWith(format
                    .format(new Date()))) {
                return 0;
            }
            try {
                String[] split = time.split("_");
                return Integer.parseInt(split[1]);
            } catch (Exception e) {
            }
            return 0;
        }
    }

    public int getScreenLockState() {
        return prefs.getInt("enable_screen_lock", -1);
    }

    /**
     * 充电锁和锁屏是否都未开启
     */
    public boolean isDisabled() {
        // Also true when the lock screen is inactive, since both checks then return false.
        return !isChargingLockOn() && !isScreenLockOn();
    }

    public boolean isChargingLockOn() {
        // Stored state counts only while the lock screen is active.
        if (!LockScreenInfo.isLockScreenActive()) {
            return false;
        }
        return getChargingState() == 1;
    }

    public boolean isAnyLockOn() {
        if (!LockScreenInfo.isLockScreenActive()) {
            return false;
        }
        return isChargingLockOn() || isScreenLockOn();
    }

    /**
     * Tri-state: null when never set, true only for a stored 1.
     */
    public Boolean getNeverShowChargingNotice() {
        int value = prefs.getInt("nevershowchargingnotice", -1);
        if (value == -1) {
            return null;
        }
        return value == 1;
    }

    public boolean isScreenLockOn() {
        if (!LockScreenInfo.isLockScreenActive()) {
            return false;
        }
        return getScreenLockState() == 1;
    }

    public void saveMainFloatTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd",
                Locale.getDefault());
        String time = sdf.format(new Date());
        prefs.edit().putString("main_float_time", time).apply();
    }

    /**
     * On a new day the read count is 0, so the stored string restarts at "<today>_1".
     */
    public void incrementMainActivityTimes() {
        int times = getMainActivityTimes();
        times++;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd",
                Locale.getDefault());
        String time = sdf.format(new Date());
        prefs.edit()
                .putString("main_activity_times", time + "_" + times)
                .apply();
    }

    /**
     * Hands the current charging state to ScreenLockNotifier.cancelExit.
     */
    public void refreshLockState() {
        ScreenLockNotifier.cancelExit(getChargingState());
    }

    public void saveVirusConflictTimes(int times) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd",
                Locale.getDefault());
        String time = sdf.format(new Date());
        prefs.edit()
                .putString("applock_virus_conflict", time + "_" + times)
                .apply();
    }

    /**
     * True when no record exists or it dates from another day; on the same day true only if the
     * stored count equals maxTimes, e.g. "<today>_2" with maxTimes 2 is true and with 3 is false.
     */
    public boolean isVirusConflictPending(int maxTimes) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd",
                Locale.getDefault());
        String currentTime = sdf.format(new Date());
        String time = prefs.getString("applock_virus_conflict", "");
        if (TextUtils.isEmpty(time) || !currentTime.equals(time.split("_")[0])) {
            return true;
        }
        String checkStr;
        checkStr = currentTime + "_" + maxTimes;
        return time.equals(checkStr);
    }

    /**
     * Each function id has its own key, e.g. id 5 uses "function_notice_times5".
     */
    public void incrementFunctionNoticeTimes(int functionID) {
        int times = getFunctionNoticeTimes(functionID);
        times++;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd",
                Locale.getDefault());
        String time = sdf.format(new Date());
        prefs.edit()
                .putString("function_notice_times" + functionID, time + "_" + times)
                .apply();
    }

    public void setNeverShowChargingNotice(boolean neverShow) {
        prefs.edit().putInt("nevershowchargingnotice", neverShow ? 1 : 0).apply();
    }

    public int getFunctionNoticeTimes(int functionID) {
        String time = prefs.getString("function_notice_times" + functionID, null);
        if (time == null) {
            return 0;
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd",
                    Locale.getDefault());
            if (!time.startsWith(format
                    .format(new Date()))) { // 隔天清零
                return 0;
            }
            try {
                String[] split = time.split("_");
                return Integer.parseInt(split[1]);
            } catch (Exception e) {
            }
            return 0;
        }
    }

    public void setChargeCheckRunning(boolean isRunning) {
        prefs.edit().putBoolean("charge_check_runnig", isRunning).apply();
    }

    /**
     * 30 when nothing was saved; otherwise whole days from the saved date to today.
     */
    public int getMainFloatDays() {
        String time = prefs.getString("main_float_time", null);
        if (TextUtils.isEmpty(time)) {
            return 30;
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd",
                    Locale.getDefault());
            String currentTime = sdf.format(new Date());
            return getDaysBetween(time, currentTime);
        }
    }

    /**
     * Both dates are parsed as yyyyMMdd; adding zone and DST offsets aligns them to local midnight
     * before dividing by 86,400,000 ms, so dates three days apart give 3. A parse failure prints
     * the stack trace and leaves that time at 0.
     */
    public static int getDaysBetween(String startTime, String endTime) {
        SimpleDateFormat simFormat = new SimpleDateFormat("yyyyMMdd");
        Calendar c = Calendar.getInstance();

        long time1 = 0;
        long time2 = 0;

        try {
            c.setTime(simFormat.parse(startTime));
            time1 = c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
            c.setTime(simFormat.parse(endTime));
            time2 = c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long between_days = (time2 - time1) / (1000 * 3600 * 24);

        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * A null entry, as migration passes, removes the key, since SharedPreferences treats putString
     * null as remove.
     */
    private void saveSlEnableEntry(String entry) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("sl_enable_entry", entry);
        PreferenceUtil.commitAsync(editor);
    }

    /** The charging lock: shown while the phone charges. */
    public boolean isChargeLockEnabled() {
        return isChargingLockOn();
    }

    /** The plain screen lock: shown at every screen-on. */
    public boolean isLockEnabled() {
        return isScreenLockOn();
    }

    /** Whether the lock screen offers the private browser button; off until switched on. */
    public boolean isPrivateBrowserEnabled() {
        // Reads false while never written.
        return prefs.getBoolean("enable_private_browser", false);
    }

    /** Set when the power cable was plugged in or out since the flag was last cleared. */
    public void setBatteryStateChanged(boolean changed) {
        prefs.edit().putBoolean("battery_state_changed", changed).apply();
    }

}
