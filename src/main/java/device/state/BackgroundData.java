/*
 * Reports background data as on only when the connectivity manager's background data setting and
 * the global auto-sync flag are both on. Any failure reads as off.
 */
package device.state;

import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;

public class BackgroundData {
	private Context context;

	public BackgroundData(Context context) {
		this.context = context;
	}

	public boolean isBackgroundDataEnabled() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		try {
			if (cm == null) {
				throw new IllegalStateException("laji phone");
			} else {
				// checks a public value of ConnectivityManager class
				return (cm.getBackgroundDataSetting() && ContentResolver.getMasterSyncAutomatically());
			}
		} catch (Exception e) {
			// Also catches the exception thrown above for a null manager, so no failure reaches
			// callers.
			return false;
		}
	}

}
