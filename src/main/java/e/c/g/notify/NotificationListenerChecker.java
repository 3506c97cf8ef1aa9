/*
 * Tells whether any enabled notification listener in secure settings belongs to this app's
 * package.
 */
package e.c.g.notify;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public class NotificationListenerChecker {

	public static boolean isListenerEnabled(Context context) {
		String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
		String className = context.getPackageName();
		if (TextUtils.isEmpty(listeners) ||
				TextUtils.isEmpty(className)) {
			return false;
		}

		// The setting is a colon-separated list of flattened components such as "p/.A:q/.B".
		// Unparsable entries are skipped, and only the package part is compared.
		String[] listenerNames = listeners.split(":");
		for (int i = 0; i < listenerNames.length; i++) {
			ComponentName cn = ComponentName.unflattenFromString(listenerNames[i]);
			if (cn != null) {
				if (className.equals(cn.getPackageName())) {
					return true;
				}
			}
		}
		return false;
	}
}
