/*
 * Enforces a minimum gap between notifications, using the last notify time stored in
 * NotifyParamConfigManager. checkCondition inverts isIntervalPassed, so it returns true (block)
 * while the configured gap has not yet elapsed, and it repairs a last-notify time that lies in the
 * future.
 */
package com.smart.cleaner.notify.condition.common;

import app.permission2.PermissionNode;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.config.NotifyParamConfigManager;
import com.smart.cleaner.notify.condition.BaseCondition;
import com.smart.applock.utils.Logger2;

public class IntervalCondition extends BaseCondition {

  public IntervalCondition(PermissionNode node) {
    super(node);
  }

  @Override
  public boolean checkCondition() {
    if (DebugFlag.isEnabled()) {
      Logger2.debug("ABaseNotifyPush", "Over2HoursCon checkCondition");
    }
    return !isIntervalPassed();
  }

  private boolean isIntervalPassed() {
    NotifyParamConfigManager notifyParamConfigManager =
        NotifyParamConfigManager.getInstance();
    // Elapsed time in milliseconds since the stored last notify time. It is negative if that
    // stored time is ahead of the clock.
    long lastTime = notifyParamConfigManager.getLastNotifyTime();
    long currentTimeMillis = System.currentTimeMillis();
    long distanceTime = currentTimeMillis - lastTime;

    // 服务端下发的通知间隔（分钟）
    long intervalStamp = notifyParamConfigManager.getMaxNotifyCountOneDay() * 60 * 1000;

    // The gap is inclusive, so exactly reaching it still blocks. Example: a configured value of
    // 120 gives 7,200,000 ms; an elapsed time of 7,200,000 blocks, while 7,200,001 passes.
    if ((System.currentTimeMillis() - lastTime) <= intervalStamp) {
      if (DebugFlag.isEnabled()) {
        Logger2.warn("ABaseNotifyPush",
            " distanceTime = %s ", distanceTime);
        Logger2.warn("ABaseNotifyPush",
            " currentTimeMilles = %s ",
            currentTimeMillis);
        Logger2.warn("ABaseNotifyPush",
            "Over2HoursCon interupted,lastNotifyTime = %s, distanceTime = %s hour ,"
                + "server interval = %s hour, do  not notify", lastTime,
            (distanceTime / (1000 * 60 * 60)),
            (intervalStamp / (1000 * 60 * 60)));
      }

      // 上次通知时间晚于当前时间时，重置为当前时间并允许通知
      if (distanceTime < 0) {
        // A negative elapsed time always lands in this branch whenever the interval is
        // non-negative. Rewriting the stored time to now makes later checks measure from this
        // moment rather than from the future value.
        NotifyParamConfigManager.getInstance().setLastNotifyTime(System.currentTimeMillis());
        return true;
      }
      return false;
    }
    return true;
  }


}
