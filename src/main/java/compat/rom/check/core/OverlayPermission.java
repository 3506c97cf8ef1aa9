package compat.rom.check.core;

import app.permission.overlay.util.PermissionUtils;

/**
 * Whether this app may show windows over other apps.
 */
public final class OverlayPermission {

    private OverlayPermission() {
    }

    public static boolean isGranted() {
        return PermissionUtils.canDrawOverlays();
    }
}
