package space.oreosupport;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * The app's notification channels (Android 8+) and builders already set to them: "ongoing" for
 * the resident bars (low importance, no sound) and "default" for notices.
 */
public class NotificationChannelHelper {

    public static final String CHANNEL_ONGOING = "cleaner_ongoing";
    public static final String CHANNEL_DEFAULT = "cleaner_default";

    public NotificationChannelHelper() {
    }

    /** Creates both channels; creating an existing channel only updates its name. */
    public static void createChannels(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        NotificationChannel ongoing = new NotificationChannel(CHANNEL_ONGOING, "Status bar",
                NotificationManager.IMPORTANCE_LOW);
        ongoing.setSound(null, null);
        ongoing.setShowBadge(false);
        nm.createNotificationChannel(ongoing);
        NotificationChannel notices = new NotificationChannel(CHANNEL_DEFAULT, "Notices",
                NotificationManager.IMPORTANCE_DEFAULT);
        nm.createNotificationChannel(notices);
    }

    private static int smallIcon(Context context) {
        int icon = context.getApplicationInfo().icon;
        return icon != 0 ? icon : android.R.drawable.stat_notify_more;
    }

    /** A builder for a resident notification: ongoing, silent, low priority. */
    public NotificationCompat.Builder ongoingNotification(Context context) {
        createChannels(context);
        return new NotificationCompat.Builder(context, CHANNEL_ONGOING)
                .setSmallIcon(smallIcon(context))
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_LOW);
    }

    /** A builder for an ordinary notice that goes away when touched. */
    public NotificationCompat.Builder defaultNotification(Context context) {
        createChannels(context);
        return new NotificationCompat.Builder(context, CHANNEL_DEFAULT)
                .setSmallIcon(smallIcon(context))
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);
    }
}
