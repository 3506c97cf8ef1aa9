/*
 * Asks DelegateHub to run action 104 of the quick notify bar module with a single null argument.
 * Failures are swallowed and logged only when the debug flag is on.
 */
package app.quavirix.delegate;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.delegate.DelegateHub;

import com.smart.applock.utils.Logger2;

public class QuaviRixBarLauncher {

    public static void launch() {
        try {
            DelegateHub.getInstance().call("com.clean.earth.module.quicknotifybar",
                    104, null);
        } catch (Throwable e) {
            if (DebugFlag.isEnabled()) {
                Logger2.logThrowable(e);
            }
        }
    }
}
