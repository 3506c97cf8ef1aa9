/*
 * Calls reset on the same UninstallMonitor singleton that StartScanDelegate uses. All arguments
 * are ignored and nothing is reported back.
 */
package delegates.appmgr.action;

import android.os.Bundle;

import com.smart.cleaner.appmgr.uninstall.UninstallMonitor;
import com.smart.cleaner.delegate.DelegateAction;

public class StopScanDelegate implements DelegateAction {
    @Override
    public void perform(Bundle params, DelegateAction.DelegateCallback callback, Object... extras) {
        UninstallMonitor uninstallMonitor = UninstallMonitor.getInstance();
        uninstallMonitor.reset();
    }
}
