/*
 * Creates a home-screen shortcut that opens GameBoostDialogActivity under the game-boost title.
 * The icon is either a 192x192 bitmap composed from up to four apps' icons or a decoded drawable
 * resource. Both paths hand off to ShortcutInstaller with duplicates disallowed.
 */
package com.smart.cleaner.shortcut;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.smart.cleaner.boost.BoostLayouts;
import com.smart.cleaner.boost.BoostStrings;
import com.smart.cleaner.boost.ViewIdConstants;
import com.smart.cleaner.gamebox.ui.activity.GameBoostDialogActivity;

public class ShortcutHelper {

    public static void createShortcut(Context context, String[] packages) {
        Intent launchIntent = GameBoostDialogActivity.createLaunchIntent(context);
        String title = context.getString(BoostStrings.gameboost_title);
        Bitmap icon = createAppIconsBitmap(context, packages);
        ShortcutInstaller.installShortcut(context, launchIntent, title, false, icon);
    }

    public static Bitmap createAppIconsBitmap(Context context, String[] packages) {
        View view = View.inflate(context, BoostLayouts.gameboost_shortcut_view, null);
        // The inflated view is never attached to a window, so it must be measured and laid out by
        // hand. Without this it would have zero size and draw nothing.
        view.measure(View.MeasureSpec.makeMeasureSpec(192, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(192, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 192, 192);
        // ARGB_8888 keeps transparent areas of the layout transparent in the icon.
        Bitmap bitmap = Bitmap.createBitmap(192, 192, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Counts icons actually found, separately from i, so unknown packages leave no gaps. For
        // example, packages A, unknown B and C put A in icon0 and C in icon1.
        int index = 0;
        ImageView icon0 = (ImageView) view.findViewById(ViewIdConstants.icon0);
        ImageView icon1 = (ImageView) view.findViewById(ViewIdConstants.icon1);
        ImageView icon2 = (ImageView) view.findViewById(ViewIdConstants.icon2);
        ImageView icon3 = (ImageView) view.findViewById(ViewIdConstants.icon3);

        // get icon
        for (int i = 0; i < Math.min(4, packages.length); i++) {
            try {
                Drawable icon = context.getPackageManager().getApplicationIcon(packages[i]);
                if (index == 0) {
                    icon0.setImageDrawable(icon);
                } else if (index == 1) {
                    icon1.setImageDrawable(icon);
                } else if (index == 2) {
                    icon2.setImageDrawable(icon);
                } else if (index == 3) {
                    icon3.setImageDrawable(icon);
                }
                index++;
            } catch (PackageManager.NameNotFoundException e) {
                // An unknown package is skipped and does not advance index.
                e.printStackTrace();
            }
        }
        // Renders the laid-out view into the bitmap backing the canvas.
        view.draw(canvas);
        return bitmap;
    }

    public static void createShortcutWithIcon(Context context, int iconRes) {
        Intent launchIntent = GameBoostDialogActivity.createLaunchIntent(context);
        String title = context.getString(BoostStrings.gameboost_title);
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), iconRes);
        ShortcutInstaller.installShortcut(context, launchIntent, title, false, icon);
    }
}
