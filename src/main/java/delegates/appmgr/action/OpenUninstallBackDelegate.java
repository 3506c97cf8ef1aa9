/*
 * Starts AppMgrUninstallBackActivity from the application instance and ignores params, callback
 * and extras.
 */
package delegates.appmgr.action;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.smart.cleaner.app.SpaceApplication;
import com.smart.cleaner.appmgr.AppMgrUninstallBackActivity;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.delegate.DelegateAction;

import lib.common.log.util.Logger;

public class OpenUninstallBackDelegate implements DelegateAction {
    @Override
    public void perform(Bundle params, DelegateAction.DelegateCallback callback, Object... extras) {
        try {
            Application app = SpaceApplication.getInstance();
            if (app != null) {
                Intent intent = new Intent(app, AppMgrUninstallBackActivity.class);
                // An Application is not an Activity, so the start needs FLAG_ACTIVITY_NEW_TASK.
                // Without it, startActivity throws instead of opening the screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                app.startActivity(intent);
            }
        } catch (Exception e) {
            // Launch failures are swallowed. They are logged under a fixed tag only when DebugFlag
            // is enabled.
            if (DebugFlag.isEnabled()) {
                Logger.log("AccessibilityUtils", e.toString());
            }
        }
    }
}
