/*
 * Calls hideFloatView on the AppMgrController singleton and nothing else. Params, callback and
 * extras are ignored.
 */
package delegates.appmgr.action;

import android.os.Bundle;

import com.smart.cleaner.appmgr.appmanager.AppMgrController;
import com.smart.cleaner.delegate.DelegateAction;

public class RefreshAppListDelegate implements DelegateAction {
    @Override
    public void perform(Bundle params, DelegateAction.DelegateCallback callback, Object... extras) {
        AppMgrController.getInstance().hideFloatView();
    }
}
