/*
 * Shows a dialog that offers to delete files left behind by a removed app, either inside a
 * transparent activity or as a floating window run by a singleton manager. Callers hand in an
 * UninstallRemainInfo. start copies it into intent extras, and the activity then rebuilds an
 * UninstallDataModel from them in handleIntent and shows the clean dialog. UninstallDialogManager
 * instead loads the info straight into a model and either shows a float dialog or deletes the
 * files silently. The model fills the dialog layout, reports events from its close and clean
 * buttons, deletes the chosen paths on a background thread and may follow up with a recommendation
 * dialog. The activity path ends through closeActivity, which finishes the activity. The float
 * path ends through dismissAndReset, which clears the manager's static instance so that the next
 * getInstance call with -1 builds a new manager.
 */
package com.smart.cleaner.junk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.cleaner.appmgr.appmanager.AppManagerBridge;
import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.base.utils.analytics.bean.UninstallEvent;
import app.deviceinfo.AppConfig;
import com.smart.cleaner.junk.scan.DeviceCheck;
import com.smart.cleaner.junk.settings.JunkSettings;
import com.smart.cleaner.junk.bigfile.SizeCountingCallback;
import com.smart.cleaner.junk.view.GenericToast;
import com.smart.cleaner.junk.view.uninstall.BuilderBase;
import com.smart.cleaner.junk.CustomProgressDialog;
import com.smart.cleaner.junk.view.uninstall.DialogStatusInfoc;
import com.smart.cleaner.junk.view.uninstall.IconView;
import com.smart.cleaner.junk.MyAlertDialog;
import com.smart.cleaner.junk.view.uninstall.MyFloatAlertDialog;
import com.smart.cleaner.junk.view.uninstall.UninstallMultiItem;
import com.smart.cleaner.junk.view.uninstall.UninstallRemainInfo;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.DialogUtils;
import com.smart.cleaner.util.FileCleaner;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.SizeFormatter;
import com.smart.cleaner.util.StringUtils;
import com.smart.cleaner.util.imageloader.IconLoader;
import com.smart.mig.commonframework.base.BaseApplication;
import ext.core.device.api.config.TestConfig;
import com.smart.applock.utils.Logger2;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 弹出卸载垃圾框Activity
 */
public class MonitorUninstallActivity extends BaseActivity {
    /**
     * Tag used for the debug logging of both nested classes.
     */
    public final static String TAG = MonitorUninstallActivity.class.getSimpleName();

    /**
     * Extra key whose value names the caller. handleIntent loads and shows the dialog only when
     * this value is missing, empty or equal to TYPE_OTHER_UNINSTALL.
     */
    public static String TYPE_DIALOG_KEY = "MonitorUninstallActivity_type_dlg";
    // 拉起MonitorUninstallActivity 接入方来源的值
    public static String TYPE_OTHER_UNINSTALL = "unst_other";
    public static String TYPE_SELF_UNINSTALL = "unst_self";
    public static String TYPE_APP_DETAILS = "app_details";

    /**
     * Keys for the suggested group: byte size, folder count, file count and path list. start
     * writes them and loadFromIntent reads them back, so both must use these same constants.
     */
    public static String EXTRA_SUGGEST_FILE_SIZE = ":suggest_file_size";
    public static String EXTRA_SUGGEST_FOLDER = ":suggest_folder";
    public static String EXTRA_SUGGEST_FILES = ":suggest_files";
    public static String EXTRA_SUGGEST_FILE_LIST = ":suggest_file_list";
    /**
     * Keys for the careful group, paired between start and loadFromIntent in the same way as the
     * suggested keys.
     */
    public static String EXTRA_CAREFUL_FILE_SIZE = ":careful_file_size";
    public static String EXTRA_CAREFUL_FOLDER = ":careful_folder";
    public static String EXTRA_CAREFUL_FILES = ":careful_files";
    public static String EXTRA_CAREFUL_FILE_LIST = ":careful_file_list";

    /**
     * Replaced by a new model in onCreate and again in onNewIntent. It holds the leftover counts
     * and the progress dialog of the current request.
     */
    private UninstallDataModel dataModel;
    /**
     * Dialog last shown by showCleanDialog. onNewIntent dismisses it before a new model takes
     * over.
     */
    private MyAlertDialog dialog;

    /**
     * Called from onDestroy so that the progress dialog created in deleteFiles does not stay
     * attached to a destroyed activity. Errors from dismiss are swallowed and the field is cleared
     * in any case, so a second call does nothing.
     */
    private void dismissCleanDialog() {
        if (dataModel.cleanDialog != null) {
            try {
                dataModel.cleanDialog.dismiss();
            } catch (Exception e) {

            }
            dataModel.cleanDialog = null;
        }
    }

    /**
     * Builds the leftovers dialog for the activity path. fillCleanDialog is passed
     * outDialogCallback false, so its close, clean and nothing-to-show cases finish this activity
     * instead of resetting the manager. Cancelling the dialog also finishes the activity.
     */
    public void showCleanDialog() {
        final DialogStatusInfoc info = new DialogStatusInfoc(1);
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);

        if (dataModel == null) {
            return;
        }

        dataModel.fillCleanDialog(builder, this, false, info);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface arg0) {
                dataModel.closeActivity(MonitorUninstallActivity.this);
            }
        });

        // The check comes after fillCleanDialog because that call may already have finished the
        // activity when there is no size, folder or file to report. In that case no dialog is
        // attached to the finishing activity.
        if (isFinishing()) {
            return;
        }

        // Touches outside the dialog do not cancel it. The dismiss listener below has an empty
        // body, so finishing relies on the cancel listener above and on the button handlers.
        dialog = builder.showIsOutsideCancelable(false);
        if (dialog != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent decor view leaves only the dialog visible over whatever lies beneath.
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // Has an effect only on API 15; see disableHardwareAcceleration.
        disableHardwareAcceleration(this);
        dataModel = new UninstallDataModel();
        // Must run after the model is created, because handleIntent fills that model from the
        // extras.
        handleIntent(getIntent());
        // SCREEN_ORIENTATION_BEHIND makes this activity take the orientation of the activity
        // beneath it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
        ActivityUtil.overridePendingTransition(this);
        // The onStart and onStop bodies of the model are empty.
        dataModel.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissal goes through dataModel.cleanDialog, so it affects only the progress dialog of
        // the current model.
        dataModel.onStop();
        dismissCleanDialog();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back press counts (repeat count 0). It finishes the activity and opens
        // the home screen, then returns false without calling super. Other keys, and Back repeats,
        // go to the default handling.
        boolean fGoHome = keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0;
        if (fGoHome) {
            dataModel.goHome(this, false);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Lets a running instance take a new leftover request. If the old dialog is still showing
     * while the activity is finishing, the method returns and the new intent is not handled.
     * Otherwise the old dialog is dismissed, a new model is created and the new extras are loaded
     * and shown.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (dialog != null && dialog.isShowing()) {
            if (ActivityUtil.isActivityFinishing(this)) {
                return;
            }
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        dataModel = new UninstallDataModel();
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取可清理的残留大小
     *
     * @param remainInfo
     *            残留数据
     * @param outCallback
     *            调用来源，-1 时加载数据并弹框
     */
    public static long getRemainSize(UninstallRemainInfo remainInfo,
            int outCallback) {
        // Goes through the manager singleton, which always passes outDialogCallback false. With
        // outCallback -1 it creates or refreshes the manager, which loads the info and shows the
        // float dialog. With any other value it returns 0 when no manager exists; otherwise it
        // shows the current float dialog again and returns that manager's size. The size is the
        // suggested size, plus the careful size when cleanCareful is set. Example: suggested 3 MB
        // and careful 2 MB with cleanCareful false give 3 MB.
        UninstallDialogManager dialogManager = UninstallDialogManager.getInstance(
                remainInfo, outCallback, false);
        return dialogManager == null ? 0 : dialogManager.getRemainSize();
    }

    /**
     * Opens the leftovers dialog of a removed app; the extras carry what loadFromIntent reads.
     */
    public static void start(Context context, UninstallRemainInfo remainInfo) {
        // The model is used here only to turn the info into plain values for the extras; the
        // activity loads them again in loadFromIntent. FLAG_ACTIVITY_NEW_TASK is needed because
        // context may not be an activity.
        UninstallDataModel model = new UninstallDataModel();
        model.loadFromInfo(remainInfo);
        Intent intent = new Intent(context, MonitorUninstallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(TYPE_DIALOG_KEY, TYPE_OTHER_UNINSTALL);
        // The "name", "pkgname" and "inlibwithalert" keys must match the ones read in
        // loadFromIntent.
        intent.putExtra("name", model.appName);
        intent.putExtra("pkgname", model.pkgName);
        intent.putExtra("inlibwithalert", model.inLibWithAlert);
        intent.putStringArrayListExtra(EXTRA_SUGGEST_FILE_LIST, model.suggestFileList);
        intent.putExtra(EXTRA_SUGGEST_FILE_SIZE, model.suggestSize);
        intent.putExtra(EXTRA_SUGGEST_FOLDER, model.suggestFolders);
        intent.putExtra(EXTRA_SUGGEST_FILES, model.suggestFiles);
        intent.putStringArrayListExtra(EXTRA_CAREFUL_FILE_LIST, model.carefulFileList);
        intent.putExtra(EXTRA_CAREFUL_FILE_SIZE, model.carefulSize);
        intent.putExtra(EXTRA_CAREFUL_FOLDER, model.carefulFolders);
        intent.putExtra(EXTRA_CAREFUL_FILES, model.carefulFiles);
        context.startActivity(intent);
    }

    /**
     * A missing or empty type is treated as TYPE_OTHER_UNINSTALL. Any other value, including self
     * uninstall and app details, loads nothing and shows no dialog, so only the transparent window
     * remains.
     */
    private void handleIntent(Intent intent) {
        String type = intent.getStringExtra(TYPE_DIALOG_KEY);
        if (!TextUtils.isEmpty(type) && !type.equals(TYPE_OTHER_UNINSTALL)) {
            if (!type.equals(TYPE_SELF_UNINSTALL)) {
                type.equals(TYPE_APP_DETAILS);
            }
        } else {
            dataModel.loadFromIntent(intent);
            showCleanDialog();
        }
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "handleIntent mUnistallDataModel ");
        }
    }

    /**
     * 垃圾数据Model
     */
    public static class UninstallDataModel {

        /**
         * Suggested group: the paths deleted on clean, their total byte size, folder count and
         * file count. The list may be null when loaded from an intent that lacks the extra;
         * hasFilesToClean allows for that.
         */
        private ArrayList<String> suggestFileList = null;
        private long suggestSize = 0;
        private long suggestFolders = 0;
        private long suggestFiles = 0;

        /**
         * Careful group. Its paths are added for deletion only when cleanCareful is true, but its
         * size and counts always go into the totals that pick the dialog message.
         */
        private ArrayList<String> carefulFileList = null;
        private long carefulSize = 0;
        private long carefulFolders = 0;
        private long carefulFiles = 0;

        /**
         * App lists for the recommendation dialog. The unused list comes first in both
         * getPackageNames and shouldShowUnusedDialog.
         */
        private ArrayList<UninstallMultiItem> unusedList;
        private ArrayList<UninstallMultiItem> multiList;

        private boolean inLibWithAlert = false;
        private String appName = "";
        private String pkgName = "";
        private int action = 3;
        /**
         * Controls whether careful files count toward the cleanable size and counts, and whether
         * they are deleted.
         */
        private boolean cleanCareful = false;
        /**
         * Owned by the model. deleteFiles creates it only when a progress dialog is wanted, and
         * the activity's dismissCleanDialog closes it.
         */
        private CustomProgressDialog cleanDialog = null;

        /**
         * Set by showFloatDialog on the float path, so the close and clean handlers can pass it to
         * dismissAndReset. On the activity path those handlers call closeActivity instead.
         */
        private DialogInterface dialogInterface;

        @Override
        public String toString() {
            return "UnistallDataModel{" + "mSuggestFileList=" + suggestFileList
                    + ", mSuggestSize=" + suggestSize + ", mSuggestFolders="
                    + suggestFolders + ", mSuggestFiles=" + suggestFiles
                    + ", mCarefulFileList=" + carefulFileList + ", mCarefulSize="
                    + carefulSize + ", mCarefulFolders=" + carefulFolders
                    + ", mCarefulFiles=" + carefulFiles + ", mbInLibWithAlert="
                    + inLibWithAlert + ", mAppName='" + appName + '\''
                    + ", mPkgName='" + pkgName + '\'' + ", mAction=" + action
                    + ", mIsCleanCareful=" + cleanCareful + ", mCleanDialog="
                    + cleanDialog + ", mUnUsedList=" + unusedList + ", mMultiList="
                    + multiList + '}';
        }

        /**
         * Example: suggested 4096 bytes and careful 1024 bytes give 5120 when cleanCareful is true
         * and 4096 when it is false. The file and folder counts below follow the same rule.
         */
        private long getCleanableSize() {
            return cleanCareful ? suggestSize + carefulSize : suggestSize;
        }

        /**
         * Counts both groups whatever cleanCareful is, so the dialog message describes all
         * leftovers.
         */
        private long getTotalFileCount() {
            return suggestFiles + carefulFiles;
        }

        private long getCleanableFileCount() {
            return cleanCareful ? suggestFiles + carefulFiles : suggestFiles;
        }

        private long getTotalFolderCount() {
            return suggestFolders + carefulFolders;
        }

        private long getCleanableFolderCount() {
            return cleanCareful ? suggestFolders + carefulFolders : suggestFolders;
        }

        /** 是否有谨慎清理的数据 */
        private boolean hasCarefulFiles() {
            return carefulFileList != null && carefulFileList.size() > 0;
        }

        /** 判断是否有可以清理的数据*/
        private boolean hasFilesToClean() {
            // && binds tighter than ||, so the result is true when the suggested list is non-empty
            // or the careful list is non-empty. The careful list counts here even when
            // cleanCareful is false.
            return suggestFileList != null && suggestFileList.size() > 0 || hasCarefulFiles();
        }

        /** 静默清除垃圾文件*/
        private void cleanFilesSilently() {
            // Used by the float path when outDialogCallback is true. It builds the path list the
            // same way as the clean button and passes isEmptyFolder true, so no progress dialog is
            // made. That also skips the activity cast in deleteFiles, which matters because the
            // caller holds the application context.
            if (!hasFilesToClean()) {
                return;
            }

            try {
                List<String> fileList = new ArrayList<String>();
                for (String s : suggestFileList) {
                    fileList.add(s);
                }

                if (cleanCareful) {
                    for (String s : carefulFileList) {
                        fileList.add(s);
                    }
                }

                deleteFiles(fileList, true, BaseApplication.getContext());
            } catch (Exception e) {
                // Failures while building the list are logged only when the debug flag is on;
                // otherwise they are dropped.
                if (DebugFlag.isEnabled()) {
                    Logger2.error(TAG, e.toString());
                }
            }
        }

        private void closeActivity(Context context) {
            // The cast throws ClassCastException for any context that is not this activity, so
            // only the activity path may call this method. The transition from ActivityUtil is
            // applied after finish for the exit animation.
            MonitorUninstallActivity activity = (MonitorUninstallActivity) context;
            activity.finish();
            ActivityUtil.overridePendingTransition(context);
        }

        private void setDialogInterface(DialogInterface dialogInterface) {
            this.dialogInterface = dialogInterface;
        }

        private long getTotalFileSize() {
            return suggestSize + carefulSize;
        }

        private void showCleanToast(Context context, boolean cleanFiles) {
            // fillCleanDialog passes true when the total leftover size is above zero. That picks
            // the files-cleaned text; otherwise the empty-folder text is shown. Both toasts are
            // given a duration of 1000.
            if (cleanFiles) {
                GenericToast.makeText(context,
                        ResourceUtil.getStringOrEmpty(StringResourceIds.junk_files_cleaned_successfully), 1000)
                        .show();
            } else {
                GenericToast.makeText(context,
                        ResourceUtil.getStringOrEmpty(StringResourceIds.junk_empty_folder_cleaned_successfully), 1000)
                        .show();
            }
        }

        private void onStart() {
        }

        private void onStop() {
        }

        /**
         * Dismisses the given dialog if there is one, then clears the manager's static instance.
         * The next getInstance call with -1 therefore creates and initialises a new manager
         * instead of refreshing the old one.
         */
        private void dismissAndReset(DialogInterface dialog) {
            if (dialog != null) {
                dialog.dismiss();
            }
            onStop();
            UninstallDialogManager.instance = null;
        }

        /**
         * Adds up getSortAbleSize over the list, and a null list gives 0. Example: items of 10, 20
         * and 30 give 60, which the recommendation dialog formats for display.
         */
        private long sumSortAbleSize(ArrayList<UninstallMultiItem> list) {
            long size = 0;
            if (list != null) {
                for (UninstallMultiItem multiItem : list) {
                    size += multiItem.getSortAbleSize();
                }
            }
            return size;
        }

        private void goHome(Context context, boolean isReturned) {
            // With isReturned false the activity is finished first through closeActivity, so
            // context must be this activity. The home screen is then started with CLEAR_TOP
            // through ActivityUtil.
            if (!isReturned) {
                closeActivity(context);
            }
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addCategory(Intent.CATEGORY_HOME);
            ActivityUtil.startActivitySafely(context, i);
        }

        private ArrayList<String> getPackageNames() {
            ArrayList<String> packages = new ArrayList<String>();
            // unused相似优先级高
            if (unusedList != null && !unusedList.isEmpty()) {
                // Takes up to 4 package names for the icon row, from the unused list when it is
                // non-empty and otherwise from the multi list. Example: 6 unused apps give the
                // first 4; an empty unused list with 2 multi apps gives both.
                for (int i = 0; i < unusedList.size() && i < 4; i++) {
                    packages.add(unusedList.get(i).getPackName());
                }
            } else if (multiList != null && !multiList.isEmpty()) {
                for (int i = 0; i < multiList.size() && i < 4; i++) {
                    packages.add(multiList.get(i).getPackName());
                }
            }
            return packages;
        }

        /**
         * 判断是否显示推荐弹窗
         *
         * @param context
         * @return 是否显示弹窗
         */
        private boolean shouldShowUnusedDialog(Context context) {
            // Reads a limit from the "app_mgr" config (default 1) and passes it, with a record key
            // of its own, to JunkSettings.isMultiCleanAllowed. The unused list is tried first. The
            // multi list is tried only when the unused case is empty or not allowed.
            int tongjiNum = AppConfig.getIntPref("app_mgr",
                    "unused_show_dialog_num_in_one_week", 1);
            if (unusedList != null
                    && !unusedList.isEmpty()
                    && JunkSettings.getInstance(context).isMultiCleanAllowed(
                    tongjiNum, "MONITOR_DIALOG_CM_UNUSED_RECORD_KEY")) {
                return true;
            }
            tongjiNum = AppConfig.getIntPref("app_mgr",
                    "multi_show_dialog_num_in_one_week", 1);
            if (multiList != null
                    && !multiList.isEmpty()
                    && JunkSettings.getInstance(context).isMultiCleanAllowed(
                    tongjiNum, "MONITOR_DIALOG_CM_MULTI_KEY")) {
                return true;
            }
            return false;
        }

        /**
         * 删除文件列表
         * 
         * @param fileList
         *            文件列表
         * @param isEmptyFolder
         *            为 true 时不显示进度对话框
         */
        private void deleteFiles(final List<String> fileList,
                boolean isEmptyFolder, final Context context) {

            // When isEmptyFolder is false, a horizontal progress dialog whose maximum is the path
            // count is shown first. This step needs context to be this activity, and a finishing
            // activity cancels the whole deletion, not only the dialog.
            if (!isEmptyFolder) {
                if (((MonitorUninstallActivity) context).isFinishing()) {
                    return;
                }
                cleanDialog = new CustomProgressDialog(context);
                cleanDialog.setTitle(context.getString(StringResourceIds.junk_sdcard_clean));
                cleanDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                cleanDialog.setProgress(0);
                cleanDialog.setMax(fileList.size());
                DialogUtils.showSafely(cleanDialog);
            }

            // Deletion runs on a new thread, so this method returns before any file is removed.
            // Callers show the toast and any follow-up dialog while deletion goes on. The thread
            // locks on the list object itself.
            new Thread() {
                @Override
                public void run() {
                    synchronized (fileList) {
                        // The overrides only call super. The callback is shared by every
                        // FileCleaner.deleteFile call in the loop and is reset once after it.
                        SizeCountingCallback callback = new SizeCountingCallback() {
                            @Override
                            public void onPathVisited(String p) {
                                super.onPathVisited(p);
                            }

                            @Override
                            public void onDirectoryEntered(String p) {
                                super.onDirectoryEntered(p);
                            }
                        };
                        for (String s : fileList) {
                            if (DebugFlag.isEnabled()) {
                                Logger2.debug(TAG, "delete file path = %s", s);
                            }

                            // Skips empty entries and a path that is only the separator, so a bad
                            // entry cannot start deletion at the filesystem root. Paths that no
                            // longer exist are skipped by the exists check.
                            if (!TextUtils.isEmpty(s) && !s.equals(File.separator)) {
                                File file = new File(s);

                                if (DebugFlag.isEnabled()) {
                                    Logger2.debug(TAG, "delete file path = %s",
                                            file.getAbsolutePath());
                                }

                                if (file.exists()) {
                                    FileCleaner.deleteFile(file, callback);
                                }
                            }
                        }

                        callback.reset();
                    }
                }
            }.start();
        }

        /**
         * 智能推荐垃圾清理dialog
         * 
         * @param isActivity
         *            为 true 时以悬浮窗显示
         */
        private void showRecommendDialog(final boolean isActivity,
                final Context context) {

            // The float path (isActivity true) uses the floating builder, which is not tied to an
            // activity. The activity path uses the normal builder. Both are handled through
            // BuilderBase.
            BuilderBase utilityDialog = null;
            // 根据环境填充
            if (isActivity) {
                utilityDialog = new MyFloatAlertDialog.Builder(context);
            } else {
                utilityDialog = new MyAlertDialog.Builder(context);
            }

            // The title is the tip string formatted with the app name resource.
            String title = StringUtils.format(context.getResources().getString(
                    StringResourceIds.junk_uninstall_dialog_tip), context
                    .getResources().getString(StringResourceIds.junk_app_name));
            utilityDialog.setTitle(title);
            utilityDialog.setTitleLogoVisibility(false);
            View main = LayoutInflater.from(context).inflate(
                    JunkLayoutRes.junk_layout_uninstall_unused_or_multi__dialog, null);
            utilityDialog.setView(main, false);

            IconView icon = (IconView) main.findViewById(JunkViewIds.icon_view);
            icon.setPackages(getPackageNames());

            // typeMulti depends only on multiList being non-null, even when that list is empty.
            // When it is false, both the count and the size come from unusedList, so that list
            // must be non-null here. Example: a multi list of 3 gives the similar-feature text
            // with 3.
            boolean typeMulti = multiList != null;
            if (typeMulti) {
                TextView textView = (TextView) main
                        .findViewById(JunkViewIds.system_app_count_tv);
                String multiStr = context
                        .getString(
                        StringResourceIds.junk_uninstall_have_similar_feature,
                                    typeMulti ? multiList.size() : unusedList
                                .size());
                // The resource text carries HTML markup, so it is parsed before display.
                textView.setText(Html.fromHtml(multiStr));
            } else {
                TextView textView = (TextView) main
                        .findViewById(JunkViewIds.system_app_count_tv);
                String unusedMsg = context
                        .getString(
                        StringResourceIds.junk_uninstall_rarely_unused_app,
                                    typeMulti ? multiList.size() : unusedList
                                .size());
                textView.setText(Html.fromHtml(unusedMsg));
            }

            // Shows the summed sizes of whichever list typeMulti selected, formatted for display.
            TextView textView = (TextView) main
                    .findViewById(JunkViewIds.mem_details);
            textView.setText(context.getString(
                    StringResourceIds.junk_uninstall_occupying, SizeFormatter
                            .formatSize(sumSortAbleSize(typeMulti ? multiList
                                            : unusedList))));
            // Both button handlers do nothing themselves; any follow-up happens in the dismiss
            // listeners set below.
            utilityDialog
                    .setNegativeButton(StringResourceIds.junk_cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                }
                            });
            utilityDialog.setPositiveButton(
                    StringResourceIds.junk_uninstall_go_check,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });

            // On the float path, dismissing the dialog resets the manager. On the activity path,
            // dismissing it finishes the activity. There the dialog is not shown at all while the
            // activity is finishing.
            if (isActivity) {
                MyFloatAlertDialog dialog = (MyFloatAlertDialog) utilityDialog
                        .showIsOutsideCancelable(true);
                if (dialog != null) {
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            dismissAndReset(dialogInterface);
                        }
                    });
                }

            } else {
                if (!((MonitorUninstallActivity) context).isFinishing()) {
                    MyAlertDialog dialog = (MyAlertDialog) utilityDialog
                            .showIsOutsideCancelable(true);
                    if (dialog != null) {
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(
                                    DialogInterface dialogInterface) {
                                closeActivity(context);
                            }
                        });
                    }
                }
            }
        }

        /**
         * UninstallRemainInfo 数据 进行load
         *
         * @param remainInfo
         *            remainInfo
         */
        private void loadFromInfo(UninstallRemainInfo remainInfo) {
            // An empty app name falls back to the package name. Example: mAppName "" with package
            // "x.y" gives appName "x.y". mAppName must not be null, because length() is called on
            // it.
            appName = remainInfo.mAppName.length() == 0 ? remainInfo.mStrPackName
                    : remainInfo.mAppName;
            pkgName = remainInfo.mStrPackName;
            inLibWithAlert = remainInfo.mbInLibWithAlertInfo;
            // When mIsUseScanInfo is set, the suggested group comes from the getNew accessors with
            // true; otherwise it comes from the raw fields. The careful group always comes from
            // the accessors with false.
            if (remainInfo.mIsUseScanInfo) {
                suggestFileList = remainInfo
                        .getNewFileList(true);
                suggestSize = remainInfo
                        .getNewFileSize(true);
                suggestFolders = remainInfo
                        .getNewFolderCount(true);
                suggestFiles = remainInfo
                        .getNewFileCount(true);
            } else {
                suggestFileList = remainInfo.mFileList;
                suggestSize = remainInfo.mFileSize;
                suggestFolders = remainInfo.mFoldersCount;
                suggestFiles = remainInfo.mFilesCount;
            }

            carefulFileList = remainInfo
                    .getNewFileList(false);
            carefulSize = remainInfo
                    .getNewFileSize(false);
            carefulFolders = remainInfo
                    .getNewFolderCount(false);
            carefulFiles = remainInfo
                    .getNewFileCount(false);
        }

        /**
         * 从intent中load对应信息
         * 
         * @param intent
         *            传来的intent
         */
        private void loadFromIntent(Intent intent) {
            // Extras must not be null, and an intent built by start always carries them. A missing
            // name or package gives null and missing lists stay null. Missing sizes and file
            // counts default to 0 but folder counts default to 1. Example: with no extras for
            // either group the folder total is 2, so fillCleanDialog shows the folder message.
            Bundle extras = intent.getExtras();
            appName = extras.getString("name");
            pkgName = extras.getString("pkgname");
            inLibWithAlert = extras.getBoolean("inlibwithalert");

            // 建议清理文件
            suggestFileList = extras
                    .getStringArrayList(EXTRA_SUGGEST_FILE_LIST);
            suggestSize = extras.getLong(EXTRA_SUGGEST_FILE_SIZE, 0);
            suggestFolders = extras.getLong(EXTRA_SUGGEST_FOLDER, 1);
            suggestFiles = extras.getLong(EXTRA_SUGGEST_FILES, 0);

            // 谨慎清理文件
            carefulFileList = extras
                    .getStringArrayList(EXTRA_CAREFUL_FILE_LIST);
            carefulSize = extras.getLong(EXTRA_CAREFUL_FILE_SIZE, 0);
            carefulFolders = extras.getLong(EXTRA_CAREFUL_FOLDER, 1);
            carefulFiles = extras.getLong(EXTRA_CAREFUL_FILES, 0);
        }

        /**
         * 根据垃圾文件数据填充dialogBuilder
         */
        private void fillCleanDialog(final BuilderBase dialogBuilder,
                final Context context, final boolean outDialogCallback,
                final DialogStatusInfoc dialogStatusInfoc) {

            // Chooses one message in this order. A total size above 0 gives the files message with
            // name and size. Otherwise a folder total above 0 gives the folder message. Otherwise
            // a file total above 0 gives the fourth message. When all three totals are 0, nothing
            // is shown and the dialog closes or resets. Any exception while building the view only
            // shows a toast with its message.
            try {

                View view = LayoutInflater.from(context).inflate(JunkLayoutRes.junk_dialog_useless_apk_uninstall_content, null);
                dialogBuilder.setView(view, false);

                String appText = ResourceUtil.getString(
                        StringResourceIds.junk_clean_dialog_file_tip_appname_html, appName);
                String appSizeText = ResourceUtil.getString(
                        StringResourceIds.junk_clean_dialog_file_tip_appsize_html,
                        SizeFormatter.formatSize(getTotalFileSize()));

                // Pads the name with one space on each side so it stands apart from the
                // surrounding words. Example: "<b>Foo</b>" becomes " <b>Foo</b> ".
                if (!appText.startsWith(" ")) {
                    appText = " " + appText;
                }

                if (!appText.endsWith(" ")) {
                    appText += " ";
                }

                String content;

                if (getTotalFileSize() > 0) {
                    String leftJunkFilesContent = ResourceUtil.getStringOrEmpty(StringResourceIds.junk_left_junk_files);
                    if (!appSizeText.startsWith(" ")) {
                        appSizeText = " " + appSizeText;
                    }
                    if (!appSizeText.endsWith(" ")) {
                        appSizeText += " ";
                    }

                    // If the format text starts with the first placeholder, one character is
                    // dropped from each end. Because both ends were padded above, exactly those
                    // spaces go. Example: " Foo " becomes "Foo", so the message does not start
                    // with a space.
                    if (leftJunkFilesContent.startsWith("%1$s")) {
                        appText = appText.substring(1, appText.length() - 1);
                    }

                    content = ResourceUtil.getString(StringResourceIds.junk_left_junk_files, appText, appSizeText);
                } else if (getTotalFolderCount() > 0) {
                    String leftJunkFolderContent = ResourceUtil.getStringOrEmpty(StringResourceIds.junk_left_junk_folder);
                    if (leftJunkFolderContent.startsWith("%1$s")) {
                        appText = appText.substring(1, appText.length() - 1);
                    }
                    content = ResourceUtil.getString(StringResourceIds.junk_left_junk_folder, appText);
                } else {
                    if (getTotalFileCount() > 0) {
                        content = ResourceUtil.getString(
                                StringResourceIds.junk_uninstall_clean_message4_new,
                                        appText, appSizeText);
                    } else {
                        if (outDialogCallback) {
                            dismissAndReset(null);
                        } else {
                            closeActivity(context);
                        }
                        return;
                    }
                }
                content = content.replace("\n", "");

                TextView tv = (TextView) view.findViewById(JunkViewIds.tv_clean_dialog_content);
                // FROM_HTML_MODE_COMPACT is used from API 24, where the one-argument fromHtml is
                // deprecated; older versions use the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Spanned htmlString = Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT);
                    tv.setText(htmlString);
                } else {
                    tv.setText(Html.fromHtml(content));
                }

                // The icon is loaded by package name, with the system default app icon as the
                // placeholder.
                ImageView logo = (ImageView) view.findViewById(JunkViewIds.img_clean_app_icon);
                // 如果本地没有,用占位图填充
                IconLoader.getInstance().displayWithPlaceholder(logo, pkgName, true, android.R.drawable.sym_def_app_icon);

                // 标题
                TextView titleText = (TextView) view.findViewById(JunkViewIds.app_title);
                titleText.setText(StringResourceIds.junk_app_name);

                //关闭按钮
                ImageView closeImg = (ImageView) view.findViewById(JunkViewIds.close);
                // Reports a page event whose last field is "2" when leftover size is above 0 and
                // "1" otherwise. It then marks the dialog status action as 2 and resets the
                // manager or finishes the activity.
                closeImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //补充字段value4
                        String value4 = getTotalFileSize() > 0 ? "2" : "1";
                        DataReporter.getInstance().report(
                                new PageEvent("", "5009", "2", "2", value4));
                        dialogStatusInfoc.action = 2;
                        if (outDialogCallback) {
                            dismissAndReset(dialogInterface);
                        } else {
                            closeActivity(context);
                        }
                    }
                });

                Button cleanBtn = (Button) view.findViewById(JunkViewIds.clean_now);
                // Both events are reported before the empty check, so they are sent even when
                // there is nothing to clean. The uninstall event carries "1" when AppManagerBridge
                // says the package can be uninstalled and "2" when it cannot.
                cleanBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        getCleanableFolderCount();
                        getCleanableFileCount();
                        getCleanableSize();

                        String value4 = getTotalFileSize() > 0 ? "2" : "1";
                        DataReporter.getInstance().report(
                                new PageEvent("", "5009", "1", "2", value4));

                        boolean cpll = AppManagerBridge.getInstance().canUninstall(pkgName);
                        String value5 = cpll ? "1" : "2";

                        DataReporter.getInstance().report(
                                new UninstallEvent(value5, pkgName, "0", "0", "3", "1"));

                        dialogStatusInfoc.action = 1;
                        action = 2;

                        // With nothing to clean, the flow ends as with the close button and no
                        // toast is shown.
                        if (!hasFilesToClean()) {
                            if (outDialogCallback) {
                                dismissAndReset(dialogInterface);
                            } else {
                                closeActivity(context);
                            }
                            return;
                        }

                        try {
                            List<String> fileList = new ArrayList<>();
                            for (String s : suggestFileList) {
                                fileList.add(s);
                            }

                            if (cleanCareful) {
                                for (String s : carefulFileList) {
                                    fileList.add(s);
                                }
                            }

                            if (TestConfig.isTest()) {
                                if (fileList.size() == 0) {
                                    if (DebugFlag.isEnabled()) {
                                        Logger2.debug(TAG,
                                                "fileList == null || fileList.size() == 0");
                                    }
                                } else {
                                    if (DebugFlag.isEnabled()) {
                                        Logger2.debug(TAG, "fileList size = %d", fileList.size());
                                    }
                                }
                            }

                            // outDialogCallback is passed as isEmptyFolder. The float path, which
                            // holds the application context, therefore never builds a progress
                            // dialog, while the activity path does. The call returns at once, so
                            // the toast may appear before deletion ends.
                            deleteFiles(fileList, outDialogCallback, context);

                            // value4 "2" (leftover size above 0) picks the files toast; otherwise
                            // the empty-folder toast is shown.
                            showCleanToast(context, value4.equals("2"));

                            // 如果开关未开启不弹出推荐清理窗口
                            if (!DeviceCheck.isEnabled()) {
                                if (outDialogCallback) {
                                    dismissAndReset(dialogInterface);
                                } else {
                                    closeActivity(context);
                                }
                                return;
                            }

                            // The recommendation dialog uses the same mode as the current one, and
                            // the current flow is not ended here. Instead, dismissing the
                            // recommendation dialog finishes the activity or resets the manager.
                            if (shouldShowUnusedDialog(context)) {
                                showRecommendDialog(outDialogCallback, context);
                            } else {
                                if (outDialogCallback) {
                                    dismissAndReset(dialogInterface);
                                } else {
                                    closeActivity(context);
                                }
                            }

                        } catch (Exception e) {
                            // Any exception in this block ends the flow the same way as the close
                            // button.
                            e.printStackTrace();
                            if (outDialogCallback) {
                                dismissAndReset(dialogInterface);
                            } else {
                                closeActivity(context);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // An error while building the dialog is shown as a short toast through the
                // application context.
                Toast.makeText(BaseApplication.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * 卸载残留悬浮框管理类
     */
    public static class UninstallDialogManager {

        /**
         * Singleton created only by getInstance with -1 and cleared by dismissAndReset.
         * floatDialog holds the last float dialog shown.
         */
        private static UninstallDialogManager instance;
        private static MyFloatAlertDialog floatDialog;
        private UninstallDataModel dataModel;
        /**
         * The application context is used because the float dialog is not tied to an activity.
         */
        private Context context;

        /**
         * 私有禁止外部生成
         */
        private UninstallDialogManager() {
        }

        /**
         * 初始化操作 传入数据文件 封装数据
         * 
         * @param remainInfo
         *            残留数据
         * @param outDialogCallback
         *            为 true 时静默清理，不弹框
         */
        private void init(UninstallRemainInfo remainInfo,
                boolean outDialogCallback) {
            // When the leftovers belong to this app's own package, the method stops before
            // loading. The new model then stays empty, no dialog is shown and no event is
            // reported. Otherwise it loads the data, shows the dialog or cleans silently, then
            // reports a page event.
            context = BaseApplication.getContext().getApplicationContext();
            dataModel = new UninstallDataModel();
            String packageName = context.getPackageName();
            if (!TextUtils.isEmpty(packageName)
                    && packageName.equals(remainInfo.mStrPackName)) {
                return;
            }
            bindData(remainInfo, outDialogCallback);
            dataModel.onStart();

            PageEvent report15 = new PageEvent(
                    "",
                    "5009",
                    "",
                    "3",
                    "");
            DataReporter.getInstance().report(report15);
        }

        /**
         * 获取dialog管理类实例
         * 
         * @param remainInfo
         *            残留数据
         * @param outCallback
         *            调用来源，-1 时加载数据
         * @param outDialogCallback
         *            为 true 时静默清理，不弹框
         * @return UninstallDialogManager，未创建且来源不是 -1 时为 null
         * @see #init(UninstallRemainInfo, boolean)
         */
        public static UninstallDialogManager getInstance(
                UninstallRemainInfo remainInfo, int outCallback, boolean outDialogCallback) {
            // No instance with outCallback other than -1 gives null. No instance with -1 creates
            // and initialises one. An existing instance with -1 is refreshed with the new info. An
            // existing instance with any other value shows the float dialog again from its current
            // model, and remainInfo is ignored.
            if (instance == null) {
                if (outCallback != -1) {
                    return null;
                }
                instance = new UninstallDialogManager();
                instance.init(remainInfo, outDialogCallback);
            } else {
                if (outCallback == -1) {
                    instance.refresh(remainInfo, outDialogCallback);
                } else {
                    instance.showFloatDialog(false);
                }
            }

            return instance;
        }

        /**
         * 传入数据文件，解析封装数据对应dialog类中
         * 
         * @param remainInfo
         *            残留数据
         * @param outDialogCallback
         *            为 true 时静默清理，不弹框
         * @see #init(UninstallRemainInfo, boolean)
         */
        private void bindData(UninstallRemainInfo remainInfo, boolean outDialogCallback) {
            // Loading must come first, because showFloatDialog reads the model.
            dataModel.loadFromInfo(remainInfo);
            showFloatDialog(outDialogCallback);
        }

        /**
         * Returns the cleanable size of the current model; see getCleanableSize.
         */
        public long getRemainSize() {
            return dataModel.getCleanableSize();
        }

        protected void refresh(UninstallRemainInfo remainInfo, boolean outDialogCallback) {

            // A float dialog that is still showing is removed first, and errors are only printed.
            // For this app's own package the method then returns and keeps the previous model.
            // Otherwise the new info replaces it.
            if (floatDialog != null && floatDialog.isShow()) {
                try {
                    floatDialog.remove(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            context = BaseApplication.getContext().getApplicationContext();

            String packageName = context.getPackageName();
            if (!TextUtils.isEmpty(packageName) && packageName.equals(remainInfo.mStrPackName)) {
                return;
            }
            dataModel = new UninstallDataModel();
            bindData(remainInfo, outDialogCallback);
            dataModel.onStart();

        }

        /**
         * 静默清理或弹出悬浮框
         * 
         * @param outDialogCallback
         *            为 true 时静默清理，不弹框
         */
        private void showFloatDialog(boolean outDialogCallback) {
            if (DebugFlag.isEnabled()) {
                Logger2.debug(TAG, "getFileInfoDialog mUnistallDataModel = %s", dataModel);
            }

            final DialogStatusInfoc info = new DialogStatusInfoc(1);

            MyFloatAlertDialog.Builder builder = new MyFloatAlertDialog.Builder(
                    context);

            if (dataModel == null) {
                return;
            }

            // The silent path deletes without any UI and returns, leaving floatDialog and the
            // model's dialogInterface unchanged.
            if (outDialogCallback) {
                dataModel.cleanFilesSilently();
                return;
            }

            // fillCleanDialog may call dismissAndReset when there are no leftovers, which clears
            // instance. The check below then stops a dialog from being shown for a manager that
            // was reset.
            dataModel.fillCleanDialog(builder, context, true, info);
            if (instance == null) {
                return;
            }
            floatDialog = builder
                    .showIsOutsideCancelable(false);
            if (null == floatDialog) {
                return;
            }
            // Dismissing the float dialog resets the manager, so a later request with -1 builds a
            // new one.
            floatDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    dataModel.dismissAndReset(dialogInterface);
                }
            });

            // The listener returns false, so every key goes on to the dialog's default handling.
            floatDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(
                        DialogInterface dialog,
                        int keyCode,
                        KeyEvent event) {
                    return false;
                }
            });

            // Handing the dialog to the model lets the close and clean handlers dismiss it through
            // dismissAndReset.
            dataModel.setDialogInterface(floatDialog);
        }

    }

    /**
     * 在 API 15 上通过反射关闭窗口的硬件加速
     */
    public static void disableHardwareAcceleration(Activity context) {
        // Acts only on API 15 (ICE_CREAM_SANDWICH_MR1), and only when the window manager is
        // Window$LocalWindowManager. There its private mHardwareAccelerated field is set to false
        // through reflection. Any reflection failure is ignored, so on other builds the method
        // does nothing.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            try {
                Window window = context.getWindow();
                WindowManager windowManager = window.getWindowManager();
                if (windowManager.getClass().getName()
                        .equals("android.view.Window$LocalWindowManager")) {
                    Class localWindowManager = Class
                            .forName("android.view.Window$LocalWindowManager");
                    Field hardwareAccelerated = localWindowManager
                            .getDeclaredField("mHardwareAccelerated");
                    hardwareAccelerated.setAccessible(true);
                    hardwareAccelerated.setBoolean(windowManager, false);
                }
            } catch (Exception e) {
            }
        }
    }
}
