/*
 * Decides whether any toast may appear now and supplies the list of toast candidates.
 * isCommonConditionMet first rolls the click stats over, setting the new day's show cap from the
 * previous day's clicks. It then rejects the call outside 9:00 to 22:59, or unless the foreground
 * test and ForegroundAppUtil.isForegroundCheckDisabled() allow it. It also rejects the call once
 * the day's cap is reached, or within an hour of the last toast. All counters live in
 * ToastPreferences and are written back by the notifiers' onShown and launchNotification.
 */
package com.smart.cleaner.notify.toast;

import android.util.Log;

import com.smart.cleaner.base.utils.DateUtils;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.ToastDisplayCondition;
import com.smart.cleaner.notify.action.TipDialogAction;
import com.smart.cleaner.notify.reminder.QuietHours;
import com.smart.mig.commonframework.base.BaseApplication;
import app.notify.center.NotifyDataCenter;
import e.c.g.notify.NotificationListenerChecker;

import java.util.ArrayList;
import java.util.List;

public class ToastManager extends ToastDisplayCondition {

    /**
     * Created on the first getInstance call; it is typed as the parent, so callers see only
     * ToastDisplayCondition.
     */
    private static ToastDisplayCondition instance = null;

    private ToastManager() {

    }

    public static ToastDisplayCondition getInstance() {
        if (null == instance) {
            instance = new ToastManager();
        }
        return instance;
    }

    @Override
    public boolean isCommonConditionMet() {
        int boundValue = ToastPreferences.getInstance().getClickUnderCount();
        // Read before the reset below, so it still holds the previous period's clicks.
        int clickValue = ToastPreferences.getInstance().getClickCount();

        if (DebugFlag.isEnabled()) {
            Log.e("ToastDialog", "＝＝＝＝＝＝＝＝＝＝＝＝》》》boundValue:" + boundValue + "     clickValue:" + clickValue);
        }

        // On a new day the click count is reset and the daily limit depends on yesterday's clicks
        boolean msgUsed = QuietHours.isInQuietTime(ToastPreferences.getInstance().getClickTime());
        if (msgUsed) {
            if (DebugFlag.isEnabled()) {
                Log.e("ToastDialog", "时间改变＝＝＝＝＝＝＝＝＝＝＝＝》》》");
            }
            ToastPreferences.getInstance().setClickCount(0);
            boolean ss = QuietHours.isYesterday(ToastPreferences.getInstance().getClickTime());
            if (ss) {
                if (DebugFlag.isEnabled()) {
                    Log.e("ToastDialog", "is yesterday＝＝＝＝＝＝＝＝＝＝＝＝》》》");
                }
                if (clickValue <= boundValue) {
                    // With the defaults (bound 1, under 2, more 3), 0 or 1 clicks yesterday gives
                    // a cap of 2 toasts, and 2 or more clicks gives a cap of 3.
                    ToastPreferences.getInstance().setShowCountTotal(ToastPreferences.getInstance().getNextDayUnderCount());
                } else {
                    ToastPreferences.getInstance().setShowCountTotal(ToastPreferences.getInstance().getNextDayMoreCount());
                }
            } else {
                // When the click time is not yesterday, the cap falls back to getMaxCount, which
                // defaults to 2.
                ToastPreferences.getInstance().setShowCountTotal(ToastPreferences.getInstance().getMaxCount());
            }
            // Moves the reference time to now for the next isInQuietTime check.
            ToastPreferences.getInstance().setClickTime(System.currentTimeMillis());
        }

        int hour = currentHour();
        // Blocks from 23:00 through 08:59; for example, hour 22 passes, while hours 23 and 8 fail.
        if (hour >= 23 || hour < 9) {
            if (DebugFlag.isEnabled()) {
                Log.e("ToastDialog", "当前时间为:" + hour);
            }
            return false;
        }

        // The code gets past this block only when the outer test holds and
        // ForegroundAppUtil.isForegroundCheckDisabled() is true. The outer test holds when the
        // listener is enabled and isNotifyBlocked is true, or when the app is not in the
        // foreground. Every other case returns false.
        if (NotificationListenerChecker.isListenerEnabled(BaseApplication.getContext()) && NotifyDataCenter.getInstance().isNotifyBlocked(BaseApplication.getContext())
                || !ForegroundAppUtil.isAppInForeground(BaseApplication.getContext())
                ) {
            if (!ForegroundAppUtil.isForegroundCheckDisabled()){
                if (DebugFlag.isEnabled()) {
                    Log.e("ToastDialog", "当前在全屏或者通话状态");
                }
                return false;
            }
        } else {
            if (DebugFlag.isEnabled()) {
                Log.e("ToastDialog", "当前是在前台进程");
            }
            return false;
        }

        ToastPreferences pref = ToastPreferences.getInstance();
        if (DebugFlag.isEnabled()) {
            Log.e("ToastDialog", "Toast当天显示次数为:" + pref.getShowCountLast() + "===最大显示次数为:" + pref.getShowCountTotal());
        }

        long showTimeBySp = pref.getLastShowTime();
        // If the last toast was shown today, the cap is enforced: with 2 shown and a cap of 2, the
        // call is rejected. Otherwise the day's count restarts at 0.
        if (showTimeBySp > DateUtils.getTodayStart() && showTimeBySp < DateUtils.getTodayEnd()) {
            if (pref.getShowCountLast() >= pref.getShowCountTotal()) {
                return false;
            }
        } else {
            if (DebugFlag.isEnabled()) {
                Log.e("ToastDialog", "时间日期改变 设置当天显示次数为 0-------------");
            }
            ToastPreferences.getInstance().setShowCountLast(0);
        }

        // Toasts must be at least one hour (3600000 ms) apart; the default show time of -1 always
        // passes.
        if (System.currentTimeMillis() - pref.getLastShowTime() < 3600000L) {
            if ( DebugFlag.isEnabled() )
            {
                Log.e( "ToastDialog",  "1小时之类弹过此框:");
            }
            return false;
        }

        return true;
    }

    @Override
    public List<TipDialogAction> getCommonConditions() {
        if (DebugFlag.isEnabled()) {
            Log.e("ToastDialog", "Get Toast list");
        }
        // A new list is built on each call, in a fixed order with JunkOversizeToastNotifier first.
        List<TipDialogAction> mChecks = new ArrayList<TipDialogAction>();
        mChecks.add(JunkOversizeToastNotifier.getInstance());
        mChecks.add(JunkCleanToast.getInstance());
        mChecks.add(UnusedAppToast.getInstance());
        mChecks.add(RunningAppsToast.getInstance());
        mChecks.add(ExpiredBoostToast.getInstance());
        mChecks.add(CpuTempToast.getInstance());
        return mChecks;
    }
}
