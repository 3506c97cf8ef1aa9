/*
 * Decides whether the antivirus reminder may show. It passes only when strictly more than
 * getUnuseDays days have elapsed since the last-use time in LastUseStore. It extends
 * NegatedCondition and takes the next node of the chain in its constructor.
 */
package com.smart.cleaner.notify.push.antivirus;

import com.smart.antivirus.LastUseStore;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.rule.NegatedCondition;

import com.smart.applock.utils.Logger2;
import app.permission2.PermissionNode;

public class AntivirusShowChecker extends NegatedCondition {
    public AntivirusShowChecker(PermissionNode node) {
        super(node);
    }

    @Override
    public boolean isSatisfied() {
        long day = AntivirusNotifyConfig.getInstance().getUnuseDays();
        // This is the window in milliseconds. With the default 3 days it is 3 * 86,400,000 =
        // 259,200,000. The comparison below is strictly greater, so exactly 3 days does not pass.
        long oneDaySomeHour = 24 * 60 * 60 * 1000L * day;
        long last = LastUseStore.getInstance().getLastUseTime();
        if (DebugFlag.isEnabled())
            Logger2.info("ABaseNotifyPush", "杀毒弹窗  间隔天数 days = %d day,server 服务器段天数 day = %d day ", (System.currentTimeMillis() - last) / (24 * 60 * 60 * 1000L), day);


        if (System.currentTimeMillis() - last > oneDaySomeHour) {
            return true;
        } else {
            if (DebugFlag.isEnabled())
                Logger2.info("ABaseNotifyPush", "杀毒弹窗 不弹出");
            return false;
        }
    }
}
