/*
 * Builds ApplockFunEvent records and hands them to DataReporter. The convenience methods differ
 * only in the entry, number and pass flag they pass on. reportFunEvent adds the current unlock
 * level from CleanerConfig and also logs the event as JSON when DebugFlag is enabled.
 */
package app.report;

import app.lock.core.AppLockHelper;
import com.smart.applock.utils.Logger2;
import com.smart.applock.module.event.bean.ApplockFunEvent;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.mig.commonframework.base.BaseApplication;
import app.config.CleanerConfig;

/**
 * Helper class for logging "function" style app events.
 */
public class FunEventReporter {
    public static void reportFun(String action, boolean isAllow) {
        reportFunEvent(AppLockHelper.getPendingOrigin(), action, "", isAllow);
    }

    public static void reportOpenEntry(String action) {
        // Uses a fixed entry value instead of the pending origin that the other helpers take from
        // AppLockHelper.
        reportFunEvent("4", action, "", true);
    }

    public static void reportFunAction(String action, String number) {
        reportFunEvent(AppLockHelper.getPendingOrigin(), action, number, true);
    }

    public static void reportFunDefault(String action) {
        reportFunEvent(AppLockHelper.getPendingOrigin(), action, "", true);
    }

    public static void reportFunEvent(String entry, String action, String number, boolean isPass) {
        ApplockFunEvent event = new ApplockFunEvent();
        event.entry = entry;
        event.action = action;
        event.number = number;
        // A pass maps to "1" and a failure to "2".
        event.permissions = isPass ? "1" : "2";
        int passwordType = CleanerConfig.getInstance(BaseApplication.getContext()).getUnlockLevel();
        // Only unlock levels 1 and 2 are copied. Any other level, for example 0 or 3, leaves
        // passwordtype empty.
        switch (passwordType) {
            case 2:
                event.passwordtype = "2";
                break;
            case 1:
                event.passwordtype = "1";
                break;
            default:
                event.passwordtype = "";
                break;
        }
        // The event is sent before the debug log, so logging never affects reporting.
        DataReporter.getInstance().report(event);
        if (DebugFlag.isEnabled()) {
            Logger2.log(AppLockHelper.TAG, "event : " + event.toJson());
        }
    }
}
