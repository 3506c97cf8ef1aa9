/*
 * Maps integer keys to newly built app-manager delegates. getAction returns DelegateAction objects
 * for keys 0 to 11, and getCall returns DelegateCall objects for keys 1 to 6. Each lookup
 * constructs a fresh instance, so no state carries over between calls. Either method returns null
 * for an unknown key, so callers have to check the result before using it.
 */
package delegates.appmgr;

import delegates.appmgr.action.GetAppCacheReceiverDelegate;
import delegates.appmgr.action.GetInstalledAppsDelegate;
import delegates.appmgr.action.HideFloatViewDelegate;
import delegates.appmgr.action.OpenUninstallBackDelegate;
import delegates.appmgr.action.RefreshAppListDelegate;
import delegates.appmgr.action.RemoveAppsDelegate;
import delegates.appmgr.action.ShowConfirmDialogDelegate;
import delegates.appmgr.action.ShowUninstallTipDelegate;
import delegates.appmgr.action.SortAppsDelegate;
import delegates.appmgr.action.StartScanDelegate;
import delegates.appmgr.action.StopScanDelegate;
import delegates.appmgr.action.UninstallCorrectBroadcastDelegate;

import delegates.appmgr.call.GetAllAppsQueryDelegate;
import delegates.appmgr.call.GetAppTimeQueryDelegate;
import delegates.appmgr.call.GetInstalledAppsSizeQueryDelegate;
import delegates.appmgr.call.GetUnusedAppsQueryDelegate;
import delegates.appmgr.call.OpenAppMgrDelegate;
import delegates.appmgr.call.OpenUninstallBackQueryDelegate;

import com.smart.cleaner.delegate.DelegateAction;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateProvider;

public class AppMgrDelegateProvider implements DelegateProvider {
    @Override
    public DelegateAction getAction(int key) {
        // Action keys run without gaps from 0. Changing the number on an existing case changes
        // which delegate every caller holding that number receives.
        switch (key) {
            case 0:
                return new SortAppsDelegate();
            case 1:
                return new GetInstalledAppsDelegate();
            case 2:
                return new StartScanDelegate();
            case 3:
                return new StopScanDelegate();
            case 4:
                return new ShowUninstallTipDelegate();
            case 5:
                return new RefreshAppListDelegate();
            case 6:
                return new RemoveAppsDelegate();
            case 7:
                return new GetAppCacheReceiverDelegate();
            case 8:
                return new ShowConfirmDialogDelegate();
            case 9:
                return new HideFloatViewDelegate();
            case 10:
                return new OpenUninstallBackDelegate();
            case 11:
                return new UninstallCorrectBroadcastDelegate();
        }
        // Any key outside 0 to 11, including negative ones, ends here with null rather than an
        // exception.
        return null;
    }

    @Override
    public DelegateCall getCall(int key) {
        // Call keys start at 1, unlike action keys, so key 0 falls through to null here. Key 1
        // means a different delegate here than in getAction.
        switch (key) {
            case 1:
                return new GetAppTimeQueryDelegate();
            case 2:
                return new GetAllAppsQueryDelegate();
            case 3:
                return new OpenAppMgrDelegate();
            case 4:
                return new GetUnusedAppsQueryDelegate();
            case 5:
                return new GetInstalledAppsSizeQueryDelegate();
            case 6:
                return new OpenUninstallBackQueryDelegate();
        }
        // Unknown call keys also give null, so a caller cannot tell a bad key from a delegate that
        // returned nothing.
        return null;
    }
}
