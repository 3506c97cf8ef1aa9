/*
 * Dialog controller that shows a title, body text and two buttons. Each setter only stores its
 * value and returns this for chaining. onDialogCreated binds the four views and copies every
 * stored value into them in one step, so all setters must be called before creation. It uses the
 * same layout and view ids as PermissionKeyDialog and returns true from
 * isCancelableOnTouchOutside.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.lock.core.IdRes;
import app.lock.core.LayoutRes;
import app.lock.ui.dialog.DialogController;

public class PermissionInfoDialog extends DialogController{
    /**
     * These texts are held until onDialogCreated, which passes each one, null included, straight
     * to setText.
     */
    private String titleText,contentText,okText,cancelText;

    private TextView titleView,contentView;
    private Button okButton;
    private Button cancelButton;
    private View.OnClickListener cancelListener;
    private View.OnClickListener okListener;

    public PermissionInfoDialog(Context context) {
        super(context);
    }

    /**
     * set button text displayed
     */
    public PermissionInfoDialog setOkText(String text) {
        this.okText = text;
        return this;
    }

    public PermissionInfoDialog setCancelText(String text) {
        this.cancelText = text;
        return this;
    }

    public PermissionInfoDialog setContentText(String text) {
        this.contentText = text;
        return this;
    }

    public PermissionInfoDialog setTitleText(String text) {
        this.titleText = text;
        return this;
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes.dialog_permission;
    }

    @Override
    public void onDialogCreated() {
        // From here on the stored values are copied into the views. Setters called afterwards
        // change only the fields, not what is displayed.
        titleView = (TextView) findViewById(IdRes.dialog_permission_title);
        contentView = (TextView) findViewById(IdRes.dialog_permission_content);
        okButton = (Button) findViewById(IdRes.dialog_btn_ok);
        cancelButton = (Button) findViewById(IdRes.dialog_btn_cancel);
        okButton.setOnClickListener(okListener);
        cancelButton.setOnClickListener(cancelListener);
        titleView.setText(titleText);
        contentView.setText(contentText);
        okButton.setText(okText);
        cancelButton.setText(cancelText);
    }

    @Override
    public boolean isCancelableOnTouchOutside() {
        return true;
    }

    @Override
    public String getMessage() {
        return "a514";
    }

    public PermissionInfoDialog setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public PermissionInfoDialog setOkListener(View.OnClickListener listener) {
        this.okListener = listener;
        return this;
    }
}
