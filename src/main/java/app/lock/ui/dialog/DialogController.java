/*
 * Wraps a CustomDialog so that subclasses describe a dialog through abstract hooks instead of
 * subclassing the dialog itself. The constructor builds an anonymous CustomDialog whose layout,
 * view setup and background choice forward to this controller. show() displays the dialog and
 * reports a page view, and release() tears it down and drops the reference.
 */
package app.lock.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import app.report.PageEventReporter;

public abstract class DialogController {

    protected CustomDialog dialog;
    public abstract String getMessage();

    private void createDialog(Context context) {
        // The dialog's onCreate, and with it getLayoutResId and onDialogCreated, runs only on the
        // first show(), so views found through findViewById exist only from then on.
        dialog = new CustomDialog(context) {
            @Override
            protected int getContentLayoutId() {
                return getLayoutResId();
            }

            @Override
            protected void initViews() {
                onDialogCreated();
            }

            @Override
            protected void initListeners() {

            }

            @Override
            public boolean hasTransparentBackground() {
                return isTransparentBackground();
            }

            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        };
    }

    /**
     * @return layout of dialog
     */
    public abstract int getLayoutResId();

    /**
     * when dialog created
     */
    public abstract void onDialogCreated();

    public abstract boolean isCancelableOnTouchOutside();

    public boolean isTransparentBackground() {
        return false;
    }

    public DialogController(Context context) {
        createDialog(context);
    }

    /**
     * to release dialog
     */
    public void release() {
        if (dialog != null && dialog.isShowing()) {
            // Dismiss and cancel are tried only while the dialog reports showing and is still
            // attached to a window.
            if (!dialog.detached) {
                dialog.dismiss();
                dialog.cancel();
            }
        }
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.setOnCancelListener(null);
            dialog.setOnShowListener(null);
            dialog.setOnKeyListener(null);
            dialog.context = null;
        }
        // After this the controller holds no dialog, and show() returns at once.
        dialog = null;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        if (dialog == null) {
            return;
        }
        try {
            // A dialog that is already visible is dismissed before it is shown again, and the
            // touch-outside setting is read from the subclass again on every show.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog.setCanceledOnTouchOutside(isCancelableOnTouchOutside());
            dialog.show();
            if(!TextUtils.isEmpty(getMessage())){
                PageEventReporter.reportPageView(getMessage());
            }
        } catch (Exception e) {
            // On any failure the dialog is cancelled and its listeners cleared, but unlike
            // release() the reference is kept.
            if (dialog != null) {
                dialog.cancel();
                dialog.setOnDismissListener(null);
                dialog.setOnCancelListener(null);
                dialog.setOnShowListener(null);
                dialog.setOnKeyListener(null);
                dialog.context = null;
            }
        }
    }

    protected View findViewById(int id) {
        return dialog.findViewById(id);
    }

}
