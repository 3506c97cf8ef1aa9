/*
 * Posts method 3 to the notification module through DelegateHub with no bundle, no callback and an
 * empty extra array.
 */
package app.cache;

import com.smart.cleaner.delegate.DelegateHub;

public class NotificationTrigger {
    public static void notifyNotification() {
        DelegateHub.getInstance().post(
                "com.clean.earth.module.notification",
                3,
                null, null, new Object[0]);
    }

}
