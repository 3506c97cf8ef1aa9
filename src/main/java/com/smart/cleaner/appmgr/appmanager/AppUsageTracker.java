/*
 * Measures how long each app stays in the foreground today. Each onAppUsed call names the current
 * foreground package, and the tracker looks up today's record for it, first in an in-memory map
 * and then in AppUsageStore. If the same app is still in front, the time since the previous call
 * is added to its record. Otherwise the record becomes the current one and ForegroundAppMonitor is
 * told about the switch. Launcher packages and this app itself only replace the current record and
 * are not stored. The map is written to the store and cleared on every third call, and access to
 * the map is guarded by the class lock.
 */
package com.smart.cleaner.appmgr.appmanager;

import android.content.Context;
import android.text.TextUtils;

import com.smart.cleaner.appmgr.service.AppUsedFreqInfo;
import com.smart.cleaner.appmgr.service.AppUsedInfoRecord;
import com.smart.cleaner.appmgr.util.LauncherPackages;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.HashMap;
import java.util.List;

import app.log.LogUtil;

public class AppUsageTracker {
    private static final String TAG;
    /**
     * Records touched since the last flush, keyed by package name. Each call adds at most one
     * entry and the map is cleared every third call, so it holds at most three entries.
     */
    private HashMap<String, AppUsedInfoRecord> recordMap = new HashMap();
    /**
     * 前台应用有变化的监听器
     */
    private ForegroundAppMonitor listener;
    LauncherPackages packageFilter;
    /**
     * 上次记录的时间，单位：毫秒
     */
    private long lastTimestamp = 0;
    /**
     * Record of the app currently in front. onAppUsed compares it with equals to the looked-up
     * record to decide between extending its time and switching to a new app.
     */
    private AppUsedInfoRecord lastRecord;
    AppUsageStore store;
    private int writeCounter = 0;

    public AppUsageTracker(Context context, ForegroundAppMonitor listener) {
        this.packageFilter = new LauncherPackages(context);
        this.listener = listener;
        this.store = new AppUsageStore();
    }

    /**
     * The counter is reset before saving, so a failed save still restarts the three-call cycle.
     * The map is cleared in finally, so records from a failed save are dropped rather than
     * retried.
     */
    private void flushRecords() {
        this.writeCounter = 0;
        synchronized(AppUsageTracker.class) {
            try {
                try {
                    this.store.saveRecords(this.recordMap.values());
                } catch (Exception e) {
                    if(DebugFlag.isEnabled())
                        LogUtil.error(TAG, e.getMessage());
                }

            } finally {
                this.recordMap.clear();
            }
        }
    }

    public void onAppUsed(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        long timestamp = System.currentTimeMillis();
        AppUsedInfoRecord record;
        // Launcher and own-app entries get a fresh record that is never put in the map, so their
        // time is not saved and no foreground change is reported for them.
        if (this.packageFilter.isLauncherPackage(packageName) || packageName.equals(BaseApplication.getContext().getPackageName())) {
            if(DebugFlag.isEnabled())
                LogUtil.debug("APPRecord", "3===========record:%s", packageName);
            this.lastRecord = AppUsedInfoRecord.createToday(packageName);
        } else {
            record = this.getRecord(packageName);
            // A cached record from an earlier day is discarded so the lookup falls through to the
            // store.
            if (record != null && record.isNotToday()) {
                record = null;
            }

            if (record == null) {
                record = this.store.loadRecord(packageName);
            }

            if (record != null) {
                if(DebugFlag.isEnabled())
                    LogUtil.debug("APPRecord", "1===========record:%s", packageName);
                this.putRecord(packageName, record);
                // When the same app is still in front, the gap since the previous call is added to
                // its used time. For example, calls at 10000 ms and 13000 ms for one app add 3000
                // ms.
                if (this.lastRecord != null && this.lastRecord.equals(record)) {
                    this.lastRecord.freqInfo.addUsedTime(timestamp - this.lastTimestamp);
                } else {
                    this.setCurrentRecord(record);
                }
            } else {
                try {
                    record = AppUsedInfoRecord.createToday(packageName);
                    this.putRecord(packageName, record);
                    this.setCurrentRecord(record);
                    if(DebugFlag.isEnabled())
                        LogUtil.debug("APPRecord", "2===========record:%s", packageName);
                } catch (Exception e) {

                }
            }
        }

        this.lastTimestamp = timestamp;
        ++this.writeCounter;
        // records are written out every third call
        if (this.writeCounter >= 3) {
            this.flushRecords();
            if(DebugFlag.isEnabled())
                LogUtil.debug("APPRecord", "4===========record====write:%s", packageName);
        }
    }

    public List<AppUsedFreqInfo> getFreqInfos() {
        return this.store.queryFreqInfos();
    }

    /**
     * Moves the time base to now so the gap before the next onAppUsed call is not counted as
     * usage.
     */
    public void resetTimer() {
        this.markTimestamp();
    }

    public void markTimestamp() {
        this.lastTimestamp = System.currentTimeMillis();
    }

    private AppUsedInfoRecord getRecord(String packageName) {
        synchronized (AppUsageTracker.class) {
            return this.recordMap.get(packageName);
        }
    }

    /**
     * Reports the switch only when a previous record exists. It then stamps the new record's start
     * with lastTimestamp, which still holds the previous call's time because onAppUsed updates
     * lastTimestamp only after this returns.
     */
    private void setCurrentRecord(AppUsedInfoRecord record) {
        if (this.lastRecord != null && this.listener != null) {
            this.listener.notifyForegroundChanged(this.lastRecord.freqInfo.getPackageName(), record.freqInfo.getPackageName());
        }

        this.lastRecord = record;
        this.lastRecord.freqInfo.setStartTime(this.lastTimestamp);
        this.lastRecord.freqInfo.refresh();
    }

    public int getRecordCount() {
        return this.store.getRecordCount();
    }

    private void putRecord(String packageName, AppUsedInfoRecord record) {
        synchronized (AppUsageTracker.class) {
            this.recordMap.put(packageName, record);
        }
    }

    static {
        TAG = "d";
    }
}
