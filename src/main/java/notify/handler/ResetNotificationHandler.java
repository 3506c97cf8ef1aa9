/*
 * Serves id 20 in NotificationDelegateFactory by calling NotifyManager.showPush. It ignores its
 * arguments and replies with null.
 */
package notify.handler;

import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.notify.NotifyManager;

public class ResetNotificationHandler implements DelegateCall {
    @Override
    public Bundle execute(Bundle args, Object... params) throws DelegateException {
        NotifyManager.showPush();
        return null;
    }
}
