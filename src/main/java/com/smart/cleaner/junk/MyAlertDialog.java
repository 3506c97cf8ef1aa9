/*
 * Shows the junk alert as a themed Dialog whose setters and key handling are delegated to a
 * MyAlertController. The constructor inflates the common notify layout and gives it to the
 * controller. Builder.create copies its collected parameters onto that controller. onCreate later
 * sets the same root as content and installs it.
 */
package com.smart.cleaner.junk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.smart.cleaner.junk.view.uninstall.BuilderBase;
import com.smart.cleaner.junk.view.uninstall.MyAlertController;

/**
 * The junk alert as an activity dialog (the floating-window twin is MyFloatAlertDialog).
 */
public class MyAlertDialog extends Dialog {
    private final View root;
    private final MyAlertController alert;

    protected MyAlertDialog(Context context) {
        super(context, JunkStyleRes.Junk_AlertDialogTheme);
        root = LayoutInflater.from(context).inflate(JunkLayoutRes.junk_dialog_notify_common_new, null);
        alert = new MyAlertController(context, this, root);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        // Runs after setContentView, so the controller works on the root that is now attached to
        // the window.
        alert.installContent();
    }

    public View getView() {
        return root;
    }

    public void setMessage(CharSequence message) {
        alert.setMessage(message);
    }

    @Override
    public void setTitle(CharSequence title) {
        alert.setTitle(title);
    }

    public void setView(View view) {
        alert.setView(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The controller sees the key first; only when it returns false does the default Dialog
        // handling, such as back, run.
        return alert.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    public static class Builder extends BuilderBase<Builder> {
        public Builder(Context context) {
            super(context, 1);
        }

        @Override
        public MyAlertDialog create() {
            MyAlertDialog dialog = new MyAlertDialog(P.mContext);
            // Copies the builder's parameters onto the new dialog's controller before show
            // triggers onCreate.
            P.apply(dialog.alert);
            dialog.setCancelable(P.mCancelable);
            if (P.mOnCancelListener != null) {
                dialog.setOnCancelListener(P.mOnCancelListener);
            }
            if (P.mOnKeyListener != null) {
                dialog.setOnKeyListener(P.mOnKeyListener);
            }
            return dialog;
        }

        @Override
        public MyAlertDialog show() {
            MyAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }

        @Override
        public MyAlertDialog showIsOutsideCancelable(boolean isOutsideCheck) {
            MyAlertDialog dialog = create();
            // Set before showing; it decides whether a touch outside the window cancels the
            // dialog.
            dialog.setCanceledOnTouchOutside(isOutsideCheck);
            dialog.show();
            return dialog;
        }
    }
}
