/*
 * Shows a dialog that asks for an email, prefilled from the device's Google account, and stores a
 * valid entry in LockConfig. The four short overloads only work out the prefill and pass it to one
 * of two builders. One builder takes a BaseActivity and the other a BaseSetupFragment; they do the
 * same work and differ only in where they get the context and resources. The first two overloads
 * fall back to the email already in LockConfig when the account gives an empty one, and the other
 * two do not. The dialog stays open after a failed check and closes on a saved email or on skip.
 */
package com.smart.applock.module.ui.activity;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.smart.applock.module.ui.activity.base.BaseActivity;

import app.lock.core.ColorResources;
import app.lock.core.StringRes;
import app.report.FunEventReporter;
import app.report.PageEventReporter;
import app.dialog.EmailSetDialog;
import app.lock.ui.setup.base.BaseSetupFragment;
import app.lock.core.config.LockConfig;
import app.device.buildprop.GoogleAccountHelper;

public class EmailDialogHelper {

    /**
     * Called only after an email has passed the check, been saved and the dialog released;
     * skipping never calls it.
     */
    public interface OnSuccessListener {
        void onSuccess();
    }

    /**
     * Prefill order is the account email first, then the stored LockConfig email when that is null
     * or empty; no menu item is hidden and the last flag is false.
     */
    public static void showEmailDialog(final BaseActivity activity, OnSuccessListener callback) {
        String email = GoogleAccountHelper.getAccountEmail(activity.getApplicationContext());
        email = TextUtils.isEmpty(email) ? LockConfig.get(activity).getEmail() : email;
        showEmailDialog(activity, email, null, callback, false);
    }

    /**
     * Same fallback as the activity version, but both sources are read through the fragment's
     * context, and isFinish is forwarded as the last flag.
     */
    public static void showEmailDialog(final BaseSetupFragment fragment, OnSuccessListener callback, boolean isFinish) {
        String email = GoogleAccountHelper.getAccountEmail(fragment.getContext());
        email = TextUtils.isEmpty(email) ? LockConfig.get(fragment.getContext()).getEmail() : email;
        showEmailDialog(fragment, email, null, callback, isFinish);
    }

    /**
     * There is no fallback here, so the prefill can be empty; on success the given menu item is
     * hidden, and there is no callback.
     */
    public static void showEmailDialog(final BaseActivity activity, MenuItem emailItem, boolean reportHome) {
        String email = GoogleAccountHelper.getAccountEmail(activity.getApplicationContext());
        showEmailDialog(activity, email, emailItem, null, reportHome);
    }

    /**
     * Like the overload above but without a menu item, with the callback run after a successful
     * save.
     */
    public static void showEmailDialog(final BaseActivity activity, boolean reportHome, OnSuccessListener callback) {
        String email = GoogleAccountHelper.getAccountEmail(activity.getApplicationContext());
        showEmailDialog(activity, email, null, callback, reportHome);
    }


    public static void showEmailDialog(final BaseActivity activity, String email, final MenuItem emailItem, final OnSuccessListener callback, final boolean fromSetupProtect) {
        // A null activity shows nothing, and the callback is never run.
        if (activity == null) {
            return;
        }
        final EmailSetDialog dialog = new EmailSetDialog(activity);
        dialog.setOkText(activity.getResources().getString(StringRes.set_email));
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Editable editable = dialog.getInputText();
                // Validation uses the trimmed text, and the value saved below is trimmed too.
                if (TextUtils.isEmpty(editable) || !GoogleAccountHelper.isValidEmail(editable.toString().trim())) {
                    // Failed check: show the error, tint the input background red and return
                    // without releasing, so the user can correct the text and press OK again;
                    // nothing is saved.
                    dialog.setErrorVisible(true);
                    Drawable drawable = dialog.getInputBackground();
                    if (dialog != null) {
                        drawable.setColorFilter(activity.getResources().getColor(ColorResources.red1), PorterDuff.Mode.SRC_ATOP);
                    }
                    return;
                }
                // Passed check: hide the error and swap any red tint left by an earlier failed try
                // back to the normal colour.
                dialog.setErrorVisible(false);
                Drawable drawable = dialog.getInputBackground();
                if (dialog != null) {
                    drawable.setColorFilter(activity.getResources().getColor(ColorResources.setting_switch_bg), PorterDuff.Mode.SRC_ATOP);
                }
                LockConfig.get(activity.getApplicationContext()).setEmail(editable.toString().trim());
                PageEventReporter.reportPageState("a505", "1001");
                FunEventReporter.reportFunDefault("7");
                // The dialog is released before the menu item and callback are handled, so the
                // callback runs with the dialog already gone.
                dialog.release();
                // Hiding the item removes the menu entry once an email has been set.
                if (emailItem != null) {
                    emailItem.setVisible(false);
                }
                if (callback != null) {

                    callback.onSuccess();
                }
            }
        });
        dialog.setCancelText(activity.getString(StringRes.security_email_skip));
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip stores nothing and runs no callback; only the release and the two reports
                // happen.
                dialog.release();
                PageEventReporter.reportPageState("a505", "1002");
                FunEventReporter.reportFunDefault("6");
            }
        });
        // The prefill is set just before the dialog is shown.
        dialog.setInputText(email);
        dialog.show();
    }

    public static void showEmailDialog(final BaseSetupFragment fragment, String email, final MenuItem emailItem, final OnSuccessListener callback, final boolean fromSetupProtect) {
        // A fragment with no context is not attached, so the method returns before building
        // anything; otherwise the logic matches the activity version, with resources and strings
        // taken from the fragment.
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        final EmailSetDialog dialog = new EmailSetDialog(fragment.getContext());
        dialog.setOkText(fragment.getResources().getString(StringRes.set_email));
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Editable editable = dialog.getInputText();
                if (TextUtils.isEmpty(editable) || !GoogleAccountHelper.isValidEmail(editable.toString().trim())) {
                    // On a failed check the dialog stays open with a red input, as in the activity
                    // version.
                    dialog.setErrorVisible(true);
                    Drawable drawable = dialog.getInputBackground();
                    if (dialog != null) {
                        drawable.setColorFilter(fragment.getResources().getColor(ColorResources.red1), PorterDuff.Mode.SRC_ATOP);
                    }
                    return;
                }
                dialog.setErrorVisible(false);
                Drawable drawable = dialog.getInputBackground();
                if (dialog != null) {
                    drawable.setColorFilter(fragment.getResources().getColor(ColorResources.setting_switch_bg), PorterDuff.Mode.SRC_ATOP);
                }
                // The text is saved trimmed, as it was validated.
                LockConfig.get(fragment.getContext()).setEmail(editable.toString().trim());
                PageEventReporter.reportPageState("a505", "1001");
                FunEventReporter.reportFunDefault("7");
                dialog.release();
                if (emailItem != null) {
                    emailItem.setVisible(false);
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
        dialog.setCancelText(fragment.getString(StringRes.security_email_skip));
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.release();
                PageEventReporter.reportPageState("a505", "1002");
                FunEventReporter.reportFunDefault("6");
            }
        });
        dialog.setInputText(email);
        dialog.show();
    }

}
