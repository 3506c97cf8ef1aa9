/*
 * Reports mobile data as enabled by calling the connectivity manager's getMobileDataEnabled
 * through reflection, but only after a SIM check passes.
 */
package device.state;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public class MobileData {
	private Context context;

	public MobileData(Context context) {
		this.context = context;
	}

	public boolean isMobileDataEnabled() {
		if (!isSimReady()) {
			return false;
		}
		
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		Boolean isEnable = false;
		try {
			Class<?> cmClass = cm.getClass();
			// The method is looked up by name at run time. If the lookup or the call fails, the
			// false default set above is returned.
			Method method = cmClass.getMethod("getMobileDataEnabled");
			isEnable = (Boolean) method.invoke(cm);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return isEnable.booleanValue();
	}

	public boolean isSimReady() {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Any SIM state other than absent, including unknown or locked states, counts as ready.
		if (telephonyManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT) {
			return true;
		}
		return false;
	}

}
