package app.common.framework.core.notify;

import android.content.Context;

import com.smart.cleaner.base.state.NotifyState;

/**
 * Tells whether the app's notifications are hidden from the user, in which case taps and
 * dismissals that still arrive from them are ignored.
 */
public final class NotifyGuard {

    private NotifyGuard() {
    }

    /** Hidden while the user has switched the app's notifications off in the system settings. */
    public static boolean isNotifyHidden(Context context) {
        return NotifyState.isBlocked(context);
    }
}
