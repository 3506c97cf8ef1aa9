package kit.framework.core.popup;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

/**
 * Whether a prompt may pop up over whatever the user is doing: only while the screen is on and
 * unlocked.
 */
public final class PopupPolicy {

    private PopupPolicy() {
    }

    public static boolean canShow(Context context) {
        if (context == null) {
            return false;
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm != null && !pm.isInteractive()) {
            return false;
        }
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km == null || !km.isKeyguardLocked();
    }
}
