/*
 * Shows one cache entry's title, size label and formatted path, and offers clean, open path, add
 * to or remove from the white list, and finish through IJunkDetailDialogAction, reporting every
 * choice under page "2005". isClickAddWhiteList tracks whether the entry was added in this dialog,
 * and isClickFinish records the finish click. When the dialog leaves the window after an add with
 * no finish, onDetachedFromWindow calls removeWhiteList to undo it. The item and action setters
 * must be called before the first show, because onCreate fills the views once.
 */
package com.smart.cleaner.junk.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.junk.ColorResourceIds;
import com.smart.cleaner.junk.JunkDrawableRes;
import com.smart.cleaner.junk.JunkLayoutRes;
import com.smart.cleaner.junk.JunkStyleRes;
import com.smart.cleaner.junk.JunkViewIds;
import com.smart.cleaner.junk.StringResourceIds;
import com.smart.cleaner.junk.autoclean.FileCleaner;
import com.smart.cleaner.junk.config.FileDeleter.JunkLog;
import com.smart.cleaner.junk.engine.bean.JunkChildModel;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.ResourceUtil;

public class JunkDetailDialog extends Dialog implements View.OnClickListener {

    // 直接清理垃圾的
    private TextView mTextTitle;
    private TextView mTextSize;
    private TextView mTextPath;
    private TextView mTextSuggest;

    // 按钮
    private TextView mTextCancel;
    private TextView mTextAddToList;
    private View mBtnCancel;
    private View mBtnClean;
    private View mBtnFinish;
    /**
     * The entry shown by initView; it is cleared on detach, after which the add click skips its
     * log call.
     */
    private JunkChildModel mSubChildType;
    /**
     * Receives the user's choices; while it is null, clicks only report events and dismiss, and no
     * undo happens on detach.
     */
    private IJunkDetailDialogAction mDialogAction;

    private LinearLayout dialog_button_panel;

    private Window mWindow;

    /**
     * True after a successful add and false again after a successful removal, so it shows the
     * current state, not just that the button was clicked.
     */
    private boolean isClickAddWhiteList;

    /**
     * Set only by the finish button while an action is set; it keeps onDetachedFromWindow from
     * undoing the add.
     */
    private boolean isClickFinish;

    //pageEntry
    private Entrys mEntrys;

    /**
     * Unlike the other dialog, no context field is kept; getContext serves the width calculation.
     */
    public JunkDetailDialog(Context context, Entrys mEntrys) {
        super(context, JunkStyleRes.Junk_AlertDialogTheme);
        this.mEntrys = mEntrys;
    }

    /**
     * joinWhiteList and removeWhiteList return whether they succeeded, and the buttons swap state
     * only on true.
     */
    public interface IJunkDetailDialogAction {
        void clean();

        boolean joinWhiteList();

        boolean removeWhiteList();

        void openPath();

        void finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(JunkLayoutRes.junk_dialog_junk_detail);
        mWindow = getWindow();
        View decorView = mWindow.getDecorView();
        if (decorView != null) {
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = mWindow.getAttributes();
            if (attributes != null) {
                // Width is about 94.4% of the screen width, e.g. 1000 px gives 944.
                attributes.width = (int) (DensityUtils.getScreenWidth(getContext()) * 0.9444444F);
            }
        }
        setCanceledOnTouchOutside(true);
        mTextTitle = (TextView) findViewById(JunkViewIds.junk_dialog_title_text);
        mTextSuggest = (TextView) findViewById(JunkViewIds.junk_suggest_tip);
        mTextSize = (TextView) findViewById(JunkViewIds.junk_dialog_size);
        mTextPath = (TextView) findViewById(JunkViewIds.junk_dialog_path);
        mTextAddToList = (TextView) findViewById(JunkViewIds.add_white_list);
        mTextCancel = (TextView) findViewById(JunkViewIds.cancel_white_list);
        mBtnCancel = findViewById(JunkViewIds.dialog_junk_cancel);
        mBtnClean = findViewById(JunkViewIds.dialog_junk_clean);
        mBtnFinish = findViewById(JunkViewIds.junk_dialog_finish);
        dialog_button_panel = (LinearLayout) findViewById(JunkViewIds.dialog_button_panel);

        mTextAddToList.setOnClickListener(this);
        mTextCancel.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mBtnClean.setOnClickListener(this);
        mBtnFinish.setOnClickListener(this);
        // Clicking the path text asks the action to open that path.
        mTextPath.setOnClickListener(this);

        initView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 加入白名单后未点击完成，关闭时撤销
        if (isClickAddWhiteList && !isClickFinish) {
            if (mDialogAction != null) {
                mDialogAction.removeWhiteList();
            }
        }
        // Cleared only after the undo check above, which needs the action still set.
        mDialogAction = null;
        mSubChildType = null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == JunkViewIds.add_white_list) {
            if (mDialogAction != null) {
                // The button state and isClickAddWhiteList change only when joining succeeds; the
                // event is reported regardless.
                if (mDialogAction.joinWhiteList()) {
                    addSuccessWhiteList();
                }
            }

            PageEvent pageEvent = new PageEvent(getEntry(), "2005", "2", "2", "114");
            DataReporter.getInstance().report(pageEvent);

            // Logged only while the item is still set when this button is clicked.
            if (mSubChildType != null) {
                // Logs the entry's cacheInfo and index under code "2".
                JunkLog.log("2", mSubChildType.cacheInfo, mSubChildType.index);
            }

        } else if (id == JunkViewIds.cancel_white_list) {
            if (mDialogAction != null) {
                // A successful removal clears isClickAddWhiteList, so closing afterwards undoes
                // nothing.
                if (mDialogAction.removeWhiteList()) {
                    removeSuccessWhiteList();
                }
            }

            PageEvent pageEvent = new PageEvent(getEntry(), "2005", "5", "2");
            DataReporter.getInstance().report(pageEvent);

        } else if (id == JunkViewIds.junk_dialog_path) {
            if (mDialogAction != null) {
                mDialogAction.openPath();
            }

            PageEvent pageEvent = new PageEvent(getEntry(), "2005", "3", "2");
            DataReporter.getInstance().report(pageEvent);

        } else if (id == JunkViewIds.dialog_junk_cancel) {
            // Reported before dismiss; no action is called, so any earlier add is undone on detach
            // unless finish was pressed.
            PageEvent pageEvent = new PageEvent(getEntry(), "2005", "4", "2");
            DataReporter.getInstance().report(pageEvent);

            dismiss();

        } else if (id == JunkViewIds.dialog_junk_clean) {
            if (mDialogAction != null) {
                mDialogAction.clean();
            }

            PageEvent pageEvent = new PageEvent(getEntry(), "2005", "1", "2");
            DataReporter.getInstance().report(pageEvent);

            dismiss();
        } else if (id == JunkViewIds.junk_dialog_finish) {

            if (mDialogAction != null) {
                // Set before finish runs and before dismiss, so the detach that follows sees it
                // and keeps the entry on the white list.
                isClickFinish = true;
                mDialogAction.finish();
            }

            PageEvent pageEvent = new PageEvent(getEntry(), "2005", "6", "2");
            DataReporter.getInstance().report(pageEvent);

            dismiss();
        }
    }

    /**
     * Returns with layout defaults and no show event if no entry was set before the first show.
     */
    private void initView() {
        if (mSubChildType == null) {
            return;
        }

        mTextTitle.setText(mSubChildType.title);
        mTextSuggest.setText(ResourceUtil.getStringOrEmpty(StringResourceIds.junk_white_list_prompt));
        // The size line is the size label followed by the entry's path field; the path line is
        // two-colored HTML made from the path label and FileCleaner.formatPath(packageName).
        mTextSize.setText(ResourceUtil.getStringOrEmpty(StringResourceIds.junk_white_list_size)
                + mSubChildType.path);

        mTextPath.setText(Html.fromHtml(this.setHtmlText(
                ResourceUtil.getStringOrEmpty(StringResourceIds.junk_white_list_path),
                FileCleaner.formatPath(mSubChildType.packageName))));

        // Reports the show event for page 2005 with code "110".
        PageEvent pageEvent = new PageEvent(getEntry(), "2005", "", "1", "110");
        DataReporter.getInstance().report(pageEvent);
    }

    public void setmSubChildType(JunkChildModel type) {
        this.mSubChildType = type;
    }

    public void setmDialogAction(IJunkDetailDialogAction action) {
        this.mDialogAction = action;
    }

    /**
     * Sets the flag first, marking an add that detach must undo unless finish is clicked.
     */
    private void addSuccessWhiteList() {

        isClickAddWhiteList = true;

        mTextCancel.setVisibility(View.VISIBLE);
        mBtnClean.setVisibility(View.GONE);
        mBtnCancel.setVisibility(View.GONE);

        mBtnFinish.setVisibility(View.VISIBLE);
        mTextAddToList.setText(ResourceUtil.getStringOrEmpty(StringResourceIds.junk_has_add_white_list));
        mTextAddToList.setTextColor(ResourceUtil.getColor(ColorResourceIds.junk_dialog_text_add_white_list));

        Drawable mIcon = ResourceUtil.getDrawable(JunkDrawableRes.junk_dialog_junk_finish);
        mIcon.setBounds(0, 0, mIcon.getMinimumWidth(), mIcon.getMinimumHeight());
        mTextAddToList.setCompoundDrawables(mIcon, null, null, null);

        mTextAddToList.setEnabled(false);
    }

    private void removeSuccessWhiteList() {

        // Cleared so that closing after a removal does not call removeWhiteList again.
        isClickAddWhiteList = false;

        mTextCancel.setVisibility(View.GONE);
        mBtnClean.setVisibility(View.VISIBLE);
        mBtnCancel.setVisibility(View.VISIBLE);

        mBtnFinish.setVisibility(View.GONE);

        mTextAddToList.setText(ResourceUtil.getStringOrEmpty(StringResourceIds.junk_add_white_list));
        mTextAddToList.setTextColor(ResourceUtil.getColorStateList(ColorResourceIds.junk_dialog_text));
        Drawable mIcon = ResourceUtil.getDrawable(JunkDrawableRes.junk_add_white_list);
        mIcon.setBounds(0, 0, mIcon.getMinimumWidth(), mIcon.getMinimumHeight());
        mTextAddToList.setCompoundDrawables(mIcon, null, null, null);

        mTextAddToList.setEnabled(true);
    }

    /**
     * Wraps text1 plus a space in one font tag and text2 in another, each colored by the
     * resource's int value; for text1 "Path:" and text2 "/a" the body is <font color=N1>Path:
     * </font><font color=N2>/a</font>.
     */
    public String setHtmlText(String text1, String text2) {
        int color1 = ResourceUtil.getColor(ColorResourceIds.junk_text_white);
        int color2 = ResourceUtil.getColor(ColorResourceIds.junk_dialog_text);
        return "<html><body>" + "<font color=" + color1 + ">" + text1 + " " + "</font>" +
                "<font color=" +
                color2 + ">" + text2 + "</font>" + "</body></html>";
    }

    /**
     * 数据汇报
     */
    public String getEntry() {
        // A null entry object reports an empty entry in every event.
        if (mEntrys == null) {
            return "";
        }
        return mEntrys.pageEntry;
    }

}
