/*
 * Lets the battery push through only when more time than the configured day count has passed since
 * the last use time stored in BatteryPrefs.
 */
package com.smart.cleaner.notify.battery;

import com.smart.applock.utils.Logger2;
import app.permission2.PermissionNode;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.rule.NegatedCondition;

import device.prefs.BatteryPrefs;


public class BatteryPushCondition extends NegatedCondition {


    public BatteryPushCondition(PermissionNode basePermission) {
        super(basePermission);
    }

    @Override
    public boolean isSatisfied() {

        boolean ok = true;

        final long longDays = BatteryNotifyConfig.getInstance().getUnuseDays();

        // Converts the day count to milliseconds; the default of 3 gives 259,200,000. The
        // comparison below is strict, so exactly 3 days since last use still gives false.
        long days = longDays * 86400000L;
        final long lastUseTime = BatteryPrefs.getInstance().getLastUseTime();

        if (DebugFlag.isEnabled()) {
            Logger2.info("ABaseNotifyPush", "省电功能  间隔天数 days = %d day,server 服务器段天数 day = %d day ", (System.currentTimeMillis() - lastUseTime) / 86400000L, longDays);
        }

        if ((System.currentTimeMillis() - lastUseTime) > days) {
            ok = true;
        } else {
            if (DebugFlag.isEnabled()) {
                Logger2.info("ABaseNotifyPush", "省电功能 不弹出");
            }
            ok = false;
        }


        return ok;
    }
}
