/*
 * Builds simple AlertDialogs in code for the three lock flows and reports every outcome to a
 * LockSetListener. jumpToSetOrPass chooses between setting and checking a password by whether
 * LockPasswordManager holds one. jumpToResetPWDWithSecurity replaces the password once the
 * security answer matches. Each dialog closes when a button is pressed, so a failed entry is
 * reported through the listener and a toast rather than by keeping the dialog open. Cancel, the
 * back key and touching outside all report onInterrupt(false).
 */
package com.smart.android.browser.markLock.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.smart.phone.cleaner.R;

/**
 * Leads the user through the lock of bookmarks and downloads: setting a password (with a birthday
 * as the security answer), entering it, or resetting it with the security answer.
 */
public class MarkLockJumper {

    private final Context mContext;
    /**
     * May be null; listener() substitutes a do-nothing listener so that no callback needs a null
     * check.
     */
    private final LockSetListener mListener;

    public MarkLockJumper(Context context, LockSetListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * Without a password the user sets one; with one the user enters it.
     *
     * @param from where the request came from (0 bookmarks, 1 menu, 2 downloads)
     */
    public void jumpToSetOrPass(int from) {
        if (LockPasswordManager.getInstance().isLockEnable()) {
            showCheckPassword();
        } else {
            showSetPassword();
        }
    }

    /** Sets a new password once the security answer is given. */
    public void jumpToResetPWDWithSecurity() {
        // Numeric keyboard for the birthday; the answer is matched only after LockPasswordManager
        // normalizes it, so separators do not matter.
        final EditText answer = edit(R.string.mark_lock_security_hint, InputType.TYPE_CLASS_NUMBER);
        final EditText password = edit(R.string.mark_lock_new_password_hint,
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        show(R.string.mark_lock_reset_title, answer, password, new Runnable() {
            @Override
            public void run() {
                LockPasswordManager m = LockPasswordManager.getInstance();
                // The answer is checked first: with a wrong answer the new password is ignored
                // even when it is valid, and the stored password stays unchanged.
                if (!m.checkSecurityAnswer(answer.getText().toString())) {
                    toast(R.string.mark_lock_security_wrong);
                    listener().onSuccess(false);
                    return;
                }
                String pwd = password.getText().toString();
                if (!valid(pwd)) {
                    toast(R.string.mark_lock_password_too_short);
                    listener().onSuccess(false);
                    return;
                }
                // Only the password is replaced and the existing security answer is kept. The
                // numeric-type flag follows the new password's content.
                m.setPassword(pwd);
                toast(R.string.mark_lock_set_success);
                listener().onSuccess(true);
            }
        });
    }

    private void showSetPassword() {
        final EditText password = edit(R.string.mark_lock_password_hint,
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        final EditText birth = edit(R.string.mark_lock_security_hint, InputType.TYPE_CLASS_NUMBER);
        show(R.string.mark_lock_set_title, password, birth, new Runnable() {
            @Override
            public void run() {
                String pwd = password.getText().toString();
                String answer = birth.getText().toString();
                // A password that is too short and a blank birthday lead to the same toast and
                // onSuccess(false); nothing is stored unless both checks pass.
                if (!valid(pwd) || TextUtils.isEmpty(answer.trim())) {
                    toast(R.string.mark_lock_password_too_short);
                    listener().onSuccess(false);
                    return;
                }
                // The password is stored before the answer, and both are written with apply, so
                // neither call waits for disk.
                LockPasswordManager.getInstance().setPassword(pwd);
                LockPasswordManager.getInstance().setSecurityAnswer(answer);
                toast(R.string.mark_lock_set_success);
                listener().onSuccess(true);
            }
        });
    }

    private void showCheckPassword() {
        final EditText password = edit(R.string.mark_lock_password_hint,
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        show(R.string.mark_lock_check_title, password, null, new Runnable() {
            @Override
            public void run() {
                boolean pass = LockPasswordManager.getInstance().checkPassword(password.getText().toString());
                if (!pass) {
                    toast(R.string.mark_lock_password_wrong);
                }
                // Reported for both outcomes; the toast is shown only on failure.
                listener().onCheck(pass);
            }
        });
    }

    static boolean valid(String pwd) {
        // Counts characters only: "123" is rejected, while "1234" and "abcd" pass. The numeric
        // input types limit what the dialogs let the user type.
        return pwd != null && pwd.length() >= 4;
    }

    private LockSetListener listener() {
        return mListener != null ? mListener : new LockSetListener() {
        };
    }

    private EditText edit(int hint, int inputType) {
        EditText e = new EditText(mContext);
        e.setHint(hint);
        e.setInputType(inputType);
        return e;
    }

    /**
     * Stacks one or two fields vertically; second is null for the password check.
     */
    private void show(int title, EditText first, EditText second, final Runnable onOk) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(first);
        if (second != null) {
            layout.addView(second);
        }
        new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setView(layout)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // AlertDialog dismisses itself after this runs, whatever the outcome.
                        onOk.run();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The negative button and cancelling (back key or touching outside) report
                        // the same interruption, so callers cannot tell them apart.
                        listener().onInterrupt(false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener().onInterrupt(false);
                    }
                })
                .show();
    }

    private void toast(int res) {
        Toast.makeText(mContext, res, Toast.LENGTH_SHORT).show();
    }
}
