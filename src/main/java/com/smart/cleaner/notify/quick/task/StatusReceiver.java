/*
 * On each non-null broadcast, calls QuaviRixBar's update with false, first re-arming AlarmHelper's
 * two-minute alarm when the "type" extra is 0.
 */
package com.smart.cleaner.notify.quick.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.quick.bar.QuaviRixBar;
import lib.common.log.util.Logger;

public class StatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        if (DebugFlag.isEnabled()) {
            Logger.log("ZZL", "StatusReceiver===onReceive===" + System.currentTimeMillis(), new Object[0]);
        }

        int type = intent.getIntExtra("type", -1);

        // Type 0 is the extra AlarmHelper's alarm intent carries; type 1 from sendAlarmUpdate, or
        // no extra (-1), only leads to the update call.
        if (type == 0) {
            AlarmHelper.scheduleAlarmDelayed(context);
        }
        QuaviRixBar.getInstance().update(context, false);
    }
}
