/*
 * Dialog controller with a text input, an error line and two buttons. The setters record button
 * texts, listeners and the initial input; onDialogCreated then looks up the views and applies all
 * of those stored values in one pass. After creation, callers read the typed text, toggle the
 * error line and can replace the input text directly on the live view.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.lock.core.IdRes;
import app.lock.core.LayoutRes;
import app.lock.ui.dialog.DialogController;

public class EmailSetDialog extends DialogController {
    private String okText;
    /**
     * Kept so that text set before creation can be applied once onDialogCreated binds the input
     * view.
     */
    private String inputText;

    private TextView errorView;
    private AppCompatEditText inputView;
    private Button okButton;
    private Button cancelButton;
    private String cancelText;
    private View.OnClickListener cancelListener;
    private View.OnClickListener okListener;

    public EmailSetDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes.dialog_emailset;
    }

    /**
     * set button text displayed
     */
    public EmailSetDialog setOkText(String text) {
        this.okText = text;
        return this;
    }

    @Override
    public void onDialogCreated() {
        // Views exist only from here on. After this point, the setters other than setInputText
        // only change fields and no longer reach the screen.
        errorView = (TextView) findViewById(IdRes.dialog_emailset_error);
        inputView = (AppCompatEditText) findViewById(IdRes.dialog_emailset_input);
        okButton = (Button) findViewById(IdRes.dialog_btn_ok);
        cancelButton = (Button) findViewById(IdRes.dialog_btn_cancel);
        okButton.setOnClickListener(okListener);
        cancelButton.setOnClickListener(cancelListener);
        okButton.setText(okText);
        cancelButton.setText(cancelText);
        inputView.setText(inputText);
    }

    @Override
    public boolean isCancelableOnTouchOutside() {
        return true;
    }

    //返回输入框背景
    public Drawable getInputBackground() {
        EditText input = this.inputView;
        // Returns null before onDialogCreated has bound the input, so callers must handle a
        // missing view.
        return input != null ? input.getBackground() : null;
    }

    //返回输入框文本
    public Editable getInputText() {
        return inputView != null ? inputView.getText() : null;
    }

    //设置错误提示可见性
    public void setErrorVisible(boolean visible) {
        // errorView is bound only in onDialogCreated, so this must be called after creation. GONE
        // also frees the line's layout space, unlike INVISIBLE.
        errorView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    //设置输入框文本
    public EmailSetDialog setInputText(String text) {
        inputText = text;
        // Before creation only the field is stored, and onDialogCreated applies it later.
        // Afterwards the view is updated at once.
        if (inputView != null) {
            inputView.setText(inputText);
            inputView.setSelection(TextUtils.isEmpty(inputText) ? 0 : inputText.length());
        }
        return this;
    }

    @Override
    public String getMessage() {
        return "a505";
    }

    public EmailSetDialog setCancelText(String text) {
        this.cancelText = text;
        return this;
    }

    public EmailSetDialog setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public EmailSetDialog setOkListener(View.OnClickListener listener) {
        this.okListener = listener;
        return this;
    }
}
