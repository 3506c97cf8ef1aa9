package com.smart.antivirus.scan;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Builds and shows an AlertDialog whose whole window is the given view.
 */
public final class AlertDialogFactory {

    private AlertDialogFactory() {
    }

    /**
     * @param width  window width (MATCH_PARENT -1, WRAP_CONTENT -2 or pixels)
     * @param height window height
     * @return the shown dialog, or null when the activity is finishing
     */
    public static AlertDialog create(Activity activity, View contentView, int width, int height,
                                     boolean cancelable, boolean cancelOnTouchOutside) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(contentView);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = width;
            lp.height = height;
            window.setAttributes(lp);
        }
        return dialog;
    }
}
