/*
 * Serves ids 10 and 30 in NotificationDelegateFactory by running NotifyManager.runPhoneTask. It
 * ignores its arguments and replies with null.
 */
package notify.handler;

import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.notify.NotifyManager;

public class SyncNotificationHandler implements DelegateCall {
    @Override
    public Bundle execute(Bundle args, Object... params) throws DelegateException {
        NotifyManager.runPhoneTask();
        return null;
    }
}
