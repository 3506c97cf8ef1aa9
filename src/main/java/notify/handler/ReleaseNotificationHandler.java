/*
 * Serves id 4 by calling NotifyManager.cancelNotify18 with the application context. Any Exception
 * from that call is printed and swallowed, so it does not reach the delegate caller, and the reply
 * is always null.
 */
package notify.handler;

import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.notify.NotifyManager;
import com.smart.mig.commonframework.base.BaseApplication;

public class ReleaseNotificationHandler  implements DelegateCall {
    @Override
    public Bundle execute(Bundle args, Object... params) throws DelegateException {
        try {
            NotifyManager.cancelNotify18(BaseApplication.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
