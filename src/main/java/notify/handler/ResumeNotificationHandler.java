/*
 * Serves id 16 in NotificationDelegateFactory by running NotifyManager.runAppTask. It ignores its
 * arguments and replies with null.
 */
package notify.handler;

import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.notify.NotifyManager;

public class ResumeNotificationHandler  implements DelegateCall {
    @Override
    public Bundle execute(Bundle args, Object... params) throws DelegateException {
        NotifyManager.runAppTask();
        return null;
    }
}
