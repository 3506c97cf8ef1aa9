/*
 * Gets an installed package's icon from PackageManager and converts it to a Bitmap. toBitmap
 * reuses a BitmapDrawable's own bitmap and otherwise draws the drawable onto a new ARGB_8888
 * bitmap. A null argument, an unknown package or any drawing error gives null.
 */
package app.modules.notification.notify;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Turns an installed app's launcher icon into a Bitmap, as RemoteViews need.
 */
public final class IconBitmapUtils {

    private IconBitmapUtils() {
    }

    /** The app's icon, or null when the package is not installed or the icon cannot be drawn. */
    public static Bitmap getAppIconBitmap(Context context, String packageName) {
        if (context == null || packageName == null) {
            return null;
        }
        try {
            Drawable drawable = context.getPackageManager().getApplicationIcon(packageName);
            return toBitmap(drawable);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            // The drawable's own bitmap is returned, not a copy, so the result is shared with that
            // drawable.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1 and fall back to 96 by 96 pixels.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 96;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 96;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, otherwise the drawable paints into empty bounds and the
        // bitmap stays blank.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
