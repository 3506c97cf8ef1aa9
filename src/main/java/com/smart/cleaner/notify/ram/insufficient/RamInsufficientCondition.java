/*
 * Tests whether memory is short by taking the free share as 100 minus the boost count and
 * comparing it with the threshold from RamInsufficientConfig. The next condition node is handed to
 * the NegatedCondition parent, which owns how the chain is walked.
 */
package com.smart.cleaner.notify.ram.insufficient;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.rule.NegatedCondition;

import app.permission2.PermissionNode;
import com.smart.applock.utils.Logger2;
import module.client.BoostStatusClient;

public class RamInsufficientCondition extends NegatedCondition {
    public RamInsufficientCondition(PermissionNode nextNegatedSpec) {
        super(nextNegatedSpec);
    }

    @Override
    public boolean isSatisfied() {
        /* 内存不足：内存占用率高 */
        int avaibaleSpaceModule = (100 - BoostStatusClient.getBoostCount());
        int thresoldValue = RamInsufficientConfig.getInstance().getFreeSpaceThreshold();

        if(DebugFlag.isEnabled()) Logger2.debug("ABaseNotifyPush", "RamUnsufficientOverThresoldCon  avaibale value = %s,thresold value = %s", avaibaleSpaceModule, thresoldValue);
        // The comparison is strict: a boost count of 75 leaves 25, below the default threshold of
        // 30, so the result is true; a count of 70 leaves exactly 30, so the result is false.
        if (avaibaleSpaceModule < thresoldValue) { // 内存容量不足
            return true;
        } else {
            if(DebugFlag.isEnabled()) Logger2.info("ABaseNotifyPush", "RamUnsufficientOverThresoldCon interupted ");
            return false;
        }
    }
}
