/*
 * Shows a confirmation dialog with a junk size, an optional title, a suggestion line rendered from
 * HTML and an OK button whose text and color can be changed. Callers fill the fields through the
 * setters and then show the dialog, and onCreate copies those values into the views once. OK and
 * Cancel clicks go to the IJunkDialogAction callback and then dismiss the dialog. A click on the
 * suggestion text goes to IJunkDialogSuggestAction and leaves the dialog open. The action callback
 * is dropped once the dialog leaves its window.
 */
package com.smart.cleaner.junk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.smart.cleaner.junk.ColorResourceIds;
import com.smart.cleaner.junk.JunkStyleRes;
import com.smart.cleaner.junk.JunkLayoutRes;
import com.smart.cleaner.junk.JunkViewIds;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.ResourceUtil;

public class JunkAdvancedSizeDialog extends Dialog implements View.OnClickListener {
    private String mTitleStr;
    private String mOkStr;
    /**
     * Color resource id that is resolved with ResourceUtil.getColor only when the views are built;
     * it defaults to the normal OK-button background color.
     */
    private int mBtnOkColor = ColorResourceIds.junk_dialog_ok_btn_bg_normal;
    private String mJunkSize;
    private String mSuggestStr;

    private Window mWindow;
    private TextView mTextTitle;
    private TextView mTextSuggest;
    private TextView mTextJunkSize;
    private Button mBtnCancel;
    private Button mBtnOk;

    private IJunkDialogAction mDialogAction;
    private IJunkDialogSuggestAction mSuggestAction;

    public JunkAdvancedSizeDialog(Context context) {
        super(context, JunkStyleRes.Junk_AlertDialogTheme);
    }

    /**
     * Runs only from onCreate, so values passed to the setters after that don't reach the views.
     * An empty or null string leaves the layout's own text in place, but the OK color has no such
     * check and is always applied.
     */
    private void initView() {
        if (!TextUtils.isEmpty(mTitleStr)) {
            mTextTitle.setText(mTitleStr);
        }

        if (!TextUtils.isEmpty(mSuggestStr)) {
            // The suggestion string is parsed as HTML, so it may carry inline markup.
            mTextSuggest.setText(Html.fromHtml(mSuggestStr));
        }

        if (!TextUtils.isEmpty(mOkStr)) {
            mBtnOk.setText(mOkStr);
        }

        mBtnOk.setTextColor(ResourceUtil.getColor(mBtnOkColor));

        if (!TextUtils.isEmpty(mJunkSize)) {
            mTextJunkSize.setText(mJunkSize);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // OK and Cancel call the callback first and then dismiss the dialog even when no callback
        // is set. The suggestion tip only calls its own callback and keeps the dialog open.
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
        } else if (id == JunkViewIds.junk_suggest_tip) {
            if (mSuggestAction != null) {
                mSuggestAction.onSuggestClick();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(JunkLayoutRes.junk_dialog_junk_advanced_size);
        mWindow = getWindow();
        View window = mWindow.getDecorView();
        if (window != null) {
            window.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams windowParams = mWindow.getAttributes();
            if (windowParams != null) {
                // The dialog width is 80% of the screen width, so a 1080 px screen gives 864 px.
                // Zeroing the decor padding lets the content use that full width.
                windowParams.width = (int) ((double) DensityUtils.getScreenWidth(getContext()) * 8.0D / 10.0D);
            }
        }

        // Touching outside closes the dialog without calling either callback method, because
        // onClick is not involved.
        setCanceledOnTouchOutside(true);

        // init
        mTextTitle = (TextView) findViewById(JunkViewIds.junk_dialog_title_text);
        mTextSuggest = (TextView) findViewById(JunkViewIds.junk_suggest_tip);
        mTextJunkSize = (TextView) findViewById(JunkViewIds.junk_size);
        mBtnCancel = (Button) findViewById(JunkViewIds.dialog_junk_cancel);
        mBtnOk = (Button) findViewById(JunkViewIds.dialog_junk_ok);

        if (!TextUtils.isEmpty(mOkStr)) {
            mBtnOk.setText(mOkStr);
        }

        // init complete

        mBtnCancel.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
        mTextSuggest.setOnClickListener(this);

        // Must come after the findViewById calls above, since initView writes into those views.
        initView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After the dialog detaches, OK and Cancel clicks no longer reach the old callback; the
        // suggest callback is kept.
        mDialogAction = null;
    }

    public void setBtnOkColor(int mBtnOkColor) {
        this.mBtnOkColor = mBtnOkColor;
    }

    public void setJunkSize(String mJunkSize) {
        this.mJunkSize = mJunkSize;
    }

    public void setOkStr(String mOkStr) {
        this.mOkStr = mOkStr;
    }

    public void setSuggestAction(IJunkDialogSuggestAction suggestAction) {
        this.mSuggestAction = suggestAction;
    }

    public void setSuggestStr(String mSuggestStr) {
        this.mSuggestStr = mSuggestStr;
    }

    public void setTitleStr(String mTitleStr) {
        this.mTitleStr = mTitleStr;
    }

    public void setmDialogAction(IJunkDialogAction mDialogAction) {
        this.mDialogAction = mDialogAction;
    }

    /**
     * Callback for the two buttons; each method runs before the dialog dismisses itself.
     */
    public interface IJunkDialogAction {
        void ok();

        void cancle();
    }

    public interface IJunkDialogSuggestAction {
        void onSuggestClick();
    }
}
