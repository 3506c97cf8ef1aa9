package space.oreosupport;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Starts services on every Android version: a plain startService, and on Android 8+ when the app
 * is in the background (where that is refused) a foreground-service start instead.
 */
public final class ServiceStarter {

    private ServiceStarter() {
    }

    public static ComponentName startService(Context context, Intent intent) {
        if (context == null || intent == null) {
            return null;
        }
        try {
            return context.startService(intent);
        } catch (IllegalStateException e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    return context.startForegroundService(intent);
                } catch (Exception ignored) {
                    return null;
                }
            }
            return null;
        } catch (SecurityException e) {
            return null;
        }
    }
}
