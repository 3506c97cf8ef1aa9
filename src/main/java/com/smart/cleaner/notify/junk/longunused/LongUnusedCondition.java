/*
 * Decides whether enough days have passed since the last junk clean to allow the long-unused push.
 * It compares the elapsed time with the threshold from LongUnusedNotifyConfig, and seeds the
 * stored clean time when none exists yet.
 */
package com.smart.cleaner.notify.junk.longunused;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.rule.NegatedCondition;
import com.smart.cleaner.notify.config.NotifyParamConfigManager;

import app.permission2.PermissionNode;
import com.smart.applock.utils.Logger2;

/**
 * 距离上次清理多久
 * 该配置从云控中获取
 */

public class LongUnusedCondition extends NegatedCondition {
    public LongUnusedCondition(PermissionNode next) {
        super(next);
    }

    @Override
    public boolean isSatisfied() {
        long thresoldDay = LongUnusedNotifyConfig.getInstance().getThresholdDays();
        // Converts days to milliseconds at 86,400,000 per day, so a 3-day threshold gives
        // 259,200,000 ms.
        long overTimeThresoldMill = thresoldDay * 86400000L;

        // 距离上次清理已经多久
        long lastJunkCleanTime = NotifyParamConfigManager.getInstance().getLastJunkCleanTime();
        // Zero means no clean has been recorded. Storing the current time starts the count now, so
        // this first check sees almost no elapsed time and a positive threshold is not passed.
        if (lastJunkCleanTime == 0) {
            lastJunkCleanTime = System.currentTimeMillis();
            NotifyParamConfigManager.getInstance().setLastJunkCleanTime(lastJunkCleanTime);
        }
        if (DebugFlag.isEnabled())
            Logger2.logInfo("ABaseNotifyPush", "JunkLongTimeOverThresoldCon   distance days = %d day,server interval day = %d day ", (System.currentTimeMillis() - lastJunkCleanTime) / 86400000L, thresoldDay);

        // The comparison is strict: elapsed time exactly equal to the threshold does not satisfy
        // the condition.
        if (System.currentTimeMillis() - lastJunkCleanTime > overTimeThresoldMill) {
            return true;
        }
        if (DebugFlag.isEnabled())
            Logger2.logDebug("ABaseNotifyPush", "JunkLongTimeOverThresoldCon interupted");
        return false;
    }
}
