/*
 * Calls notifyIfRemoved on the UninstallMonitor singleton. Params, callback and extras are
 * ignored, and no result is reported back.
 */
package delegates.appmgr.action;

import android.os.Bundle;

import com.smart.cleaner.appmgr.uninstall.UninstallMonitor;
import com.smart.cleaner.delegate.DelegateAction;

public class StartScanDelegate implements DelegateAction {
    @Override
    public void perform(Bundle params, DelegateAction.DelegateCallback callback, Object... extras) {
        UninstallMonitor uninstallMonitor = UninstallMonitor.getInstance();
        uninstallMonitor.notifyIfRemoved();
    }
}
