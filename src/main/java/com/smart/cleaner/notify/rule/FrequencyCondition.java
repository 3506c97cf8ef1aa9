/*
 * Holds back a push when its type was shown too recently. checkCondition picks the last show time
 * and the minimum gap, configured in minutes, from the config object for its type number.
 * isTooSoon compares the elapsed time with that gap. As a BaseCondition, the node is pending when
 * that check returns true or when its parent is pending. recordSent stamps the same config through
 * configFor, so it has to run after a push shows for later checks to measure from it.
 */
package com.smart.cleaner.notify.rule;

import app.permission2.PermissionNode;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.CloudNoticeBarConfig;
import com.smart.cleaner.notify.push.appunused.AppMgtNotifyConfig;
import com.smart.cleaner.notify.battery.BatteryNotifyConfig;
import com.smart.cleaner.notify.cpu.CpuNotifyConfigManager;
import com.smart.cleaner.notify.cache.push.AppCacheNotifyConfig;
import com.smart.cleaner.notify.cache.push.SystemCacheNotifyConfig;
import com.smart.cleaner.notify.junk.longunused.LongUnusedNotifyConfig;
import com.smart.cleaner.notify.junk.oversize.JunkOverSizeNotifyConfig;
import com.smart.cleaner.notify.storage.StorageNotifyConfig;
import com.smart.cleaner.notify.ram.insufficient.RamInsufficientConfig;
import com.smart.cleaner.notify.ram.unused.LongTimeUnusedRamConfig;
import com.smart.cleaner.notify.screenlock.ScreenLockNotifyManager;
import com.smart.cleaner.notify.condition.BaseCondition;
import com.smart.cleaner.notify.config.NotifyParamConfigManager;
import com.smart.cleaner.notify.push.antivirus.AntivirusNotifyConfig;
import com.smart.applock.utils.Logger2;

/**
 * Description: Push弹框频率检查，间隔以分钟配置
 */
public class FrequencyCondition extends BaseCondition {

    /**
     * A type number from 1 to 13 selects the config; 9 and any number outside that range match no
     * branch here.
     */
    private final int conditionType;

    public FrequencyCondition(PermissionNode parent, int type) {
        super(parent);
        this.conditionType = type;
    }


    @Override
    public boolean checkCondition() {
        if (DebugFlag.isEnabled()) {
            Logger2.logFormat("ABaseNotifyPush", "NotififyFrequencyCon checkCondition");
        }
        // Defaults of "now" and a zero gap mean an unmatched type, such as 9, gives an elapsed
        // time of 0 or more, which is never below 0, so the node is not pending.
        long lastShowTime = System.currentTimeMillis();
        long interval = 0L;

        //按Push类型(1~13)读取上次弹框时间与间隔
        if (conditionType == 1) {
            lastShowTime = LongUnusedNotifyConfig.getInstance().getLastShowTime();
            // Minutes become milliseconds: a configured 30 gives 1,800,000.
            interval = LongUnusedNotifyConfig.getInstance().getShowInterval() * 60000;
        } else if (conditionType == 2) {
            lastShowTime = JunkOverSizeNotifyConfig.getInstance().getLastShowTime();
            interval = JunkOverSizeNotifyConfig.getInstance().getShowInterval() * 60000;
        } else if (conditionType == 3) {
            lastShowTime = StorageNotifyConfig.getInstance().getLastShowTime();
            interval = StorageNotifyConfig.getInstance().getShowInterval() * 60000;
        } else if (conditionType == 4) {
            lastShowTime = LongTimeUnusedRamConfig.getInstance().getLastShowTime();
            interval = LongTimeUnusedRamConfig.getInstance().getShowInterval() * 60000;
        } else if (conditionType == 5) {
            lastShowTime = RamInsufficientConfig.getInstance().getLastShowTime();
            interval = RamInsufficientConfig.getInstance().getShowInterval() * 60000;
        } else if (conditionType == 6) {
            lastShowTime = AppMgtNotifyConfig.getInstance().getLastShowTime();
            interval = AppMgtNotifyConfig.getInstance().getShowInterval() * 60000;
        } else if (conditionType == 7) {
            lastShowTime = CpuNotifyConfigManager.getInstance().getLastShowTime();
            interval = CpuNotifyConfigManager.getInstance().getShowInterval() * 60000;
        } else if (conditionType == 8) {
            // Type 8 chooses its gap from the screen-lock type: 1 uses the primary interval, and
            // any other value uses the secondary one. The screen-lock count is only logged.
            lastShowTime = ScreenLockNotifyManager.getInstance().getLastShowTime();
            NotifyParamConfigManager mPramConfigManager = NotifyParamConfigManager.getInstance();
            int mThreshold = mPramConfigManager.getScreenLockCount();
            int mClickCount = mPramConfigManager.getScreenLockType();
            if (mClickCount == 1) {
                interval = ScreenLockNotifyManager.getInstance().getPrimaryInterval() * 60000;
            } else {
                interval = ScreenLockNotifyManager.getInstance().getSecondaryInterval() * 60000;
            }
            if (DebugFlag.isEnabled()) {
                Logger2.logFormat("ABaseNotifyPush", "ScreenLockPush count = %s, type = %s"
                        + ", interval = %s 小时 ", mThreshold, mClickCount, interval / (3600L * 1000));
            }
        } else if (conditionType == 11) {
            // Types 11 and 10 appear out of order here, but since each branch tests one exact
            // number, the order has no effect.
            lastShowTime = SystemCacheNotifyConfig.getInstance().getLastShowTime();
            interval = SystemCacheNotifyConfig.getInstance().getShowInterval() * 60000;
        } else if (conditionType == 10) {
            lastShowTime = AppCacheNotifyConfig.getInstance().getLastShowTime();
            interval = AppCacheNotifyConfig.getInstance().getShowInterval() * 60000;
        } else if (conditionType == 12) {
            lastShowTime = BatteryNotifyConfig.getInstance().getLastShowTime();
            interval = BatteryNotifyConfig.getInstance().getShowInterval() * 60000;
        } else if (conditionType == 13) {
            lastShowTime = AntivirusNotifyConfig.getInstance().getLastShowTime();
            interval = AntivirusNotifyConfig.getInstance().getShowInterval() * 60000;
        }

        return isTooSoon(lastShowTime, interval);
    }

    /**
     * Returns true while the gap has not fully passed. Example: last shown at 10:00 with a gap of
     * 120 minutes (7,200,000 ms); at 11:30 the elapsed time is 5,400,000 ms, which is below the
     * gap, so it returns true; at 12:00 the two are equal and it returns false.
     */
    public boolean isTooSoon(long lastNotificationTime, long minInterval) {
        if (DebugFlag.isEnabled()) {
            // Integer division truncates the logged hours, so 90 minutes shows as 1.
            long elapsedHours = (System.currentTimeMillis() - lastNotificationTime) / (3600L * 1000);
            long minIntervalHours = minInterval / (3600L * 1000);
            Logger2.logFormat("ABaseNotifyPush", "NotififyFrequencyCon  interval = %s 小时, server interval = %s 小时", elapsedHours, minIntervalHours);
        }
        // Reads the clock again, separately from the debug log above, so the two values can differ
        // by a few milliseconds.
        if (System.currentTimeMillis() - lastNotificationTime < minInterval) {
            if (DebugFlag.isEnabled()) {
                Logger2.log("ABaseNotifyPush", "NotififyFrequencyCon interupted");
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stamps the current time as this type's last show time, which starts its interval again.
     */
    public void recordSent() {
        // A type with no config, such as 9, records nothing.
        CloudNoticeBarConfig config = configFor(conditionType);
        if (config != null) {
            config.setLastShowTime(System.currentTimeMillis());
        }
    }

    /**
     * Covers the same type numbers as checkCondition; each returned object is a
     * CloudNoticeBarConfig, the type that supplies setLastShowTime.
     */
    private static CloudNoticeBarConfig configFor(int type) {
        switch (type) {
            case 1: return LongUnusedNotifyConfig.getInstance();
            case 2: return JunkOverSizeNotifyConfig.getInstance();
            case 3: return StorageNotifyConfig.getInstance();
            case 4: return LongTimeUnusedRamConfig.getInstance();
            case 5: return RamInsufficientConfig.getInstance();
            case 6: return AppMgtNotifyConfig.getInstance();
            case 7: return CpuNotifyConfigManager.getInstance();
            case 8: return ScreenLockNotifyManager.getInstance();
            case 10: return AppCacheNotifyConfig.getInstance();
            case 11: return SystemCacheNotifyConfig.getInstance();
            case 12: return BatteryNotifyConfig.getInstance();
            case 13: return AntivirusNotifyConfig.getInstance();
            default: return null;
        }
    }
}
