/*
 * Starts AppMgrActivity through ActivityUtil.startIntentSafely, using the Context in the first
 * extra. It returns null in every case, so callers never get a result Bundle.
 */
package delegates.appmgr.call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.smart.cleaner.appmgr.AppMgrActivity;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.util.ActivityUtil;

public class OpenAppMgrDelegate implements DelegateCall {
    @Override
    public Bundle execute(Bundle params, Object... extras) throws DelegateException {
        if (extras != null && extras.length > 0 && extras[0] != null && (extras[0] instanceof Context)) {
            Context context = (Context) extras[0];
            // No new-task flag is set here, unlike the uninstall-back delegates, so the launch
            // depends on the kind of Context the caller supplies.
            Intent intent = new Intent(context, AppMgrActivity.class);
            ActivityUtil.startIntentSafely(context, intent);
        }
        return null;
    }
}
