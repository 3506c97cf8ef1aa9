/*
 * Shows the details of one APK junk item: its title, size, version, file date, path, icon and
 * install state. From the dialog the user can delete the item, open its path, install it, or add
 * it to or remove it from a white list. These actions are passed to an IJunkApkUselessDialogAction
 * callback, and each step is reported through DataReporter with the page entry from Entrys. The
 * item and callback must be set before the dialog is shown, because onCreate builds the views from
 * them once. resetApkInfo rewrites the APK model's install state against the installed package
 * before the install label is chosen. Detaching clears the context, item and callback.
 */
package com.smart.cleaner.junk.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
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
import com.smart.cleaner.junk.autoclean.FileCleaner;
import com.smart.cleaner.junk.engine.bean.APKModel;
import com.smart.cleaner.junk.engine.bean.JunkChildItem;
import com.smart.cleaner.junk.ColorResourceIds;
import com.smart.cleaner.junk.JunkDrawableRes;
import com.smart.cleaner.junk.JunkViewIds;
import com.smart.cleaner.junk.JunkLayoutRes;
import com.smart.cleaner.junk.StringResourceIds;
import com.smart.cleaner.junk.JunkStyleRes;
import com.smart.cleaner.junk.config.FileDeleter.JunkLog;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.ToastUtil2;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.DateUtil;
import com.smart.cleaner.util.PackageUtils;
import com.smart.cleaner.util.imageloader.IconLoader;
import com.smart.cleaner.util.DensityUtils;

import java.io.File;

public class JunkApkUselessDialog extends Dialog implements View.OnClickListener {
    /**
     * Item shown by the dialog; its apkHolder must hold an APKModel, because initView and the
     * install and path helpers read that model without checking for null.
     */
    private JunkChildItem mJunkChildType;
    private Window mWindow;
    /**
     * Kept apart from getContext() so it can be cleared on detach; resetApkInfo returns early once
     * it is null.
     */
    private Context mContext;
    /**
     * Supplies the page entry sent with every reported event; may be null.
     */
    private Entrys mEntrys;

    private ImageView mImageicon;
    private ImageView mSmallIcon;
    private TextView mTextTitle;
    private TextView mTextSize;
    private TextView mTextVersion;
    private TextView mTextDate;
    private TextView mTextPath;
    private TextView mTextInstall;
    private TextView mBtnCancel;
    private TextView mBtnClean;
    private TextView addWhiteList;
    private TextView cancelWhiteList;
    private TextView junkDialogFinish;
    private LinearLayout dialogButtonPanel;

    private IJunkApkUselessDialogAction mDialogAction;

    public JunkApkUselessDialog(Context context, Entrys entrys) {
        super(context, JunkStyleRes.Junk_AlertDialogTheme);
        mContext = context;
        mEntrys = entrys;
    }

    /**
     * Puts the dialog into its whitelisted state: the undo link and Finish button appear, Delete
     * and Cancel hide, and the add link becomes a disabled label with a check icon.
     */
    private void addSuccessWhiteList() {
        cancelWhiteList.setVisibility(View.VISIBLE);
        mBtnClean.setVisibility(View.GONE);
        mBtnCancel.setVisibility(View.GONE);
        junkDialogFinish.setVisibility(View.VISIBLE);
        addWhiteList.setText(ResourceUtil.getStringOrEmpty(StringResourceIds.junk_has_add_white_list));
        addWhiteList.setTextColor(ResourceUtil.getColor(ColorResourceIds.junk_dialog_text_add_white_list));
        Drawable checkDrawable = ResourceUtil.getDrawable(JunkDrawableRes.junk_dialog_junk_finish);
        // setCompoundDrawables draws nothing for a drawable without bounds, so it is sized to its
        // minimum dimensions first.
        checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());
        addWhiteList.setCompoundDrawables(checkDrawable, null, null, null);
        addWhiteList.setEnabled(false);
    }

    /**
     * Picks the icon source in this order: the APKModel, then the item's icon resource id, then
     * its package name. If none of these is present, the ImageView keeps its current image.
     */
    private void getAppImage(JunkChildItem childType, ImageView imageView) {
        APKModel apkModel = childType.apkHolder.getApkModel();
        if (apkModel != null) {
            // type 4: load the icon from the APK file itself
            if (apkModel.type == 4) {
                IconLoader.getInstance().display(imageView, apkModel.getApkPath(), false);
            } else {
                IconLoader.getInstance().display(imageView, apkModel.getPackageName(), true);
            }
        } else {
            int resid = childType.iconResId;
            if (resid != 0) {
                imageView.setImageResource(resid);
            } else {
                if (!TextUtils.isEmpty(childType.packageName)) {
                    // App packageName
                    IconLoader.getInstance().display(imageView, childType.packageName, true);
                }
            }
        }
    }

    private void initView() {
        // With no item set, the views keep their layout defaults and no display event is reported.
        if (mJunkChildType == null) {
            return;
        }

        mTextTitle.setText(mJunkChildType.title);
        String strSize = ResourceUtil.getStringOrEmpty(StringResourceIds.junk_white_list_size);
        String strPath = ResourceUtil.getStringOrEmpty(StringResourceIds.junk_white_list_path);
        String strVersion = ResourceUtil.getStringOrEmpty(StringResourceIds.junk_white_list_version);
        String strDate = ResourceUtil.getStringOrEmpty(StringResourceIds.junk_white_list_date);

        String apkPkgPath = mJunkChildType.apkHolder.getApkModel().getApkPath();

        mTextSize.setText(strSize + mJunkChildType.size);
        mTextVersion.setText(strVersion + mJunkChildType.apkHolder.getApkModel().getVersionName());

        File file = new File(apkPkgPath);
        // The date row is filled only while the APK file still exists; otherwise it keeps the
        // layout's text.
        if (file.exists()) {
            mTextDate.setText(strDate + DateUtil.formatDay(file.lastModified()));
        }
        // The label and the path formatted by FileCleaner.formatPath are shown as HTML in two
        // colors.
        mTextPath.setText(Html.fromHtml(setHtmlText(strPath, FileCleaner.formatPath(apkPkgPath))));

        getAppImage(mJunkChildType, mImageicon);
        // Must run before the install state is read below, so the switch sees a state recomputed
        // against the installed package.
        resetApkInfo();

        // 0: not installed, 2: installed but older, otherwise: already installed
        int appInstallState = mJunkChildType.apkHolder.getApkModel().getInstallState();
        // States 0 and 2 show the small icon and keep the label enabled so it can start the
        // install. Every other state shows the already-installed text and disables the label, so
        // it no longer receives clicks.
        switch (appInstallState) {
            case 0:
                mTextInstall.setVisibility(View.VISIBLE);
                mSmallIcon.setVisibility(View.VISIBLE);
                mTextInstall.setText(ResourceUtil.getStringOrEmpty(StringResourceIds.junk_dialog_install));
                break;
            default:
                mTextInstall.setVisibility(View.VISIBLE);
                mTextInstall.setText(ResourceUtil.getStringOrEmpty(StringResourceIds.junk_dialog_install_already));
                mTextInstall.setEnabled(false);
                break;
            case 2:
                mTextInstall.setVisibility(View.VISIBLE);
                mSmallIcon.setVisibility(View.VISIBLE);
                mTextInstall.setText(ResourceUtil.getStringOrEmpty(StringResourceIds.junk_dialog_install_upgrade));
                break;
        }

        //报点
        DataReporter.getInstance().report(new PageEvent(getEntry(), "2008", "1", "1", "110")); //展示弹窗
    }

    /**
     * Reverses addSuccessWhiteList: Delete and Cancel return, and the add link is enabled again
     * with its normal color list and icon.
     */
    private void removeSuccessWhiteList() {
        cancelWhiteList.setVisibility(View.GONE);
        mBtnClean.setVisibility(View.VISIBLE);
        mBtnCancel.setVisibility(View.VISIBLE);
        junkDialogFinish.setVisibility(View.GONE);
        addWhiteList.setText(ResourceUtil.getStringOrEmpty(StringResourceIds.junk_add_junk_white_list));
        addWhiteList.setTextColor(ResourceUtil.getColorStateList(ColorResourceIds.junk_dialog_text));
        Drawable checkDrawable = ResourceUtil.getDrawable(JunkDrawableRes.junk_add_white_list);
        checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());
        addWhiteList.setCompoundDrawables(checkDrawable, null, null, null);
        addWhiteList.setEnabled(true);
    }

    /**
     * Recomputes the APK's install state from the installed package of the same name. The state is
     * left unchanged when there is no context, no package name or no installed package. Version
     * codes decide first, and only equal codes fall back to a case-insensitive comparison of
     * version names, with null names treated as empty.
     */
    private void resetApkInfo() {
        APKModel apkModel = mJunkChildType.apkHolder.getApkModel();
        String apkPkg = apkModel.getPackageName();
        if (mContext == null) {
            return;
        }

        if (TextUtils.isEmpty(apkPkg)) {
            return;
        }

        PackageInfo pkgInfo = PackageUtils.getPackageInfo(mContext, apkPkg);
        if (pkgInfo == null) {
            return;
        }
        apkModel.getInstallState();

        // For example, APK code 12 against installed code 10 gives state 2. With equal codes,
        // names "1.2" and "1.2" give state 1, and "1.2" against "1.3" gives state 0.
        if ((apkModel.getVersionCode() < pkgInfo.versionCode)) {
            apkModel.setInstallState(0);
        } else if ((apkModel.getVersionCode() > pkgInfo.versionCode)) {
            apkModel.setInstallState(2);
        } else {
            String apkVersionName = apkModel.getVersionName() == null ? "" : apkModel.getVersionName();
            String pkgVersionName = pkgInfo.versionName == null ? "" : pkgInfo.versionName;
            if (apkVersionName.compareToIgnoreCase(pkgVersionName) == 0) {
                apkModel.setInstallState(1);
            } else if (apkVersionName.compareToIgnoreCase(pkgVersionName) < 0) {
                apkModel.setInstallState(0);
            } else {
                apkModel.setInstallState(2);
            }
        }
    }

    /**
     * If the installed package has the same version code as the APK, shows a toast and stops.
     * Otherwise, if the file still exists, it is opened with the package-archive MIME type so the
     * system installer handles it. If the file is gone, nothing happens.
     */
    private void startApkModel() {
        String packageName = mJunkChildType.apkHolder.getApkModel().getPackageName();

        if (mContext != null && !TextUtils.isEmpty(packageName)) {
            PackageInfo packageInfo = PackageUtils.getPackageInfo(mContext, packageName);

            if (packageInfo != null) {
                if (mJunkChildType.apkHolder.getApkModel().getVersionCode() == packageInfo.versionCode) {
                    ToastUtil2.showToast(
                            ResourceUtil
                                    .getStringOrEmpty(StringResourceIds
                                            .junk_dialog_install_already));
                    return;
                }
            }
        }

        File file = new File(mJunkChildType.apkHolder.getApkModel().getApkPath());
        if (!file.exists()) {
            return;
        }

        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // mContext is a plain Context, and starting an activity from a context that is not an
        // Activity needs this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtil.startActivitySafely(mContext, intent);
    }

    /**
     * Returns an empty string when no Entrys was given; otherwise returns its pageEntry as stored.
     */
    public String getEntry() {
        if (mEntrys == null) {
            return "";
        }
        return mEntrys.pageEntry;
    }

    @Override
    public void onClick(View v) {
        // Only Delete, Cancel and Finish dismiss the dialog; the white-list, path and install
        // actions keep it open so the user can see the new state.
        int id = v.getId();
        if (id == JunkViewIds.add_white_list) {// add to white list
            if (mDialogAction != null) {
                // The dialog switches to its whitelisted look only when the callback reports
                // success. The event is reported and the APK logged either way, and the log step
                // is skipped once the item has been cleared on detach.
                boolean b = mDialogAction.joinWhiteList();
                if (b) {
                    addSuccessWhiteList();
                }
            }
            DataReporter.getInstance().report(new PageEvent(getEntry(), "2008", "2", "2", "114"));//删除弹窗中加白名单
            if (mJunkChildType != null) {
                JunkLog.log("2", mJunkChildType.apkHolder.getApkModel());
            }

        } else if (id == JunkViewIds.dialog_junk_cancel) {
            DataReporter.getInstance().report(new PageEvent(getEntry(), "2008", "4", "2"));//点击取消
            dismiss();
        } else if (id == JunkViewIds.dialog_junk_clean) {
            if (mDialogAction != null) {
                // The callback is expected to do the deletion; the dialog only reports the click
                // and closes.
                mDialogAction.clean();
            }
            DataReporter.getInstance().report(new PageEvent(getEntry(), "2008", "1", "2"));//点击删除按钮
            dismiss();
        } else if (id == JunkViewIds.apk_path) {
            if (mDialogAction != null) {
                mDialogAction.openPath();
            }
            DataReporter.getInstance().report(new PageEvent(getEntry(), "2008", "3", "2"));//删除弹窗中点击了APK路径
        } else if (id == JunkViewIds.dialog_title_right_text) {
            // Can only be reached while the install label is enabled, which means install states 0
            // and 2.
            startApkModel();
        } else if (id == JunkViewIds.cancel_white_list) {
            // remove from white list
            if (mDialogAction != null) {
                // Mirrors the add branch: the dialog reverts only on a true return, and the report
                // is sent regardless.
                boolean b = mDialogAction.removeWhiteList();
                if (b) {
                    removeSuccessWhiteList();
                }
            }

            DataReporter.getInstance().report(new PageEvent(getEntry(), "2008", "5", "2"));//在删除弹窗中点击取消加白名单
        } else if (id == JunkViewIds.junk_dialog_finish) {
            if (mDialogAction != null) {
                mDialogAction.finish();
            }
            DataReporter.getInstance().report(new PageEvent(getEntry(), "2008", "6", "2")); //点击加白名单成功弹窗的完成按钮
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(JunkLayoutRes.junk_dialog_useless_apk);
        mWindow = getWindow();
        View window = mWindow.getDecorView();
        if (window != null) {
            window.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams windowParams = mWindow.getAttributes();
            if (windowParams != null) {
                // The width is about 94% of the screen width, and the zeroed decor padding lets
                // the content fill it.
                windowParams.width = (int) (DensityUtils.getScreenWidth(getContext()) * 0.9444444F);
            }
        }

        // Touching outside closes the dialog without calling the callback or reporting the cancel
        // event.
        setCanceledOnTouchOutside(true);

        // init
        mImageicon = (ImageView) findViewById(JunkViewIds.dialog_title_icon);
        mSmallIcon = (ImageView) findViewById(JunkViewIds.dialog_title_right_image);
        mTextTitle = (TextView) findViewById(JunkViewIds.dialog_title_text);
        mTextSize = (TextView) findViewById(JunkViewIds.apk_size);
        mTextVersion = (TextView) findViewById(JunkViewIds.apk_version);
        mTextDate = (TextView) findViewById(JunkViewIds.apk_date);
        mTextPath = (TextView) findViewById(JunkViewIds.apk_path);
        mTextInstall = (TextView) findViewById(JunkViewIds.dialog_title_right_text);

        mBtnCancel = (TextView) findViewById(JunkViewIds.dialog_junk_cancel);
        mBtnClean = (TextView) findViewById(JunkViewIds.dialog_junk_clean);

        // The install label and small icon start hidden; initView shows them according to the
        // install state.
        mTextInstall.setVisibility(View.GONE);
        mSmallIcon.setVisibility(View.GONE);

        addWhiteList = (TextView) findViewById(JunkViewIds.add_white_list);
        cancelWhiteList = (TextView) findViewById(JunkViewIds.cancel_white_list);
        junkDialogFinish = (TextView) findViewById(JunkViewIds.junk_dialog_finish);
        dialogButtonPanel = (LinearLayout) findViewById(JunkViewIds.dialog_button_panel);
        // init complete

        mBtnCancel.setOnClickListener(this);
        mBtnClean.setOnClickListener(this);
        mTextPath.setOnClickListener(this);
        mTextInstall.setOnClickListener(this);

        addWhiteList.setOnClickListener(this);
        cancelWhiteList.setOnClickListener(this);
        junkDialogFinish.setOnClickListener(this);

        // Needs every view found above, since initView writes into them.
        initView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detach, clicks skip the callbacks, the white-list log is skipped, and resetApkInfo
        // returns early.
        mContext = null;
        mDialogAction = null;
        mJunkChildType = null;
    }

    /**
     * Builds the HTML for a label and value line: the title in one color and the content in
     * another, each color passed as the raw int from ResourceUtil.getColor. Both strings go into
     * the markup unescaped, so any HTML characters in them are parsed by Html.fromHtml.
     */
    public String setHtmlText(String title, String content) {
        int titleColor = ResourceUtil.getColor(ColorResourceIds.junk_text_white);
        int contentColor = ResourceUtil.getColor(ColorResourceIds.junk_dialog_text);
        return "<html><body><font color=" + titleColor + ">" + title + " </font>"
                + "<font color=" + contentColor + ">" + content + "</font></body></html>";
    }

    public void setmDialogAction(IJunkApkUselessDialogAction mDialogAction) {
        this.mDialogAction = mDialogAction;
    }

    /**
     * Must be called before show, because onCreate reads the item only once.
     */
    public void setmJunkChildType(JunkChildItem mJunkChildType) {
        this.mJunkChildType = mJunkChildType;
    }

    /**
     * Callbacks for the dialog actions. The two white-list methods return true on success, and
     * only then does the dialog change its white-list look.
     */
    public interface IJunkApkUselessDialogAction {
        void clean();

        void openPath();

        boolean removeWhiteList();

        boolean joinWhiteList();

        void finish();
    }
}
