/*
 * Keeps the lock screen's hour, minute and date text current. init finds the views. start fills
 * them through LockScreenInfo.bindClock and registers a time-tick receiver on the application
 * context that refills them, and stop unregisters it. start calls stop first, so this instance
 * never leaves more than one receiver registered.
 */
package com.smart.cleaner.screenlock.items;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.screenlock.ScreenLockIdRes;
import com.smart.cleaner.screenlock.shortcut.LockScreenInfo;
import com.smart.mig.commonframework.base.BaseApplication;

import core.common.debug.log.ErrorLogger;

public class ClockPage {
    private Context context;
    private TextView hourText;
    private TextView minuteText;
    private TextView dateText;
    /**
     * Registered and unregistered on the application context, never on the stored context, so both
     * calls use the same context.
     */
    private BroadcastReceiver timeTickReceiver;

    public ClockPage(Context context) {
        this.context = context;
    }

    public void init(ViewGroup root) {
        hourText = (TextView) root.findViewById(ScreenLockIdRes.tv_time1);
        minuteText = (TextView) root.findViewById(ScreenLockIdRes.tv_time2);
        TextView textTime3 = (TextView) root.findViewById(ScreenLockIdRes.tv_time3);
        dateText = (TextView) root.findViewById(ScreenLockIdRes.tv_date);
    }

    public void stop() {
        // No receiver means nothing to unregister, so repeated stop calls do nothing.
        if (timeTickReceiver == null) {
            return;
        }
        try {
            // Unregister errors are swallowed; the field is cleared anyway, so the next start
            // registers fresh.
            BaseApplication.getContext().unregisterReceiver(timeTickReceiver);
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                ErrorLogger.log(e);
            }
        }
        timeTickReceiver = null;
    }

    public void start() {
        // Filled once right away, because the tick broadcast arrives only at the next minute
        // change.
        LockScreenInfo.bindClock(context, hourText, minuteText, dateText);
        // Drop any previously registered receiver before registering a new one
        stop();
        IntentFilter timeFilter = new IntentFilter();
        timeFilter.addAction(Intent.ACTION_TIME_TICK);
        timeTickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Uses the context passed to the receiver rather than the page's field.
                LockScreenInfo.bindClock(context, hourText, minuteText, dateText);
            }
        };
        BaseApplication.getContext().registerReceiver(timeTickReceiver, timeFilter);

        // The empty tag marks that the thin typeface was already applied, so later start calls
        // skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && hourText.getTag() == null) {
            try {
                hourText.setTag("");
                Typeface typeFace = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                hourText.getPaint().setTypeface(typeFace);
                minuteText.getPaint().setTypeface(typeFace);
            } catch (Exception e) {
                if (DebugFlag.isEnabled())
                    ErrorLogger.log(e);
            }
        }
    }
}
