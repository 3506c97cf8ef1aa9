package com.smart.cleaner.notify.condition.common;

import app.permission2.PermissionNode;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.condition.BaseCondition;
import com.smart.cleaner.notify.toast.ForegroundAppUtil;
import com.smart.applock.utils.Logger2;

public class PhoningFullScreenCondition extends BaseCondition {

  public PhoningFullScreenCondition(PermissionNode node) {
    super(node);
  }

  /**
   * Returns true, holding the notification back, whenever
   * ForegroundAppUtil.isForegroundCheckDisabled() returns false. Only a true from it lets the
   * notification through.
   */
  @Override
  public boolean checkCondition() {
    if (DebugFlag.isEnabled()) {
      Logger2.debug("ABaseNotifyPush", "PhoningFullScreenCon checkCondition");
    }
    boolean result = !ForegroundAppUtil.isForegroundCheckDisabled();
    if (result) {
      if (DebugFlag.isEnabled()) {
        Logger2.warn("ABaseNotifyPush", "PhoningFullScreenCon interrupted");
      }
    }
    return result;
  }
}
