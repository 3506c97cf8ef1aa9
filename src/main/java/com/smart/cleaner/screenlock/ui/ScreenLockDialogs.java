/*
 * Builds and shows platform AlertDialogs that ask the user to confirm switching off the charging
 * lock or the screen lock. Both public entry points pick a title and a message string and hand
 * them to show. show wires the two buttons, cancelling and dismissal to a Callback, then returns
 * the dialog after showing it. A null callback is allowed because every listener checks it first.
 */
package com.smart.cleaner.screenlock.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.smart.phone.cleaner.R;

/**
 * The confirm dialogs shown before the charging lock or the screen lock is switched off.
 */
public final class ScreenLockDialogs {

    /**
     * Implemented through ScreenLockDialog.DialogListener and SwitchDialogHelper.DialogListener,
     * which declare no methods of their own.
     */
    public interface Callback {
        void onConfirm();

        void onCancel();

        void onDismiss();
    }

    private ScreenLockDialogs() {
    }

    /**
     * Uses the charging-lock title and message; the dialog is already visible when it is returned.
     */
    public static AlertDialog showDisableChargingDialog(Context context, View anchor, Callback callback) {
        return show(context, R.string.screenlock_disable_charging_title,
                R.string.screenlock_disable_charging_message, callback);
    }

    /**
     * Same as above, with the screen-lock title and message.
     */
    public static AlertDialog showDisableLockDialog(Context context, View anchor, Callback callback) {
        return show(context, R.string.screenlock_disable_lock_title,
                R.string.screenlock_disable_lock_message, callback);
    }

    /**
     * Confirm calls onConfirm, the cancel button and back call onCancel; every close calls
     * onDismiss afterwards.
     */
    static AlertDialog show(Context context, int title, int message, final Callback callback) {
        // The title, message and button labels are string resource ids resolved against context,
        // which must be able to host a dialog window for show() to succeed.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.screenlock_disable_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (callback != null) {
                            callback.onConfirm();
                        }
                    }
                })
                .setNegativeButton(R.string.screenlock_disable_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    // Reached when the dialog is cancelled without a button, for example by the
                    // back key. The negative button does not go through this listener, so each
                    // close calls onCancel at most once.
                    @Override
                    public void onCancel(DialogInterface d) {
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                })
                .create();
        // Set on the created dialog, so it runs for every way the dialog closes, including after
        // either button.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });
        // Shown here, so callers get a dialog that is already on screen and need not call show
        // again.
        dialog.show();
        return dialog;
    }
}
