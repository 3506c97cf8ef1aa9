/*
 * Enforces a global cap on how many notifications may be shown per day, and rolls the daily
 * counters over when the date changes. checkCondition returns true (block) once the stored daily
 * total reaches the configured maximum. The rollover resets the per-type counters that
 * DailyTypeLimitCondition reads, in the same NotifyParamConfigManager.
 */
package com.smart.cleaner.notify.condition.common;

import android.text.TextUtils;

import app.permission2.PermissionNode;
import com.smart.cleaner.base.utils.DateUtils;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.config.NotifyParamConfigManager;
import com.smart.cleaner.notify.condition.BaseCondition;
import com.smart.applock.utils.Logger2;

public class DailyMaxCountCondition extends BaseCondition {

  public DailyMaxCountCondition(PermissionNode node) {
    super(node);
  }

  @Override
  public boolean checkCondition() {
    if (DebugFlag.isEnabled()) {
      Logger2.debug("ABaseNotifyPush", "OverMaxNubmerCon checkCondition");
    }
    return isDailyLimitReached();
  }

  /**
   * true means cannot notify
   */
  private boolean isDailyLimitReached() {
    NotifyParamConfigManager notifyParamConfigManager =
        NotifyParamConfigManager.getInstance();
    String lastNotifyDate = notifyParamConfigManager.getNotificationTime();
    String currentDate = DateUtils.getCurrentDate();
    int count = 0;

    // The day counts as new only when the current date string is non-empty and differs from the
    // stored one. An empty current date never triggers a reset and falls through to the stored
    // count.
    boolean isNewDay = !TextUtils.isEmpty(currentDate) && !currentDate.equals(lastNotifyDate);
    if (isNewDay) {
      // Storing today's date first means later checks on the same day take the else branch. The
      // total and every per-type counter restart at zero, and the local count stays 0.
      NotifyParamConfigManager.getInstance().setNotificationTime(currentDate);
      NotifyParamConfigManager.getInstance().setNotificationCount(0);

      NotifyParamConfigManager.getInstance().setNotificationCountForJunk(0);
      NotifyParamConfigManager.getInstance().setNotificationCountForBoost(0);
      NotifyParamConfigManager.getInstance().setNotificationCountForAppMgt(0);
      NotifyParamConfigManager.getInstance().setNotificationCountForCpu(0);
      NotifyParamConfigManager.getInstance().setNotificationCountForScreenLock(0);
      NotifyParamConfigManager.getInstance().setNotificationCountForSavedBattery(0);
      NotifyParamConfigManager.getInstance().setNotificationCountForAntivirus(0);
    } else {
      // Same day: the stored total is compared as-is. Nothing in this class increments it.
      count = NotifyParamConfigManager.getInstance().getNotificationCount();
    }

    int maxCount = NotifyParamConfigManager.getInstance().getTodayShowCount();
    // Example: maximum 5, stored total 5 gives 5 >= 5, so it blocks. A maximum of 0 blocks even
    // right after a rollover, because 0 >= 0.
    if (count >= maxCount) {
      if (DebugFlag.isEnabled()) {
        Logger2.debug("ABaseNotifyPush",
            "OverMaxNubmerCon interupted, today count = %s, "
                + "max count = %s  do not  notify", count, maxCount);
      }

      return true;
    }

    if (DebugFlag.isEnabled()) {
      Logger2.debug("ABaseNotifyPush",
          "OverMaxNubmerCon today count = %s, "
              + "max count = %s  do  notify", count, maxCount);
    }
    return false;
  }
}
