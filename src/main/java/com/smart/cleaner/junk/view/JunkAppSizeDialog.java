/*
 * Shows the details of one junk item (name, size, file count or app icon) and lets the user clean
 * it, open its path, add it to or remove it from the white list, or finish. Each choice goes to an
 * IJunkAppSizeDialogAction and is reported as a PageEvent. setmJunkChildType and setmDialogAction
 * must be called before the dialog is first shown, because onCreate runs initView only once. The
 * constructor's flag picks the page id, hides the white-list button for 4, and chooses the icon
 * layout for 4 or 5 or the file-count layout otherwise.
 */
package com.smart.cleaner.junk.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.smart.cleaner.junk.config.FileDeleter.JunkLog;
import com.smart.cleaner.junk.engine.bean.APKModel;
import com.smart.cleaner.junk.engine.bean.JunkChildItem;
import com.smart.cleaner.junk.engine.bean.SdcardRubbishResult;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.StringUtils;
import com.smart.cleaner.util.imageloader.IconLoader;

import java.util.List;

public class JunkAppSizeDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    // 直接清理垃圾的
    private TextView mTextAppName;
    /**
     * Shows the size label followed by the item's size string, joined without a separator.
     */
    private TextView mTextAppSize;
    /**
     * Holds the white-list prompt; it is hidden when flag is 4 or 5.
     */
    private TextView mTextSuggest;
    /**
     * Shows the formatted file count and, when clicked, asks the action to open the path.
     */
    private TextView mTextInclude;
    // 按钮
    private View mBtnCancel;
    private View mBtnClean;

    /**
     * The item shown by initView; onDetachedFromWindow clears it, after which the white-list click
     * skips its log call.
     */
    private JunkChildItem mJunkChildType;

    //图标
    private ImageView mDialogTitleIcon;

    /**
     * Receives the user's choices; while it is null, clicks still report events and dismiss, but
     * no action runs.
     */
    private IJunkAppSizeDialogAction mDialogAction;

    /**
     * Changes text, color, icon and enabled state as the item enters or leaves the white list.
     */
    private TextView addWhiteList;
    private TextView cancelWhiteList;
    private View junkDialogFinish;
    private LinearLayout dialogButtonPanel;

    private Window mWindow;

    /**
     * 1 gives page "2006" and 2 gives page "2007"; 4 hides the add button, and 4 or 5 shows the
     * app icon instead of the file count.
     */
    private int flag;
    //pageEntry
    private Entrys mEntrys;

    public JunkAppSizeDialog(Context context, int flag, Entrys mEntrys) {
        super(context, JunkStyleRes.Junk_AlertDialogTheme);
        mContext = context;
        this.flag = flag;
        this.mEntrys = mEntrys;
    }

    public interface IJunkAppSizeDialogAction {
        void clean();

        void finish();

        void openPath();

        boolean joinWhiteList();

        boolean removeWhiteList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(JunkLayoutRes.junk_app_detail_size);
        // Sets the window's layout width to about 94.4% of the screen width; for example 1000 px
        // gives (int) 944.44 = 944.
        mWindow = getWindow();
        View decorView = mWindow.getDecorView();
        if (decorView != null) {
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = mWindow.getAttributes();
            if (attributes != null) {
                attributes.width = (int) (DensityUtils.getScreenWidth(getContext()) * 0.9444444F);
            }
        }
        // A tap outside the dialog dismisses it without calling any action or reporting an event.
        setCanceledOnTouchOutside(true);
        mTextAppName = (TextView) findViewById(JunkViewIds.junk_app_name_title);
        mTextAppSize = (TextView) findViewById(JunkViewIds.junk_app_size);
        mTextSuggest = (TextView) findViewById(JunkViewIds.junk_suggest_text);
        mTextInclude = (TextView) findViewById(JunkViewIds.include_file_num);
        mBtnCancel = findViewById(JunkViewIds.dialog_app_cancel);
        mBtnClean = findViewById(JunkViewIds.dialog_junk_app_clean);
        mDialogTitleIcon = (ImageView) findViewById(JunkViewIds.dialog_title_icon);

        addWhiteList = (TextView) findViewById(JunkViewIds.add_white_list);

        cancelWhiteList = (TextView) findViewById(JunkViewIds.cancel_white_list);
        junkDialogFinish = findViewById(JunkViewIds.junk_dialog_finish);
        dialogButtonPanel = (LinearLayout) findViewById(JunkViewIds.dialog_button_panel);

        // flag 为 4 时隐藏加入白名单
        if (4 == flag) {
            addWhiteList.setVisibility(View.GONE);
        }

        mTextInclude.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mBtnClean.setOnClickListener(this);
        addWhiteList.setOnClickListener(this);
        cancelWhiteList.setOnClickListener(this);
        junkDialogFinish.setOnClickListener(this);

        // Runs after every view is bound, so initView can fill them; it does nothing if no item
        // was set yet.
        initView();
    }

    @Override
    public void onDetachedFromWindow() {
        // Dropping these references means later clicks reach no action, and the white-list branch
        // skips its log call.
        super.onDetachedFromWindow();
        mContext = null;
        mDialogAction = null;
        mJunkChildType = null;
    }

    @Override
    public void onClick(View v) {
        // Each branch reports a PageEvent with its own action code ("1" clean, "2" add, "3" open
        // path, "4" cancel, "5" remove, "6" finish) and event type "2".
        int id = v.getId();
        if (id == JunkViewIds.dialog_app_cancel) {
            dismiss();
            // Reported after dismiss; getPageid reads only flag, so it still gives the same id.
            PageEvent pageEvent = new PageEvent(getEntry(),getPageid(), "4","2");
            DataReporter.getInstance().report(pageEvent);

        } else if (id == JunkViewIds.dialog_junk_app_clean) {
            if (mDialogAction != null) {
                mDialogAction.clean();
            }

            PageEvent pageEvent = new PageEvent(getEntry(), getPageid(), "1", "2");
            DataReporter.getInstance().report(pageEvent);

            dismiss();

        } else if (id == JunkViewIds.include_file_num) {
            if (mDialogAction != null) {
                mDialogAction.openPath();
            }

            PageEvent pageEvent = new PageEvent(getEntry(), getPageid(), "3", "2");
            DataReporter.getInstance().report(pageEvent);

        } else if (id == JunkViewIds.add_white_list) {
            if (mDialogAction != null) {
                // The buttons change only when the action reports success; the event below is
                // reported either way.
                if (mDialogAction.joinWhiteList()) {
                    addSuccessWhiteList();
                }
            }

            PageEvent pageEvent = new PageEvent(getEntry(), getPageid(), "2", "2", "114");
            DataReporter.getInstance().report(pageEvent);

            // Logged only while the item is still set when this button is clicked.
            if (mJunkChildType != null) {
                // Logs the item's rubbish result and index under code "2", as in the detail
                // dialog.
                JunkLog.log("2", mJunkChildType.junkInfo.getRubbishResult(), mJunkChildType.index);
            }

        } else if (id == JunkViewIds.cancel_white_list) {
            if (mDialogAction != null) {
                // Swaps back to the normal buttons only when removal succeeds.
                if (mDialogAction.removeWhiteList()) {
                    removeSuccessWhiteList();
                }
            }

            PageEvent pageEvent = new PageEvent(getEntry(), getPageid(), "5", "2");
            DataReporter.getInstance().report(pageEvent);

        } else if (id == JunkViewIds.junk_dialog_finish) {
            if (mDialogAction != null) {
                // finish runs before dismiss, so the action sees the dialog still showing.
                mDialogAction.finish();
            }

            PageEvent pageEvent = new PageEvent(getEntry(), getPageid(), "6", "2");
            DataReporter.getInstance().report(pageEvent);

            dismiss();
        }

    }

    /**
     * 页面 2006 和 2007
     * @return the page id.
     */
    private String getPageid() {

        // Any other flag, including 4 and 5, gives an empty id, so those events carry no page and
        // initView sends no extra "3" event.
        if(this.flag == 1){
            return "2006";
        }else if(this.flag == 2){
            return "2007";
        }
        return "";

    }

    /**
     * Fills the views from mJunkChildType; if it is null the layout keeps its defaults and no show
     * event is reported.
     */
    private void initView() {
        if (mJunkChildType == null) {
            return;
        }

        String size = ResourceUtil.getStringOrEmpty(StringResourceIds.junk_white_list_size);

        mTextAppName.setText(mJunkChildType.name);
        mTextSuggest.setText(ResourceUtil.getStringOrEmpty(StringResourceIds.junk_white_list_prompt));

        mTextAppSize.setText(size + mJunkChildType.size);

        // Flags 4 and 5 show an app icon with no prompt or count; other flags show the count and
        // hide the icon.
        if (flag == 4
                || flag == 5) {
            mTextSuggest.setVisibility(View.GONE);
            mTextInclude.setVisibility(View.GONE);
            getAppImage(mJunkChildType,mDialogTitleIcon);
        } else {
            SdcardRubbishResult sdcardRubbishResult = mJunkChildType.junkInfo
                    .getRubbishResult();
            // The total file count is formatted into the include string, e.g. 12 files into the
            // junk_include_junk_file pattern.
            long junkAverage = sdcardRubbishResult.getFileCount();
            List<SdcardRubbishResult.PathInfo> paths = sdcardRubbishResult.getPaths();

            String include = StringUtils.format(
                    ResourceUtil.getStringOrEmpty(StringResourceIds.junk_include_junk_file),
                    junkAverage);
            mTextInclude.setText(include);

            // The count line stays visible only when the path list is empty; any listed path hides
            // it.
            if (paths.size() > 0) {
                mTextInclude.setVisibility(View.GONE);
            }
            mDialogTitleIcon.setVisibility(View.GONE);
        }

        // Every filled dialog reports a show event ("1", "110"); pages 2006 and 2007 each add a
        // "3" event with "116" or "117".
        PageEvent pageEvent = new PageEvent(getEntry(), getPageid(), "", "1", "110");
        DataReporter.getInstance().report(pageEvent);

        if(getPageid().equals("2006")){
            PageEvent pageEvent1 = new PageEvent(getEntry(), getPageid(), "", "3", "116");
            DataReporter.getInstance().report(pageEvent1);
        }
        if(getPageid().equals("2007")){
            PageEvent pageEvent1 = new PageEvent(getEntry(), getPageid(), "", "3", "117");
            DataReporter.getInstance().report(pageEvent1);
        }

    }


    /**
     * Picks the icon source in this order: an APK model (type 4 loads by file path with false,
     * others by package name with true), then a non-zero iconRes, then a non-empty iconPath; with
     * none, the view keeps its layout image.
     */
    private void getAppImage(JunkChildItem junkChildValue, ImageView imageView) {

        APKModel apkModel = junkChildValue.junkInfo.getApkModel();

        if (apkModel != null) {

            if (apkModel.type == 4) {
                IconLoader.getInstance().display(imageView, apkModel.getPath(), false);
            } else {
                IconLoader.getInstance().display(imageView, apkModel.getPackageName(), true);
            }

        } else if (junkChildValue.iconRes != 0) {
            imageView.setImageResource(junkChildValue.iconRes);
        } else if (!TextUtils.isEmpty(junkChildValue.iconPath)) {
            IconLoader.getInstance().display(imageView, junkChildValue.iconPath, true);
        }

    }

    /**
     * Must be called before the first show, since initView reads it only from onCreate.
     */
    public void setmJunkChildType(JunkChildItem mJunkChildType) {
        this.mJunkChildType = mJunkChildType;
    }

    public void setmDialogAction(IJunkAppSizeDialogAction action) {
        this.mDialogAction = action;
    }


    /**
     * Switches to the added state: clean and cancel hide, remove and finish appear, and the add
     * button is disabled with the done text, color and icon.
     */
    private void addSuccessWhiteList() {

        cancelWhiteList.setVisibility(View.VISIBLE);
        mBtnClean.setVisibility(View.GONE);
        mBtnCancel.setVisibility(View.GONE);

        junkDialogFinish.setVisibility(View.VISIBLE);
        addWhiteList.setText(ResourceUtil.getStringOrEmpty(StringResourceIds.junk_has_add_white_list));
        addWhiteList.setTextColor(ResourceUtil.getColor(ColorResourceIds.junk_dialog_text_add_white_list));

        Drawable mIcon = ResourceUtil.getDrawable(JunkDrawableRes.junk_dialog_junk_finish);
        // setCompoundDrawables draws a drawable only within bounds already set, so the bounds are
        // sized to the icon's minimum size.
        mIcon.setBounds(0, 0, mIcon.getMinimumWidth(), mIcon.getMinimumHeight());
        addWhiteList.setCompoundDrawables(mIcon, null, null, null);

        addWhiteList.setEnabled(false);
    }

    /**
     * Undoes addSuccessWhiteList, bringing back clean and cancel, hiding remove and finish, and
     * re-enabling the add button with its first text, color and icon.
     */
    private void removeSuccessWhiteList() {
        cancelWhiteList.setVisibility(View.GONE);
        mBtnClean.setVisibility(View.VISIBLE);
        mBtnCancel.setVisibility(View.VISIBLE);

        junkDialogFinish.setVisibility(View.GONE);

        addWhiteList.setText(
                ResourceUtil.getStringOrEmpty(StringResourceIds.junk_title_activity_boost_add_white_list));
        addWhiteList.setTextColor(ResourceUtil.getColorStateList(ColorResourceIds.junk_dialog_text));
        Drawable mIcon = ResourceUtil.getDrawable(JunkDrawableRes.junk_add_white_list);
        mIcon.setBounds(0, 0, mIcon.getMinimumWidth(), mIcon.getMinimumHeight());
        addWhiteList.setCompoundDrawables(mIcon, null, null, null);
        addWhiteList.setEnabled(true);
    }

    /**
     * 数据汇报
     */
    public String getEntry() {
        // No entry object yields an empty string rather than a null entry in events.
        if (mEntrys == null) {
            return "";
        }
        return mEntrys.pageEntry;
    }
}
