/*
 * Asks DelegateHub to run action 2 of the notification module, identified by its module id string,
 * with null for both remaining arguments. Any throwable is swallowed and logged only when the
 * debug flag is on.
 */
package app.notification.delegate;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.delegate.DelegateHub;

import com.smart.applock.utils.Logger2;

public class NotificationModuleLauncher {

    public static void launch() {
        try {
            DelegateHub.getInstance().call("com.clean.earth.module.notification",
                    2, null, null);
        } catch (Throwable e) {
            if (DebugFlag.isEnabled()) {
                Logger2.logThrowable(e);
            }
        }
    }
}
