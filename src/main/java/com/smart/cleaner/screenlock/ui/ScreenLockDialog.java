/*
 * Forwards the settings screen's requests for switch-off confirmations to ScreenLockDialogs,
 * choosing the charging-lock or screen-lock wording; each method returns the dialog already on
 * screen. DialogListener adds nothing to ScreenLockDialogs.Callback, so a listener written for it
 * satisfies that callback too.
 */
package com.smart.cleaner.screenlock.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * The switch-off confirm dialogs as the settings screen asks for them.
 */
public final class ScreenLockDialog {

    public interface DialogListener extends ScreenLockDialogs.Callback {
    }

    private ScreenLockDialog() {
    }

    public static AlertDialog showChargeDisableDialog(Context context, View contentView, DialogListener listener) {
        return ScreenLockDialogs.showDisableChargingDialog(context, contentView, listener);
    }

    public static AlertDialog showScreenLockDisableDialog(Context context, View contentView, DialogListener listener) {
        return ScreenLockDialogs.showDisableLockDialog(context, contentView, listener);
    }
}
