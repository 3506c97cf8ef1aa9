package com.smart.cleaner.base.utils.DataReport;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.cleaner.base.utils.analytics.bean.StartEvent;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.UUID;

/**
 * Session state of data reporting: whether the start event of this process is still owed, the
 * session id that clean events carry, and the dates of the daily reports.
 */
public class DataReportManager {

    private static final String PREFS = "data_report";
    private static final String KEY_LAST_REPORT = "last_report_date";
    private static final String KEY_LAST_EXTRA_REPORT = "last_extra_report_date";
    private static final String KEY_HOME_KEY = "home_key";
    private static final String KEY_HOME_KEY_TIME = "home_key_time";
    private static final String KEY_EXIT = "app_exit";
    private static final String KEY_EXIT_TIME = "app_exit_time";

    /** Set once the start event of this process went out. */
    public static volatile boolean startReported = false;
    /** Cleared when the main screen exits. */
    public static volatile boolean enabled = true;
    /** Cleared when the home key is pressed. */
    public static volatile boolean reportEnabled = true;

    private static volatile DataReportManager instance;

    private volatile boolean startPending = true;
    private volatile boolean reporting = false;
    private volatile String sessionId;

    private DataReportManager() {
        sessionId = newSessionId();
    }

    public static DataReportManager getInstance() {
        if (instance == null) {
            synchronized (DataReportManager.class) {
                if (instance == null) {
                    instance = new DataReportManager();
                }
            }
        }
        return instance;
    }

    private static String newSessionId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** True while the start event of this process has not been sent. */
    public boolean needReportStart() {
        return startPending;
    }

    public void setNeedReportStart(boolean need) {
        startPending = need;
        if (!need) {
            startReported = true;
        }
    }

    public boolean isStartReportPending() {
        return needReportStart();
    }

    public void setStartReportPending(boolean pending) {
        setNeedReportStart(pending);
    }

    /** Sends the start event once per process, with the start type DataReporter holds. */
    public synchronized void sendStartEvent() {
        if (startReported || !startPending) {
            return;
        }
        DataReporter.getInstance().report(new StartEvent(DataReporter.getStartType()));
        setNeedReportStart(false);
    }

    public String getSessionId() {
        return sessionId;
    }

    /** Starts a reporting session (a new session id) and turns reporting back on. */
    public synchronized void startReport() {
        sessionId = newSessionId();
        reporting = true;
        enabled = true;
        reportEnabled = true;
    }

    /** Ends the reporting session. */
    public synchronized void stopReport() {
        reporting = false;
    }

    public String getLastReportDate() {
        return prefs().getString(KEY_LAST_REPORT, "");
    }

    public void setLastReportDate(String date) {
        prefs().edit().putString(KEY_LAST_REPORT, date).apply();
    }

    public String getLastExtraReportDate() {
        return prefs().getString(KEY_LAST_EXTRA_REPORT, "");
    }

    public void setLastExtraReportDate(String date) {
        prefs().edit().putString(KEY_LAST_EXTRA_REPORT, date).apply();
    }

    /** Records that the user left through the home key. */
    public void recordHomeKey(boolean pressed) {
        prefs().edit().putBoolean(KEY_HOME_KEY, pressed)
                .putLong(KEY_HOME_KEY_TIME, System.currentTimeMillis()).apply();
        if (pressed) {
            reporting = false;
        }
    }

    /** Records that the app was left from its main screen; the next start owes a start event. */
    public void onAppExit(boolean exited) {
        prefs().edit().putBoolean(KEY_EXIT, exited)
                .putLong(KEY_EXIT_TIME, System.currentTimeMillis()).apply();
        if (exited) {
            reporting = false;
            startPending = true;
            startReported = false;
        }
    }
}
