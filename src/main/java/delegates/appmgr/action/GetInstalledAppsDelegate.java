/*
 * Passes the AppManagerModel singleton to the callback and ignores params and extras. Nothing
 * happens when callback is null.
 */
package delegates.appmgr.action;

import android.os.Bundle;

import com.smart.cleaner.appmgr.appmanager.AppManagerModel;
import com.smart.cleaner.delegate.DelegateAction;

public class GetInstalledAppsDelegate implements DelegateAction {
    @Override
    public void perform(Bundle params, DelegateAction.DelegateCallback callback, Object... extras) {
        if (callback != null) {
            callback.onResult(AppManagerModel.getInstance());
        }
    }
}
