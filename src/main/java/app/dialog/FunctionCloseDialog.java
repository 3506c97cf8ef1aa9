/*
 * Two-button dialog controller: the setters store ok and cancel listeners, and onDialogCreated
 * attaches them when it binds the buttons. No button text is set here.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.lock.core.IdRes;
import app.lock.core.LayoutRes;
import app.lock.ui.dialog.DialogController;

public class FunctionCloseDialog extends DialogController {
    private Button okButton;
    private Button cancelButton;
    private View.OnClickListener cancelListener;
    private View.OnClickListener okListener;

    public FunctionCloseDialog(Context context) {
        super(context);
    }

    public FunctionCloseDialog setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
        return this;
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes.dialog_funclose;
    }

    @Override
    public void onDialogCreated() {
        // Listeners set after this call are stored but never attached, so both setters must run
        // before the dialog is created.
        okButton = (Button) findViewById(IdRes.dialog_btn_ok);
        cancelButton = (Button) findViewById(IdRes.dialog_btn_cancel);
        okButton.setOnClickListener(okListener);
        cancelButton.setOnClickListener(cancelListener);
    }

    public FunctionCloseDialog setOkListener(View.OnClickListener listener) {
        okListener = listener;
        return this;
    }

    @Override
    public boolean isCancelableOnTouchOutside() {
        return true;
    }

    /**
     * Returns a different value from the permission and quit dialogs in this package.
     */
    @Override
    public String getMessage() {
        return "a515";
    }
}
