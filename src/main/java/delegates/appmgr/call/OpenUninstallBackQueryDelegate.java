/*
 * Starts AppMgrUninstallBackActivity in a new task from the Context in the first extra. It returns
 * null in every case, so callers receive no result Bundle.
 */
package delegates.appmgr.call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.smart.cleaner.appmgr.AppMgrUninstallBackActivity;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.util.ActivityUtil;

public class OpenUninstallBackQueryDelegate implements DelegateCall {
    @Override
    public Bundle execute(Bundle params, Object... extras) throws DelegateException {
        // A missing, null or non-Context first extra launches nothing. instanceof alone would
        // already reject null.
        if (extras != null && extras.length > 0 && extras[0] != null && (extras[0] instanceof Context)) {
            Context context = (Context) extras[0];
            Intent intent = new Intent(context, AppMgrUninstallBackActivity.class);
            // setFlags replaces any earlier flags. NEW_TASK lets a non-Activity Context, such as
            // the Application, start the screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityUtil.startIntentSafely(context, intent);
        }
        return null;
    }
}
