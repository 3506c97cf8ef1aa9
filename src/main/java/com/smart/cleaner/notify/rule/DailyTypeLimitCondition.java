/*
 * Caps how many notifications of one category may be shown per day. The numeric type maps to a
 * category: junk (1, 2, 3, 10, 11), boost (4, 5), app management (6), CPU (7), screen lock (8),
 * saved battery (12) and antivirus (13). The check compares that category's counter in
 * NotifyParamConfigManager with the limit from the category's own config singleton, and returns
 * true (block) once the limit is reached. recordSent is the step that increments the counter, so
 * it has to be called after each notification that is shown, or the limit is never reached. The
 * counters return to zero through the date rollover in DailyMaxCountCondition.
 */
package com.smart.cleaner.notify.rule;

import app.permission2.PermissionNode;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.battery.BatteryNotifyConfig;
import com.smart.cleaner.notify.config.NotifyParamConfigManager;
import com.smart.cleaner.notify.cpu.CpuNotifyConfigManager;
import com.smart.cleaner.notify.condition.BaseCondition;
import com.smart.cleaner.notify.junk.oversize.JunkOverSizeNotifyConfig;
import com.smart.cleaner.notify.push.antivirus.AntivirusNotifyConfig;
import com.smart.cleaner.notify.push.appunused.AppMgtNotifyConfig;
import com.smart.cleaner.notify.ram.insufficient.RamInsufficientConfig;
import com.smart.cleaner.notify.screenlock.ScreenLockNotifyManager;
import com.smart.applock.utils.Logger2;

/**
 * 当日已经发出过相同类型的消息的条件.
 *
 */

public class DailyTypeLimitCondition extends BaseCondition {

  /**
   * Selects the category branch both in the check and in recordSent. The same value must be used
   * in both places, or the count is recorded against a different counter from the one checked.
   */
  private final int type;

  public DailyTypeLimitCondition(PermissionNode node, int type) {
    super(node);
    this.type = type;
  }

  @Override
  public boolean checkCondition() {
    if (DebugFlag.isEnabled()) {
      Logger2.debug("ABaseNotifyPush", "TodayHaveShowedThisTypeCon checkCondition");
    }
    // Returns the limit result unchanged: true means this category has reached its daily maximum.
    return isLimitReached();
  }

  private boolean isLimitReached() {
    // 垃圾清理类通知: 1, 2, 3, 11, 10
    if (type == 1
        || type == 2
        || type == 3
        || type == 11
        || type == 10) {
      // All five junk types share one counter and one limit, so a notification of any of them uses
      // up the allowance for the others. Example: with getTimes() at 2, two junk notifications of
      // any mix make the third check block.
      JunkOverSizeNotifyConfig notifyConfig = JunkOverSizeNotifyConfig.getInstance();
      int maxCount = notifyConfig.getTimes();
      NotifyParamConfigManager notifyParamConfigManager =
          NotifyParamConfigManager.getInstance();
      int junkCount = notifyParamConfigManager.getNotificationCountForJunk();
      if (DebugFlag.isEnabled()) {
        Logger2.debug("ABaseNotifyPush",
            "TodayHaveShowedThisTypeCon junkCount = %d, maxCount = %d", junkCount, maxCount);
      }
      if (junkCount >= maxCount) {
        if (DebugFlag.isEnabled()) {
          Logger2.warn("ABaseNotifyPush",
              "TodayHaveShowedThisTypeCon YPE_JUNK interupted");
        }
        return true;
      }
    } else if (type == 4
        || type == 5) {
      // Types 4 and 5 share the boost counter, limited by RamInsufficientConfig.
      NotifyParamConfigManager notifyParamConfigManager =
          NotifyParamConfigManager.getInstance();
      int boostCount = notifyParamConfigManager.getNotificationCountForBoost();
      int maxCount = RamInsufficientConfig.getInstance().getTimes();
      if (DebugFlag.isEnabled()) {
        Logger2.debug("ABaseNotifyPush",
            "TodayHaveShowedThisTypeCon boostCount = %d, maxCount = %d", boostCount, maxCount);
      }
      if (boostCount >= maxCount) {
        if (DebugFlag.isEnabled()) {
          Logger2.warn("ABaseNotifyPush",
              "TodayHaveShowedThisTypeCon TYPE_BOOST interupted");
        }
        return true;
      }
    } else if (type == 6) {
      // The app-management counter is compared with AppMgtNotifyConfig's limit; a limit of 0
      // blocks from the first check.
      NotifyParamConfigManager notifyParamConfigManager =
          NotifyParamConfigManager.getInstance();
      int apphmgtCount = notifyParamConfigManager.getNotificationCountForAppMgt();
      int maxCount = AppMgtNotifyConfig.getInstance().getTimes();
      if (DebugFlag.isEnabled()) {
        Logger2.debug("ABaseNotifyPush",
            "TodayHaveShowedThisTypeCon mgmtCount = %d, maxCount = %d", apphmgtCount, maxCount);
      }
      if (apphmgtCount >= maxCount) {
        if (DebugFlag.isEnabled()) {
          Logger2.warn("ABaseNotifyPush",
              "TodayHaveShowedThisTypeCon TYPE_APPMGT_OVER_DAY interupted");
        }
        return true;
      }
    } else if (type == 7) {
      // The CPU counter is limited by CpuNotifyConfigManager.
      NotifyParamConfigManager notifyParamConfigManager =
          NotifyParamConfigManager.getInstance();
      int cpuCount = notifyParamConfigManager.getNotificationCountForCpu();
      int maxCount = CpuNotifyConfigManager.getInstance().getTimes();
      if (DebugFlag.isEnabled()) {
        Logger2.debug("ABaseNotifyPush",
            "TodayHaveShowedThisTypeCon cpuCount = %d, maxCount = %d", cpuCount, maxCount);
      }
      if (cpuCount >= maxCount) {
        if (DebugFlag.isEnabled()) {
          Logger2.warn("ABaseNotifyPush",
              "TodayHaveShowedThisTypeCon TYPE_CPU_OVER_TEMPERATURE interupted");
        }
        return true;
      }
    } else if (type == 8) {
      // The screen-lock limit comes from ScreenLockNotifyManager's per-day value. Reading it
      // before the counter does not change the result.
      int maxCount = ScreenLockNotifyManager.getInstance().getTimesPerDay();
      NotifyParamConfigManager notifyParamConfigManager =
          NotifyParamConfigManager.getInstance();
      int screenLockCount = notifyParamConfigManager.getNotificationCountForScreenLock();
      if (DebugFlag.isEnabled()) {
        Logger2.debug("ABaseNotifyPush",
            "TodayHaveShowedThisTypeCon screenLockCount = %d, maxCount = %d", screenLockCount,
            maxCount);
      }
      if (screenLockCount >= maxCount) {
        if (DebugFlag.isEnabled()) {
          Logger2.warn("ABaseNotifyPush",
              "TodayHaveShowedThisTypeCon TYPE_SCREEN_LOCK interupted");
        }
        return true;
      }
    } else if (type == 12) {
      // The saved-battery counter is compared with BatteryNotifyConfig's notify-times value.
      NotifyParamConfigManager notifyParamConfigManager =
          NotifyParamConfigManager.getInstance();
      int savedBatteryCount = notifyParamConfigManager.getNotificationCountForSavedBattery();
      int maxCount = BatteryNotifyConfig.getInstance().getNotifyTimes();
      if (DebugFlag.isEnabled()) {
        Logger2.debug("ABaseNotifyPush",
            "TodayHaveShowedThisTypeCon savedBatteryCount = %d, maxCount = %d", savedBatteryCount,
            maxCount);
      }
      if (savedBatteryCount >= maxCount) {
        if (DebugFlag.isEnabled()) {
          Logger2.warn("ABaseNotifyPush", "TodayHaveShowedThisTypeCon TYPE_SAVED_BATTERY interupted");
        }
        return true;
      }
    } else if (type == 13) {
      // The antivirus counter is compared with AntivirusNotifyConfig's notify-times value.
      NotifyParamConfigManager notifyParamConfigManager =
          NotifyParamConfigManager.getInstance();
      int antivirusCount = notifyParamConfigManager.getNotificationCountForAntivirus();
      int maxCount = AntivirusNotifyConfig.getInstance().getNotifyTimes();
      if (DebugFlag.isEnabled()) {
        Logger2.debug("ABaseNotifyPush",
            "TodayHaveShowedThisTypeCon antivirusCount = %d, maxCount = %d", antivirusCount,
            maxCount);
      }
      if (antivirusCount >= maxCount) {
        if (DebugFlag.isEnabled()) {
          Logger2.warn("ABaseNotifyPush", "TodayHaveShowedThisTypeCon TYPE_CHECK_ANRIVIRUS interupted");
        }
        return true;
      }
    }
    // Reached when the counter is below its limit, or when the type matches no branch (for example
    // 9). Such a type is never blocked by this condition.
    return false;
  }

  /**
   * Adds one to the daily counter of this instance's category by reading the stored value and
   * writing it back plus one. The grouping matches isLimitReached, so a type with no branch (such
   * as 9) records nothing.
   */
  public void recordSent() {
    // 垃圾清理类通知: 1, 2, 3, 11, 10
    if (type == 1
        || type == 2
        || type == 3
        || type == 11
        || type == 10) {
      NotifyParamConfigManager notifyParamConfigManager =
          NotifyParamConfigManager.getInstance();
      int junkCount = notifyParamConfigManager.getNotificationCountForJunk();
      NotifyParamConfigManager manager = NotifyParamConfigManager.getInstance();
      // The pre-increment gives the new value used for both the store and the log. Example: a
      // stored 1 becomes 2.
      int newJunkCount = ++junkCount;
      manager.setNotificationCountForJunk(newJunkCount);

      if (DebugFlag.isEnabled()) {
        Logger2.debug("ABaseNotifyPush", "send junk notification  count = %s", newJunkCount);
      }
    } else if (type == 4
        || type == 5) {
      // Both boost types write to the single shared boost counter.
      NotifyParamConfigManager notifyParamConfigManager =
          NotifyParamConfigManager.getInstance();
      int boostCount = notifyParamConfigManager.getNotificationCountForBoost();
      NotifyParamConfigManager manager = NotifyParamConfigManager.getInstance();
      int newBoostCount = ++boostCount;
      manager.setNotificationCountForBoost(newBoostCount);

      if (DebugFlag.isEnabled()) {
        Logger2.debug("ABaseNotifyPush", "send boost notification  count = %s", newBoostCount);
      }
    } else if (type == 6) {
      NotifyParamConfigManager notifyParamConfigManager =
          NotifyParamConfigManager.getInstance();
      int appMgtCount = notifyParamConfigManager.getNotificationCountForAppMgt();
      NotifyParamConfigManager manager = NotifyParamConfigManager.getInstance();
      int newAppMgtCount = ++appMgtCount;
      manager.setNotificationCountForAppMgt(newAppMgtCount);
      if (DebugFlag.isEnabled()) {
        Logger2.debug("ABaseNotifyPush", "send app mgt notification  count = %s", newAppMgtCount);
      }
    } else if (type == 7) {
      // Writes to the CPU counter. The local names reuse the app-management wording, but only the
      // CPU getter and setter are called.
      NotifyParamConfigManager notifyParamConfigManager =
          NotifyParamConfigManager.getInstance();
      int appMgtCount = notifyParamConfigManager.getNotificationCountForCpu();
      NotifyParamConfigManager manager = NotifyParamConfigManager.getInstance();
      int newAppMgtCount = ++appMgtCount;
      manager.setNotificationCountForCpu(newAppMgtCount);
      if (DebugFlag.isEnabled()) {
        Logger2.debug("ABaseNotifyPush", "send cpu  notification  count = %s", newAppMgtCount);
      }
    } else if (type == 8) {
      // The screen-lock count is raised here and checked against the per-day limit in
      // isLimitReached.
      NotifyParamConfigManager notifyParamConfigManager =
          NotifyParamConfigManager.getInstance();
      int screenLockCount = notifyParamConfigManager.getNotificationCountForScreenLock();
      NotifyParamConfigManager manager = NotifyParamConfigManager.getInstance();
      int newScreenLockCount = ++screenLockCount;
      manager.setNotificationCountForScreenLock(newScreenLockCount);
      if (DebugFlag.isEnabled()) {
        Logger2.debug("ABaseNotifyPush", "send screen lock  notification  count = %s", newScreenLockCount);
      }
    } else if (type == 12) {
      // The saved-battery counter is incremented the same way as the others.
      NotifyParamConfigManager notifyParamConfigManager =
          NotifyParamConfigManager.getInstance();
      int savedBatteryCount = notifyParamConfigManager.getNotificationCountForSavedBattery();
      NotifyParamConfigManager manager = NotifyParamConfigManager.getInstance();
      int newSavedBatteryCount = ++savedBatteryCount;
      manager.setNotificationCountForSavedBattery(newSavedBatteryCount);
      if (DebugFlag.isEnabled()) {
        Logger2.debug("ABaseNotifyPush", "send saved battery notification  count = %s", newSavedBatteryCount);
      }
    } else if (type == 13) {
      // The antivirus counter is incremented the same way; the next rollover in
      // DailyMaxCountCondition resets it to zero.
      NotifyParamConfigManager notifyParamConfigManager =
          NotifyParamConfigManager.getInstance();
      int antivirusCount = notifyParamConfigManager.getNotificationCountForAntivirus();
      NotifyParamConfigManager manager = NotifyParamConfigManager.getInstance();
      int newAntivirusCount = ++antivirusCount;
      manager.setNotificationCountForAntivirus(newAntivirusCount);
      if (DebugFlag.isEnabled()) {
        Logger2.debug("ABaseNotifyPush", "send antivirus notification  count = %s", newAntivirusCount);
      }
    }
  }
}
