package com.smart.cleaner.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Shows and dismisses dialogs without crashing when their activity is finishing or gone.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** True when the dialog exists and its activity (if any) is still alive. */
    public static boolean isDialogValid(Dialog dialog) {
        if (dialog == null) {
            return false;
        }
        Activity activity = activityOf(dialog.getContext());
        return activity == null || (!activity.isFinishing() && !activity.isDestroyed());
    }

    /** Shows the dialog when that is safe; true when it is showing. */
    public static boolean show(Dialog dialog) {
        if (!isDialogValid(dialog)) {
            return false;
        }
        try {
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean showDialog(Dialog dialog) {
        return show(dialog);
    }

    public static boolean safeShow(Dialog dialog) {
        return show(dialog);
    }

    public static boolean showSafely(Dialog dialog) {
        return show(dialog);
    }

    /** Dismisses the dialog if it is showing. */
    public static void dismiss(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            // the window is already gone
        }
    }

    public static void dismissSafely(Dialog dialog) {
        dismiss(dialog);
    }
}
