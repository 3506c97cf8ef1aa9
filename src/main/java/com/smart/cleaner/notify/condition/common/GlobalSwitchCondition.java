/*
 * Decides whether a notification of a given type is blocked by app state. It blocks whenever the
 * app is visible; otherwise it blocks when the global switch in AppUsageInfo is off. The type
 * number only selects which diagnostic line is logged, so the outcome is the same for every type.
 */
package com.smart.cleaner.notify.condition.common;

import android.content.Context;

import app.permission2.PermissionNode;
import com.smart.cleaner.base.data.AppUsageInfo;
import com.smart.cleaner.base.state.AppVisibilityChecker;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.condition.BaseCondition;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.applock.utils.Logger2;

/**
 * 全局开关
 */
public class GlobalSwitchCondition extends BaseCondition {

  /**
   * Notification type passed at construction. It is read only to pick a log label in
   * checkCondition and takes no part in the result.
   */
  int type;

  public GlobalSwitchCondition(PermissionNode node,int type) {
    super(node);
    this.type = type;
  }

  @Override
  public boolean checkCondition() {
    Context context = BaseApplication.getContext();
    // Visibility is checked first and returns true (block) at once, so while the app is visible
    // the global switch is never consulted and nothing is logged.
    boolean appVisible = AppVisibilityChecker.isAppVisible(context);
    if (appVisible) {
      return true;
    }

    if (DebugFlag.isEnabled()) {
      Logger2.warn("ABaseNotifyPush", "GlobalSwitchCon checkCondition");
    }

    // Each branch only logs when debugging is enabled. Types 8 and 9 log the same label, 11 is
    // tested before 10, and a type outside 1 to 13 logs nothing and goes straight to the switch
    // check.
    if (type == 1) {
      if (DebugFlag.isEnabled()) {
        Logger2.warn("ABaseNotifyPush", "GlobalSwitchCon checkCondition TYPE_JUNK_OVER_DAY");
      }
    } else if (type == 2) {
      if (DebugFlag.isEnabled()) {
        Logger2.warn("ABaseNotifyPush", "GlobalSwitchCon checkCondition TYPE_JUNK_OVER_SIZE");
      }
    } else if (type == 3) {
      if (DebugFlag.isEnabled()) {
        Logger2.warn("ABaseNotifyPush", "GlobalSwitchCon checkCondition TYPE_JUNK_STORAGE_UNSUFFICIENT");
      }
    } else if (type == 4) {
      if (DebugFlag.isEnabled()) {
        Logger2.warn("ABaseNotifyPush", "GlobalSwitchCon checkCondition TYPE_BOOST_OVER_DAY");
      }
    } else if (type == 5) {
      if (DebugFlag.isEnabled()) {
        Logger2.warn("ABaseNotifyPush", "GlobalSwitchCon checkCondition TYPE_BOOST_UNSUFFICIENT");
      }
    } else if (type == 6) {
      if (DebugFlag.isEnabled()) {
        Logger2.warn("ABaseNotifyPush", "GlobalSwitchCon checkCondition TYPE_APPMGT_OVER_DAY");
      }
    } else if (type == 7) {
      if (DebugFlag.isEnabled()) {
        Logger2.warn("ABaseNotifyPush", "GlobalSwitchCon checkCondition TYPE_CPU_OVER_TEMPERATURE");
      }
    } else if (type == 8) {
      if (DebugFlag.isEnabled()) {
        Logger2.warn("ABaseNotifyPush", "GlobalSwitchCon checkCondition TYPE_SCREEN_LOCK");
      }
    } else if (type == 9) {
      if (DebugFlag.isEnabled()) {
        Logger2.warn("ABaseNotifyPush", "GlobalSwitchCon checkCondition TYPE_SCREEN_LOCK");
      }
    } else if (type == 11) {
      if (DebugFlag.isEnabled()) {
        Logger2.warn("ABaseNotifyPush", "GlobalSwitchCon checkCondition TYPE_JUNK_SYSTEM_CACHE");
      }
    } else if (type == 10) {
      if (DebugFlag.isEnabled()) {
        Logger2.warn("ABaseNotifyPush", "GlobalSwitchCon checkCondition TYPE_JUNK_APP_CACHE");
      }
    } else if (type == 12) {
      if (DebugFlag.isEnabled()) {
        Logger2.warn("ABaseNotifyPush", "GlobalSwitchCon checkCondition TYPE_SAVED_BATTERY");
      }
    } else if (type == 13) {
      if (DebugFlag.isEnabled()) {
        Logger2.warn("ABaseNotifyPush", "GlobalSwitchCon checkCondition TYPE_CHECK_ANRIVIRUS");
      }
    }

    // Inverted so that true means blocked: a switch that is off yields true and the interruption
    // is logged; a switch that is on yields false.
    boolean result = !AppUsageInfo.getInstance().isGlobalSwitchOn();
    if (result) {
      if (DebugFlag.isEnabled()) {
        Logger2.warn("ABaseNotifyPush", "GlobalSwitchCon interrupted");
      }
    }
    return result;
  }

}
