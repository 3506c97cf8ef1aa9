/*
 * Fires DelegateHub method 0 on the notification module with no arguments and discards the reply.
 * A DelegateException is only printed.
 */
package notify.bridge;

import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateHub;

public class NotificationRefresher {

    public static void requestRefresh() {
        try {
            DelegateHub.getInstance().call("com.clean.earth.module.notification", 0, null);
        } catch (DelegateException e) {
            e.printStackTrace();
        }
    }
}
