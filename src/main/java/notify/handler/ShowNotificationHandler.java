/*
 * Serves ids 0 and 1 in NotificationDelegateFactory by calling NotifyManager.cancelNotify14And15
 * with the application context. It ignores its arguments and returns no reply bundle.
 */
package notify.handler;

import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.notify.NotifyManager;
import com.smart.mig.commonframework.base.BaseApplication;

public class ShowNotificationHandler  implements DelegateCall {
    @Override
    public Bundle execute(Bundle args, Object... params) throws DelegateException {
        NotifyManager.cancelNotify14And15(BaseApplication.getContext());
        return null;
    }
}
