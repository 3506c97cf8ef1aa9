/*
 * Condition that passes only when the value from CpuClient.getCpuUsage is at or above the
 * configured temperature threshold and at least the configured CPU interval has passed since the
 * time stamp from CpuClient.getCpuFrequency.
 */
package com.smart.cleaner.notify.cpu;

import com.smart.cleaner.notify.rule.NegatedCondition;

import app.permission2.PermissionNode;
import com.smart.applock.utils.Logger2;
import module.client.CpuClient;

import com.smart.cleaner.base.utils.DebugFlag;

public class CpuOverTemperatureCondition extends NegatedCondition {

    public CpuOverTemperatureCondition(PermissionNode chain) {
        super(chain);
    }

    @Override
    public boolean isSatisfied() {
        int cpuTemperature = CpuClient.getCpuUsage();
        if (DebugFlag.isEnabled()) {
            Logger2.debug("ABaseNotifyPush", "CPUOverTemperatureThresoldCon cpuTemperature = %s", cpuTemperature);
        }
        // Equal counts as over: with a threshold of 50 a reading of 50 continues, while 49 stops
        // here.
        if (cpuTemperature < CpuNotifyConfigManager.getInstance().getTemperatureThreshold()) {
            if (DebugFlag.isEnabled()) {
                Logger2.info("ABaseNotifyPush", "CPUOverTemperatureThresoldCon cpuTemperature interupted");
            }
            return false;
        }
        // Hours to milliseconds: the default 2 hours gives 7,200,000.
        int cpuIntervalMilles = (int) (CpuNotifyConfigManager.getInstance().getCpuInterval() * 3600000L);
        final long cleanTime = CpuClient.getCpuFrequency();
        if (DebugFlag.isEnabled()) {
            Logger2.debug("ABaseNotifyPush",
                    "CPUOverTemperatureThresoldCon cpu clean interval = %s hour, server Interval = %s",
                    (System.currentTimeMillis() - cleanTime) / 3600000,
                    cpuIntervalMilles / 3600000);
        }
        // A clean 90 minutes ago (5,400,000 ms) is under 7,200,000 and blocks the push; an equal
        // or longer gap lets it through.
        if (System.currentTimeMillis() - cleanTime < cpuIntervalMilles) {
            if (DebugFlag.isEnabled()) {
                Logger2.info("ABaseNotifyPush", "CPUOverTemperatureThresoldCon cpuIntervalMilles interupted");
            }
            return false;
        }
        return true;
    }
}
