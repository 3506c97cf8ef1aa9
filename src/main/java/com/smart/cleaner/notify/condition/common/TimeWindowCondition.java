/*
 * Restricts notifications to a daily window of hours taken from NotifyParamConfigManager.
 * checkCondition inverts isWithinWindow, so it returns true (block) whenever the current time lies
 * outside the window, with both endpoints counted as outside.
 */
package com.smart.cleaner.notify.condition.common;

import app.permission2.PermissionNode;
import com.smart.cleaner.base.utils.DateUtils;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.config.NotifyParamConfigManager;
import com.smart.cleaner.notify.condition.BaseCondition;
import com.smart.applock.utils.Logger2;

/**
 * 允许通知的时间窗口
 *
 */
public class TimeWindowCondition extends BaseCondition {

  public TimeWindowCondition(PermissionNode node) {
    super(node);
  }

  @Override
  public boolean checkCondition() {
    if (DebugFlag.isEnabled()) {
      Logger2.debug("ABaseNotifyPush", "Between9To22HourCon checkCondition");
    }

    return !isWithinWindow();
  }

  /**
   * true means the current time lies inside the allowed window
   */
  private boolean isWithinWindow() {
    NotifyParamConfigManager notifyParamConfigManager =
        NotifyParamConfigManager.getInstance();
    // Index 0 is taken as the start hour and index 1 as the end hour, so the array must hold at
    // least two entries. Each hour is converted to milliseconds and compared against the current
    // epoch time.
    int[] noticeTimeRange = notifyParamConfigManager.getNoticeTimeRange();
    long winStart = DateUtils.hourToMillis(noticeTimeRange[0]);
    long winEnd = DateUtils.hourToMillis(noticeTimeRange[1]);

    // Both bounds are exclusive: a time exactly equal to the start or the end blocks. The current
    // time is read separately for each comparison.
    if (System.currentTimeMillis() <= winStart
        || System.currentTimeMillis() >= winEnd) {
      if (DebugFlag.isEnabled()) {
        Logger2.warn("ABaseNotifyPush",
            "Between9To23HourCon interupted, not between %s - %s,do not notify",
            noticeTimeRange[0], noticeTimeRange[1]);
      }
      return false;
    }

    return true;
  }

}
