/*
 * Sends the launcher's INSTALL_SHORTCUT broadcast carrying the name, icon bitmap, target intent
 * and the duplicate flag. Exceptions thrown while sending are caught and dropped, so the method
 * returns normally either way.
 */
package com.smart.cleaner.shortcut;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

public class ShortcutInstaller {
    public static void installShortcut(Context context, Intent intent, String title, boolean allowRepeat, Bitmap bitmap) {
        Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcutIntent.putExtra("duplicate", allowRepeat);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        try {
            context.getApplicationContext().sendBroadcast(shortcutIntent);
        } catch (Exception e) {
        }
    }
}
