/*
 * Sends commands to the notification-monitoring side through three channels: starting or stopping
 * a service, package-limited broadcasts, and a ScanConfig event on the default EventBus. Each
 * helper builds a fresh Intent or event and returns without waiting for a result.
 */
package e.c.g.notify;

import android.content.Context;
import android.content.Intent;

import com.smart.cleaner.model.ScanConfig;
import com.smart.notify.service.NotificationMonitorService;

import de.greenrobot.event.EventBus;
import app.task.CleanerIntents;
import space.oreosupport.ServiceStarter;

public class NotificationActions {

	public static void clearNotifications(Context context) {
		Intent intent = CleanerIntents.getCleanerIntent(context);
		// When CleanerIntents gives no intent, nothing is started.
		if (intent != null) {
			intent.setAction("clear_notification");
			ServiceStarter.startService(context, intent);
		}
	}

	public static void removeOldNotifications(Context context) {
		Intent intent = new Intent();
		// This and startMonitor reach the receiver NotificationMonitorService registers at run
		// time, kept inside this app by package, and differ only in action.
		intent.setPackage(context.getPackageName());
		intent.setAction("action_remove_old_notification");
		context.sendBroadcast(intent);
	}

	public static void startMonitor(Context context) {
		Intent intent = new Intent();
		intent.setPackage(context.getPackageName());
		intent.setAction("action_start");
		context.sendBroadcast(intent);
	}

	public static void postEvent(Context context) {
		EventBus.getDefault().post(new ScanConfig());
	}

	public static void stopMonitor(Context context) {
		// An explicit component Intent, so only NotificationMonitorService is stopped.
		Intent intent = new Intent(context, NotificationMonitorService.class);
		context.stopService(intent);
	}
}
