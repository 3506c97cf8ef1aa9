/*
 * Passes only when three checks hold in order: the screen is interactive, the time since the last
 * boost reaches the configured number of days, and memory usage reaches the configured threshold.
 * The first check that fails returns false, and both settings are read from the
 * LongTimeUnusedRamConfig instance.
 */
package com.smart.cleaner.notify.ram.unused;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.rule.NegatedCondition;
import com.smart.cleaner.util.PowerUtil;

import app.permission2.PermissionNode;
import com.smart.applock.utils.Logger2;
import module.client.BoostClient;
import module.client.BoostStatusClient;

public class LongTimeUnusedRamCondition extends NegatedCondition {
    public LongTimeUnusedRamCondition(PermissionNode nextNegatedSpec) {
        super(nextNegatedSpec);

    }

    @Override
    public boolean isSatisfied() {
        if (!PowerUtil.isScreenInteractive()) {
            return false; // 如果灭屏，不通知
        }

        long notUsedDays = LongTimeUnusedRamConfig.getInstance().getNotUsedDays();
        // notUsedDays is a long, so the product is computed in long arithmetic; the default of 3
        // days gives 259,200,000 ms.
        long notUsedTime = notUsedDays * 24 * 60 * 60 * 1000;

        long lastRamSpeedTime = BoostClient.getBoostResult(); // 获得最后一次加速时间
        if(DebugFlag.isEnabled()) Logger2.debug("ABaseNotifyPush", "RamLongTimeOverThresoldCon  distance day = %s day,server day = %s day ", (System.currentTimeMillis() - lastRamSpeedTime)/ (24 * 60 * 60 * 1000), notUsedDays);

        // The comparison is strict, so an elapsed time exactly equal to the configured span passes
        // this check.
        if ((System.currentTimeMillis() - lastRamSpeedTime) < notUsedTime) {
            // 距上次加速未超过设定天数，不通知
            if(DebugFlag.isEnabled()) Logger2.info("ABaseNotifyPush", "RamLongTimeOverThresoldCon interupted");

            return false;
        }
        // 判断运行内存占比是否达到阈值
        int mUsedMemoryPercent = BoostStatusClient.getBoostCount();
        int usedSpaceThresold = LongTimeUnusedRamConfig.getInstance().getUsedSpaceThreshold(); // 占比
        if(DebugFlag.isEnabled()) Logger2.debug("ABaseNotifyPush", "RamLongTimeOverThresoldCon mUsedMemoryPercent = %s , usedSpaceThresold = %s", mUsedMemoryPercent, usedSpaceThresold);
        // With the default threshold of 20, a usage of 20 passes and a usage of 19 stops the
        // notification.
        if (mUsedMemoryPercent < usedSpaceThresold) {
            if(DebugFlag.isEnabled()) Logger2.info("ABaseNotifyPush", "RamLongTimeOverThresoldCon interupted");
            return false;
        }

        return true;
    }
}
