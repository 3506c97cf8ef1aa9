/*
 * Per-type record of when a push last showed, kept as a BaseCondition node. markShown writes the
 * current time into the config object for the type number; type 9 uses the CPU config's extra show
 * time, which PushSelector zeroes when its reset is due. checkCondition goes through
 * checkShownToday, whose result does not depend on the stored time, so the node is pending only
 * when its parent is.
 */
package com.smart.cleaner.notify.rule;

import app.permission2.PermissionNode;
import com.smart.cleaner.base.utils.DebugFlag;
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
import com.smart.cleaner.notify.push.antivirus.AntivirusNotifyConfig;
import com.smart.applock.utils.Logger2;

/**
 * Description: 今日是否已弹过的检查，并可记录本次弹框时间
 */
public class ShowOncePerDayCondition extends BaseCondition {

    /**
     * Uses the same type numbers as FrequencyCondition, plus 9 for the CPU extra show time.
     */
    private final int conditionType;

    public ShowOncePerDayCondition(PermissionNode parent, int type) {
        super(parent);
        this.conditionType = type;
    }

    /**
     * 读取上次弹框时间；目前始终返回 false（视为今天未弹过）
     */
    private boolean checkShownToday() {
        long lastShowTime = 0;
        if (conditionType == 1) {
            lastShowTime = LongUnusedNotifyConfig.getInstance().getLastShowTime();
        } else if (conditionType == 2) {
            lastShowTime = JunkOverSizeNotifyConfig.getInstance().getLastShowTime();
        } else if (conditionType == 3) {
            lastShowTime = StorageNotifyConfig.getInstance().getLastShowTime();
        } else if (conditionType == 4) {
            lastShowTime = LongTimeUnusedRamConfig.getInstance().getLastShowTime();
        } else if (conditionType == 5) {
            lastShowTime = RamInsufficientConfig.getInstance().getLastShowTime();
        } else if (conditionType == 6) {
            lastShowTime = AppMgtNotifyConfig.getInstance().getLastShowTime();
        } else if (conditionType == 7) {
            lastShowTime = CpuNotifyConfigManager.getInstance().getLastShowTime();
        } else if (conditionType == 8) {
            lastShowTime = ScreenLockNotifyManager.getInstance().getLastShowTime();
        } else if (conditionType == 9) {
            lastShowTime = CpuNotifyConfigManager.getInstance().getExtraShowTime();
        } else if (conditionType == 11) {
            lastShowTime = SystemCacheNotifyConfig.getInstance().getLastShowTime();
        } else if (conditionType == 10) {
            lastShowTime = AppCacheNotifyConfig.getInstance().getLastShowTime();
        } else if (conditionType == 12) {
            lastShowTime = BatteryNotifyConfig.getInstance().getLastShowTime();
        } else if (conditionType == 13) {
            lastShowTime = AntivirusNotifyConfig.getInstance().getLastShowTime();
        }

        return false;
    }

    @Override
    public boolean checkCondition() {
        if (DebugFlag.isEnabled()) {
            Logger2.logFormat("ABaseNotifyPush", "TodayHaveShowedThisCon checkCondition");
        }
        return checkShownToday();
    }

    /**
     * Meant to be called once a push has shown; a type number outside 1 to 13 writes nothing. Each
     * branch reads the clock itself.
     */
    public final void markShown() {
        //写入本次弹框时间
        if (conditionType == 1) {
            LongUnusedNotifyConfig.getInstance().setLastShowTime(System.currentTimeMillis());
        } else if (conditionType == 2) {
            JunkOverSizeNotifyConfig.getInstance().setLastShowTime(System.currentTimeMillis());
        } else if (conditionType == 3) {
            StorageNotifyConfig.getInstance().setLastShowTime(System.currentTimeMillis());
        } else if (conditionType == 4) {
            LongTimeUnusedRamConfig.getInstance().setLastShowTime(System.currentTimeMillis());
        } else if (conditionType == 5) {
            RamInsufficientConfig.getInstance().setLastShowTime(System.currentTimeMillis());
        } else if (conditionType == 6) {
            AppMgtNotifyConfig.getInstance().setLastShowTime(System.currentTimeMillis());
        } else if (conditionType == 7) {
            CpuNotifyConfigManager.getInstance().setLastShowTime(System.currentTimeMillis());
        } else if (conditionType == 8) {
            ScreenLockNotifyManager.getInstance().setLastShowTime(System.currentTimeMillis());
        } else if (conditionType == 9) {
            // Type 9 writes the extra show time, not the last show time, so the CPU gap that
            // FrequencyCondition checks for type 7 is left unchanged.
            CpuNotifyConfigManager.getInstance().setExtraShowTime(System.currentTimeMillis());
        } else if (conditionType == 11) {
            SystemCacheNotifyConfig.getInstance().setLastShowTime(System.currentTimeMillis());
        } else if (conditionType == 10) {
            AppCacheNotifyConfig.getInstance().setLastShowTime(System.currentTimeMillis());
        } else if (conditionType == 12) {
            BatteryNotifyConfig.getInstance().setLastShowTime(System.currentTimeMillis());
        } else if (conditionType == 13) {
            AntivirusNotifyConfig.getInstance().setLastShowTime(System.currentTimeMillis());
        }
    }

}
