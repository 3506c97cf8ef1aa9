/*
 * Forwards the charging lock settings screen's requests for switch-off confirmations to
 * ScreenLockDialogs, picking the charging-lock or screen-lock wording; it returns the shown
 * dialog. Its package-private DialogListener only renames ScreenLockDialogs.Callback.
 */
package com.smart.cleaner.screenlock.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * The switch-off confirm dialogs as the charging lock settings screen asks for them.
 */
final class SwitchDialogHelper {

    interface DialogListener extends ScreenLockDialogs.Callback {
    }

    private SwitchDialogHelper() {
    }

    static AlertDialog showChargingOffDialog(Context context, View contentView, DialogListener listener) {
        return ScreenLockDialogs.showDisableChargingDialog(context, contentView, listener);
    }

    static AlertDialog showScreenLockOffDialog(Context context, View contentView, DialogListener listener) {
        return ScreenLockDialogs.showDisableLockDialog(context, contentView, listener);
    }
}
