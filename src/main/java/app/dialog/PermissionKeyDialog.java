/*
 * Permission dialog that shares PermissionInfoDialog's layout and views but also installs a key
 * listener on the underlying dialog, and returns false from isCancelableOnTouchOutside. The
 * setters store texts, click listeners and the key listener. onDialogCreated applies all of them
 * at once, so every setter must run before creation. UsagePermissionPrompt and
 * WindowPermissionPrompt build it so they can handle the back key themselves.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.lock.core.IdRes;
import app.lock.core.LayoutRes;
import app.lock.ui.dialog.DialogController;

/**
 * Permission dialog that also takes a key listener.
 */
public class PermissionKeyDialog extends DialogController {
    private String title;
    private String content;
    private String okText,cancelText;

    private TextView titleView,contentView;
    private Button okButton;
    private Button cancelButton;
    private View.OnClickListener cancelListener;
    private View.OnClickListener okListener;
    /**
     * Set on the dialog rather than on a view, so it receives key events such as back while the
     * dialog has focus.
     */
    private DialogInterface.OnKeyListener keyListener;

    public PermissionKeyDialog(Context context) {
        super(context);
    }

    /**
     * set button text displayed
     */
    public PermissionKeyDialog setOkText(String text) {
        this.okText = text;
        return this;
    }

    public PermissionKeyDialog setCancelText(String text) {
        this.cancelText = text;
        return this;
    }

    public PermissionKeyDialog setContentText(String text) {
        this.content = text;
        return this;
    }

    public PermissionKeyDialog setTitleText(String text) {
        this.title = text;
        return this;
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes.dialog_permission;
    }

    @Override
    public void onDialogCreated() {
        titleView = (TextView) findViewById(IdRes.dialog_permission_title);
        contentView = (TextView) findViewById(IdRes.dialog_permission_content);
        okButton = (Button) findViewById(IdRes.dialog_btn_ok);
        cancelButton = (Button) findViewById(IdRes.dialog_btn_cancel);
        okButton.setOnClickListener(okListener);
        cancelButton.setOnClickListener(cancelListener);
        titleView.setText(title);
        contentView.setText(content);
        okButton.setText(okText);
        cancelButton.setText(cancelText);
        // dialog is the base controller's dialog. The key listener is only installed if
        // setKeyListener ran before this point.
        dialog.setOnKeyListener(keyListener);
    }

    @Override
    public boolean isCancelableOnTouchOutside() {
        // Returns false, unlike the other dialogs in this package, which leaves the buttons and
        // the key listener to decide how it closes.
        return false;
    }

    @Override
    public String getMessage() {
        return "a514";
    }

    public PermissionKeyDialog setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public PermissionKeyDialog setOkListener(View.OnClickListener listener) {
        this.okListener = listener;
        return this;
    }

    public PermissionKeyDialog setKeyListener(DialogInterface.OnKeyListener listener) {
        keyListener = listener;
        return this;
    }
}
