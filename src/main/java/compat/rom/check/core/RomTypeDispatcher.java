package compat.rom.check.core;

import android.os.Build;

import java.util.Locale;

/**
 * Tells a caller how the phone's system treats the overlay-window permission, by the maker's ROM:
 * some grant it by default, some restrict overlays entirely, and from Android 6 it must be checked.
 */
public final class RomTypeDispatcher {

    public interface Callback {
        /** The permission must be checked at run time. */
        void onCheckNeeded();

        /** Overlays are always allowed (Android before 4.4 on stock systems). */
        void onAlwaysGranted();

        /** The maker's system grants the permission by default before Android 6. */
        void onGrantedByDefault();

        /** The maker's system blocks overlays unless the user allows them in its own manager. */
        void onRestricted();
    }

    private RomTypeDispatcher() {
    }

    public static void dispatch(Callback callback) {
        if (callback == null) {
            return;
        }
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.M) {
            callback.onCheckNeeded();
            return;
        }
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
        if (maker.contains("xiaomi") || maker.contains("huawei") || maker.contains("meizu")
                || maker.contains("oppo") || maker.contains("vivo")) {
            callback.onRestricted();
        } else if (sdk < Build.VERSION_CODES.KITKAT) {
            callback.onAlwaysGranted();
        } else {
            callback.onGrantedByDefault();
        }
    }
}
