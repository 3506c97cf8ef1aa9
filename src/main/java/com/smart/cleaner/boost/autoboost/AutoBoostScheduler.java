/*
 * Runs a delayed memory boost while the screen is off and reports it once the device is unlocked.
 * scheduleAutoBoost zeroes the stored released-bytes value and starts a countdown. When the
 * countdown finishes, runAutoBoost checks process memory against the threshold and hands the work
 * to ProcessCleanTask, whose callback stores the released bytes and percent in BoostPrefs and
 * reports an event. finishAutoBoost reads the stored bytes, shows a rate-limited toast when they
 * are above zero, then cancels the timer and drops the singleton. Timeout, toast period and memory
 * threshold come from the cloud-control cache, falling back to the fields below.
 */
package com.smart.cleaner.boost.autoboost;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.ScreenBoostEvent;
import com.smart.cleaner.boost.BoostPrefs;
import com.smart.cleaner.boost.BoostStrings;
import com.smart.cleaner.boost.CustomToast;
import com.smart.cleaner.boost.core.MemoryUtils;
import com.smart.cleaner.setting.control.bean.CloudControlAutoAccelerationBean;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.SizeFormatter;
import com.smart.cleaner.util.StringUtils;
import com.smart.mig.commonframework.base.BaseApplication;

public class AutoBoostScheduler {

    /**
     * Created lazily by getInstance and set back to null by resetScheduler, so after every
     * finishAutoBoost the next call builds a fresh scheduler.
     */
    private static volatile AutoBoostScheduler instance;

    /**
     * Countdown started by scheduleAutoBoost and cancelled by resetScheduler, so an unlock before
     * it finishes means no boost runs.
     */
    private CountDownTimer timer;

    /**
     * Fallback countdown length in minutes, used when the cloud condition has no timeout; 20 gives
     * 1,200,000 ms.
     */
    private long timeoutMinutes = 20;

    /**
     * Fallback minimum gap between toasts in minutes; 60 gives 3,600,000 ms.
     */
    private long toastPeriodMinutes = 60;

    /**
     * Fallback for getMemoryThreshold when the cloud value is missing or empty.
     */
    private int memoryThresholdPercent = 50;

    private AutoBoostScheduler() {
    }

    /**
     * The second null check inside the class lock keeps two racing callers from each building an
     * instance.
     */
    public static AutoBoostScheduler getInstance() {
        if (instance == null) {
            synchronized (AutoBoostScheduler.class) {
                if (instance == null) {
                    instance = new AutoBoostScheduler();
                }
            }
        }
        return instance;
    }

    /**
     * Boosts only when MemoryUtils.getProcessMemory(1) is strictly above the threshold; an equal
     * value skips the boost.
     */
    private boolean shouldAutoBoost() {
        return MemoryUtils.getProcessMemory(1)
            > getMemoryThreshold();
    }

    /**
     * A non-empty cloud memoryThreshold string wins and is converted with StringUtils.toInt;
     * otherwise the field default applies.
     */
    public int getMemoryThreshold() {
        CloudControlAutoAccelerationBean.ConditionForAcceleration condition = getAccelerationCondition();
        if (condition != null && !TextUtils.isEmpty(condition.memoryThreshold)) {
            return StringUtils.toInt(condition.memoryThreshold);
        }
        return memoryThresholdPercent;
    }

    /**
     * Null when the cache holds no auto-acceleration bean or the bean has no condition, which the
     * three getters treat as "use the defaults".
     */
    private CloudControlAutoAccelerationBean.ConditionForAcceleration getAccelerationCondition() {
        CloudControlAutoAccelerationBean bean = CloudControlCache.getInstance().getAutoAccelerationBean();
        return bean != null ? bean.conditionForAcceleration : null;
    }

    /**
     * Example: a cloud toastPeriod of "30" yields 30 × 60 × 1000 = 1,800,000 ms; the field default
     * is passed to parseLong as its fallback value.
     */
    public long getToastPeriodMillis() {
        CloudControlAutoAccelerationBean.ConditionForAcceleration condition = getAccelerationCondition();
        if (condition == null || TextUtils.isEmpty(condition.toastPeriod)) {
            return minutesToMillis(toastPeriodMinutes);
        }
        long minutes = StringUtils.parseLong(condition.toastPeriod, toastPeriodMinutes);
        return minutesToMillis(minutes);
    }

    /**
     * Checking has a side effect: when the period has elapsed, the current time is saved as the
     * last toast time, so a true result also starts the next period. Example: with a 60-minute
     * period and a toast 45 minutes ago, it returns false and leaves the stored time alone.
     */
    private boolean canShowBoostToast() {
        if (!BoostPrefs.getInstance().isAutoScreenBoostToastEnabled()) {
            return false;
        }

        long lastToastTime = BoostPrefs.getInstance().getBoostScreenCleanToastLastTime();
        long now = System.currentTimeMillis();
        boolean elapsed = (now - lastToastTime) >= getToastPeriodMillis();
        if (elapsed) {
            BoostPrefs.getInstance().setBoostScreenCleanToastLastTime(now);
        }
        return elapsed;
    }

    /**
     * Zeroes the stored released-bytes value, so finishAutoBoost shows no toast unless a boost ran
     * during this screen-off period.
     */
    private void clearLastBoostTime() {
        BoostPrefs.getInstance().setBoostScreenOffCleanSize(0);
    }

    private void recordBoostedMemory(long bytes) {
        BoostPrefs.getInstance().setBoostScreenOffCleanSize(bytes);
    }

    /**
     * Same pattern as getToastPeriodMillis: the cloud timeout in minutes if present, else the
     * field default, converted to milliseconds.
     */
    public long getTimeoutMillis() {
        CloudControlAutoAccelerationBean.ConditionForAcceleration condition = getAccelerationCondition();
        if (condition == null || TextUtils.isEmpty(condition.timeout)) {
            return minutesToMillis(timeoutMinutes);
        }
        long minutes = StringUtils.parseLong(condition.timeout, timeoutMinutes);
        return minutesToMillis(minutes);
    }

    private void saveBoostPercent(String percent) {
        BoostPrefs.getInstance().setBoostScreenOffCleanRadio(percent);
    }

    /**
     * Returns with no toast and no report when canShowBoostToast refuses. The report uses event
     * type "2" and reads the stored percent string and byte count back from BoostPrefs.
     */
    private void showBoostToast(long bytes) {
        if (!canShowBoostToast()) {
            return;
        }

        String appName = ResourceUtil.getStringOrEmpty(BoostStrings.app_name);
        String message = ResourceUtil.getStringOrEmpty(BoostStrings.boost_screen_unlocked_toast);
        String formatted = StringUtils.format(message, SizeFormatter.formatSize(bytes));
        CustomToast toast = new CustomToast(BaseApplication.getContext());
        toast.setText(appName + formatted);
        toast.showLong();
        ScreenBoostEvent event = new ScreenBoostEvent(
            "2",
            getBoostSessionId(),
            SizeFormatter.formatSize(getBoostedMemory()));
        DataReporter.getInstance().report(event);
    }

    /**
     * Event type "1" is sent from the clean callback, with the percent string passed in the
     * session slot.
     */
    private void reportBoostEvent(String sessionId, String memoryText) {
        ScreenBoostEvent event = new ScreenBoostEvent(
            "1",
            sessionId,
            memoryText);
        DataReporter.getInstance().report(event);
    }

    /**
     * Called from the timer's onFinish. If no processes qualify, ProcessCleanTask never calls
     * back, so the stored bytes stay at zero.
     */
    private void runAutoBoost() {
        if (!shouldAutoBoost()) {
            return;
        }

        ProcessCleanTask task = new ProcessCleanTask();
        task.setListener(new ProcessCleanTask.CleanCallback() {
            @Override
            public void onCleaned(long memoryReleased) {
                // The bytes and percent stored here are what finishAutoBoost and showBoostToast
                // read later.
                recordBoostedMemory(memoryReleased);
                String percent = calcMemoryPercent(memoryReleased) + "%";
                saveBoostPercent(percent);
                reportBoostEvent(percent, SizeFormatter.formatSize(memoryReleased));
            }
        });
        task.startCleaning();
    }

    /**
     * Cancels any pending countdown and nulls the singleton, so the next getInstance starts from
     * the defaults.
     */
    private void resetScheduler() {
        if (timer != null) {
            timer.cancel();
        }
        if (instance != null) {
            instance = null;
        }
    }

    private long getBoostedMemory() {
        return BoostPrefs.getInstance().getBoostScreenOffCleanSize();
    }

    /**
     * Gives the release as a percent of the memory currently used, clamped to 1–99. Example: 200
     * MB released with 2,000 MB used gives 200 × 100 / 2000 = 10, and a 5 MB release gives 0,
     * which becomes 1. The division is on longs, so the fraction is dropped before Math.round.
     */
    private int calcMemoryPercent(long bytes) {
        long total = MemoryUtils.getTotalMemory();
        long used = total - MemoryUtils.getAvailableMemory();
        int percent = Math.round(bytes * 100 / used);
        if (percent < 1) {
            percent = 1;
        } else if (percent >= 100) {
            percent = 99;
        }
        return percent;
    }

    private String getBoostSessionId() {
        return BoostPrefs.getInstance().getBoostScreenOffCleanRadio();
    }

    private long minutesToMillis(long minutes) {
        return minutes * 60 * 1000;
    }

    /**
     * Handles unlock: shows a toast only when a positive byte count was stored since the last
     * scheduleAutoBoost, then always resets.
     */
    public void finishAutoBoost() {
        long memory = getBoostedMemory();
        if (getBoostedMemory() > 0) {
            showBoostToast(memory);
        }
        resetScheduler();
    }

    /**
     * Handles screen off: clears the stored bytes first so a stale value from an earlier period is
     * not toasted, then restarts the countdown.
     */
    public void scheduleAutoBoost() {
        clearLastBoostTime();

        long timeout = getTimeoutMillis();
        if (timer != null) {
            timer.cancel();
        }

        // Ticks every second, but only onFinish does any work.
        timer = new CountDownTimer(timeout, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                runAutoBoost();
            }
        };
        timer.start();
    }
}
