/*
 * Passes the "pkgname" string list from params to AppMgrController.reloadList.
 */
package delegates.appmgr.action;

import android.os.Bundle;

import com.smart.cleaner.appmgr.appmanager.AppMgrController;
import com.smart.cleaner.delegate.DelegateAction;

import java.util.ArrayList;

public class RemoveAppsDelegate implements DelegateAction {
    @Override
    public void perform(Bundle params, DelegateAction.DelegateCallback callback, Object... extras) {
        // params is not null-checked, so a null Bundle throws here. A missing key passes null to
        // reloadList.
        ArrayList<String> list = params.getStringArrayList("pkgname");
        AppMgrController.getInstance().reloadList(list);
    }
}
