/*
 * Shows a confirmation dialog with a title, a suggestion text and cancel and OK buttons, sized to
 * 80% of the screen width. Callers set the suggestion text, the OK label and an IJunkDialogAction
 * before showing it, and onCreate binds the views and copies that text in. Either button notifies
 * the action, if one is set, and then dismisses the dialog. The action reference is dropped when
 * the window detaches.
 */
package com.smart.cleaner.junk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.smart.cleaner.junk.JunkLayoutRes;
import com.smart.cleaner.junk.JunkStyleRes;
import com.smart.cleaner.junk.JunkViewIds;
import com.smart.cleaner.util.DensityUtils;

/**
 * 公用dialog实现
 */
public class JunkDialog extends Dialog implements View.OnClickListener {

    /**
     * Callback for the two buttons: cancle runs for the cancel button and ok for the OK button,
     * each just before the dialog dismisses.
     */
    public interface IJunkDialogAction {
        void cancle();
        void ok();
    }

    private TextView mTextTitle;
    private TextView mTextSuggest;
    private Button mBtnCancel;
    private Button mBtnOk;

    /**
     * Text held until onCreate; a null or empty value leaves the layout's own text in place.
     */
    private String mTitleStr;
    private String mSuggestStr;
    private String mOkStr;

    private IJunkDialogAction mDialogAction;

    private Window mWindow; // 当前window

    public JunkDialog(Context context) {
        super(context, JunkStyleRes.Junk_AlertDialogTheme);
    }

    /**
     * Runs only from onCreate, which a Dialog calls once, so setters used after the first show do
     * not change the visible text.
     */
    private void initView() {
        if (!TextUtils.isEmpty(mTitleStr)) {
            mTextTitle.setText(mTitleStr);
        }
        if (!TextUtils.isEmpty(mSuggestStr)) {
            mTextSuggest.setText(mSuggestStr);
        }
        if (!TextUtils.isEmpty(mOkStr)) {
            mBtnOk.setText(mOkStr);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The listener is called before dismiss, and with no listener the button still closes the
        // dialog.
        if (id == JunkViewIds.dialog_junk_cancel) {
            if (mDialogAction != null) {
                mDialogAction.cancle();
            }
            dismiss();
        } else if (id == JunkViewIds.dialog_junk_ok) {
            if (mDialogAction != null) {
                mDialogAction.ok();
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(JunkLayoutRes.junk_dialog_junk);

        mWindow = getWindow();
        View decorView = mWindow.getDecorView();
        if (decorView != null) {
            // Zeroing the decor padding lets the computed width apply edge to edge; a 1080 px wide
            // screen gives 1080 * 8.0 / 10.0 = 864 px.
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = mWindow.getAttributes();
            if (params != null) {
                // 宽度为屏幕的80%
                params.width = (int) ((double) DensityUtils.getScreenWidth(getContext()) * 8.0 / 10.0);
            }
        }

        // A cancel by an outside touch never reaches onClick, so neither callback runs then.
        setCanceledOnTouchOutside(true); // 点击dialog之外关闭dialog

        mTextTitle = findViewById(JunkViewIds.junk_dialog_title_text);
        mTextSuggest = findViewById(JunkViewIds.junk_suggest_tip);
        mBtnCancel = findViewById(JunkViewIds.dialog_junk_cancel);
        mBtnOk = findViewById(JunkViewIds.dialog_junk_ok);

        if (!TextUtils.isEmpty(mOkStr)) {
            mBtnOk.setText(mOkStr);
        }

        mBtnCancel.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);

        initView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A dialog shown again after this needs setmDialogAction called again, or its buttons will
        // only dismiss.
        mDialogAction = null;
    }

    public void setmDialogAction(IJunkDialogAction dialogAction) {
        this.mDialogAction = dialogAction;
    }

    public void setSuggestStr(String suggestStr) {
        this.mSuggestStr = suggestStr;
    }

    public void setOkStr(String okStr) {
        this.mOkStr = okStr;
    }
}
