/*
 * Condition that passes only when at least getUnuseDays whole days (7 by default) have passed
 * since the time stamp from CpuClient.getCpuFrequency.
 */
package com.smart.cleaner.notify.cpu;

import android.util.Log;

import com.smart.cleaner.notify.rule.NegatedCondition;

import app.permission2.PermissionNode;
import module.client.CpuClient;

import com.smart.cleaner.base.utils.DebugFlag;

public class CpuUnusedCondition extends NegatedCondition {

    public CpuUnusedCondition(PermissionNode chain) {
        super(chain);
    }

    @Override
    public boolean isSatisfied() {
        long lastMemCleanTimeStamp = CpuClient.getCpuFrequency();
        // This holds days, not hours: 8.9 days elapsed gives 8, which meets the default 7 and
        // passes, while 6 stops the push.
        int hoursSinceLastClean = (int) ((System.currentTimeMillis() - lastMemCleanTimeStamp) / 86400000);
        int days = CpuNotifyConfigManager.getInstance().getUnuseDays();
        if (hoursSinceLastClean < days) {
            if (DebugFlag.isEnabled()) {
                Log.e("ABaseNotifyPush", "Cpu使用没有超过" + days + "天");
            }
            return false;
        }
        return true;
    }
}
