/*
 * Two-button dialog controller: the chained setters store ok and cancel listeners, and
 * onDialogCreated attaches them when it binds the buttons. It sets no text and returns true from
 * isCancelableOnTouchOutside.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.lock.core.IdRes;
import app.lock.core.LayoutRes;
import app.lock.ui.dialog.DialogController;

public class QuitDialog extends DialogController {
    private Button okButton;
    private Button cancelButton;
    private View.OnClickListener cancelListener;
    private View.OnClickListener okListener;

    public QuitDialog(Context context) {
        super(context);
    }

    public QuitDialog setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
        return this;
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes.dialog_quit;
    }

    @Override
    public void onDialogCreated() {
        // The listener setters take effect only if called before this binding; later calls just
        // overwrite the fields.
        okButton = (Button) findViewById(IdRes.dialog_btn_ok);
        cancelButton = (Button) findViewById(IdRes.dialog_btn_cancel);
        okButton.setOnClickListener(okListener);
        cancelButton.setOnClickListener(cancelListener);
    }

    public QuitDialog setOkListener(View.OnClickListener listener) {
        okListener = listener;
        return this;
    }

    @Override
    public boolean isCancelableOnTouchOutside() {
        return true;
    }

    @Override
    public String getMessage() {
        return "a514";
    }
}
