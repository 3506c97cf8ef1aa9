/*
 * Posts status bar notifications through one channel. notifyInstalled and showNotification only
 * pick the id, title and text. show creates the channel when needed, builds a tap intent that
 * opens AntivirusActivity with "from"="notification", and posts the notification. The two ids keep
 * the installed notice and the timed scan notice apart, so a new one replaces only the earlier one
 * of its own kind.
 */
package com.smart.antivirus.scan;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.smart.antivirus.AntivirusActivity;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.phone.cleaner.R;

/**
 * Status bar notices of the antivirus: a newly installed app was found safe, or a timed scan
 * found nothing new (with or without ignored risks left). Tapping opens the antivirus screen.
 */
public final class ScanNotifier {

    /**
     * On Android O and later every notification goes to this channel. Its user-visible name comes
     * from antivirus_notify_channel.
     */
    public static final String CHANNEL_ID = "antivirus";
    /**
     * Notification ids, also used as PendingIntent request codes, so each kind keeps its own tap
     * intent.
     */
    public static final int ID_INSTALLED = 0x4101;
    public static final int ID_TIMING = 0x4102;

    private ScanNotifier() {
    }

    public static void notifyInstalled(String packageName) {
        Context context = BaseApplication.getContext();
        // Falls back to the raw package name when the app is no longer installed and has no label.
        String label = packageName;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
            label = String.valueOf(pm.getApplicationLabel(ai));
        } catch (PackageManager.NameNotFoundException e) {
            // keep the package name
        }
        // The label fills the title's format argument.
        show(context, ID_INSTALLED, context.getString(R.string.antivirus_notify_installed_title, label),
                context.getString(R.string.antivirus_notify_installed_text));
    }

    /** @param hasIgnored whether ignored risks are still on the device */
    public static void showNotification(boolean hasIgnored) {
        Context context = BaseApplication.getContext();
        // Both cases share one title; only the text differs, choosing between ignored risks left
        // and nothing found.
        show(context, ID_TIMING, context.getString(R.string.antivirus_notify_timing_title),
                context.getString(hasIgnored ? R.string.antivirus_notify_timing_ignored
                        : R.string.antivirus_notify_timing_safe));
    }

    private static void show(Context context, int id, String title, String text) {
        // Without the notification service, nothing is shown.
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating an existing channel again leaves its user settings as they are, so calling
            // this on every notice is harmless.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.antivirus_notify_channel), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent intent = new Intent(context, AntivirusActivity.class);
        intent.putExtra("from", "notification");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT refreshes the extras of a pending intent with the same request code.
        // FLAG_IMMUTABLE is required for pending intents on Android 12 and later.
        PendingIntent pi = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(R.drawable.antivirus_notify_small)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pi);
        // Posting with the same id replaces an earlier notification of that kind instead of adding
        // another.
        nm.notify(id, builder.build());
    }
}
