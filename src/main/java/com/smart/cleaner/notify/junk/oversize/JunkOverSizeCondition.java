/*
 * Passes the over-size push only when the APK junk size from JunkSizeClient, in whole megabytes,
 * exceeds the threshold from JunkOverSizeNotifyConfig.
 */
package com.smart.cleaner.notify.junk.oversize;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.rule.NegatedCondition;

import app.permission2.PermissionNode;
import com.smart.applock.utils.Logger2;
import module.client.JunkSizeClient;

/**
 * 多少 M 以上推送通知栏
 */

public class JunkOverSizeCondition extends NegatedCondition {
    public JunkOverSizeCondition(PermissionNode next) {
        super(next);
    }

    @Override
    public boolean isSatisfied() {
        int overSizeThresold = JunkOverSizeNotifyConfig.getInstance().getThresholdSize();
        // Integer division truncates: 1,572,864 bytes becomes 1 MB, so with a 1 MB threshold it
        // fails the strict greater-than test below.
        long junkSize = JunkSizeClient.getApkJunkSize() / (1024 * 1024);//单位 M
        if (DebugFlag.isEnabled())
            Logger2.logInfo("ABaseNotifyPush", "junkSize = %s, overSizeThresold = %s", junkSize, overSizeThresold);
        if (junkSize > overSizeThresold) {
            return true;
        }

        if (DebugFlag.isEnabled())
            Logger2.logDebug("ABaseNotifyPush", "JunkOverSizeOverThresoldCon interupted");
        return false;
    }
}
