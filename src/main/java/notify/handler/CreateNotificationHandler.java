/*
 * Serves id 3 in NotificationDelegateFactory by passing the application context from
 * BaseApplication to NotifyManager.cancelNotify16. It ignores its arguments and returns no reply
 * bundle.
 */
package notify.handler;

import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.notify.NotifyManager;
import com.smart.mig.commonframework.base.BaseApplication;

public class CreateNotificationHandler implements DelegateCall {
    @Override
    public Bundle execute(Bundle args, Object... params) throws DelegateException {
        NotifyManager.cancelNotify16(BaseApplication.getContext());
        return null;
    }
}
