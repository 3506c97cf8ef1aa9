package com.smart.cleaner.base.state;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the user has blocked this app's notifications in the system settings.
 */
public final class NotifyState {

    private NotifyState() {
    }

    public static boolean isBlocked(Context context) {
        if (context == null) {
            return false;
        }
        try {
            return !NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            return false;
        }
    }
}
