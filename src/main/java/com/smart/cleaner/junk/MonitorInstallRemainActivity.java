/*
 * Offers to delete the installer file left after an app install, in a form chosen by startFromApk:
 * a transparent activity hosting a dialog when the screen is on, or a floating dialog run by
 * FloatRemainManager when it is off. Each form owns a RemainDialogHelper whose list of
 * ApkRemainItem entries grows as more installs arrive while the dialog is open. The dialog text
 * describes only the first entry. populateDialog fills either builder, and its clean button
 * deletes every listed file. Dismissing the floating dialog clears the FloatRemainManager
 * singleton so that the next install starts afresh.
 */
package com.smart.cleaner.junk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.cleaner.app.SpaceApplication;
import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.junk.cleanmgr.CleanManager;
import com.smart.cleaner.junk.view.GenericToast;
import com.smart.cleaner.junk.view.uninstall.BuilderBase;
import com.smart.cleaner.junk.MyAlertDialog;
import com.smart.cleaner.junk.view.uninstall.MyFloatAlertDialog;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.FileCleaner;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.SizeFormatter;
import com.smart.cleaner.util.extras.ScreenStateUtils;
import com.smart.cleaner.util.imageloader.IconLoader;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.applock.utils.Logger2;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;


public class MonitorInstallRemainActivity extends BaseActivity {
    //====================================================================
    // Constants
    //====================================================================
    public static final String TAG = MonitorInstallRemainActivity.class.getSimpleName();

    //====================================================================
    // Members
    //====================================================================
    private RemainDialogHelper dialogHelper;
    /**
     * Set only by onCreateDialog; onResume uses it to decide whether showDialog must be called
     * again.
     */
    private MyAlertDialog dialog = null;

    //====================================================================
    // Public methods
    //====================================================================
    public static void startFromApk(final InstallRemainInfo info, final boolean replaced) {
        Context context = BaseApplication.getContext();

        // With the screen on, the details travel as extras to a new task of this activity, where
        // addApkFromIntent reads them back. With the screen off, the floating dialog is used
        // instead.
        if (ScreenStateUtils.isScreenOn(context)) {
            final Context appContext = BaseApplication.getContext();
            final Intent dialogIntent = new Intent(appContext, MonitorInstallRemainActivity.class);
            dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle b = new Bundle();
            // An empty app name falls back to the package name, and a null installer package
            // becomes an empty string.
            b.putString("app_name", info.appName.length() == 0 ? info.packageName : info.appName);
            b.putString("pkg_name", info.packageName);
            b.putString("installer_pkg_name", info.installerPackageName == null ? "" : info.installerPackageName);
            b.putLong("apk_file_size", info.fileSize);
            b.putString("apk_file_path", info.apkFilePath);
            b.putBoolean("package_replaced", replaced);

            dialogIntent.putExtras(b);
            appContext.startActivity(dialogIntent);
        } else {
            // Posting to the main handler runs the floating dialog on the main thread, whatever
            // thread startFromApk is called from.
            Handler mainHandler = SpaceApplication.getInstance().getMainHandler();
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    FloatRemainManager.showRemainDialog(info, replaced);
                }
            };
            mainHandler.post(run);
        }
    }

    public MyAlertDialog createRemainDialog() {
        if (dialogHelper == null) {
            return null;
        }
        // Only the first queued item is described. The method returns null and finishes the
        // activity when that item is null or populateDialog refuses it.
        ApkRemainItem item = dialogHelper.items.get(0);
        if (item == null) {
            finish();
            return null;
        }
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        if (DebugFlag.isEnabled()) Logger2.log(TAG, "getFileInfoDialog MyAlertDialog");
        if (!dialogHelper.populateDialog(builder, this, item, false)) {
            finish();
            return null;
        }

        // Cancelling the dialog also finishes this transparent host activity.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
                ActivityUtil.overridePendingTransition(MonitorInstallRemainActivity.this);
            }

        });
        // No dialog is created for an activity that is already finishing.
        if (isFinishing()) {
            return null;
        }

        MyAlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    //====================================================================
    // Override Activity callbacks
    //====================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent theme and background leave only the dialog visible over whatever was on
        // screen.
        setTheme(JunkStyleRes.Junk_Theme_Transparent);
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        disableHardwareAcceleration(this);

        dialogHelper = new RemainDialogHelper();
        Intent intent = getIntent();
        // SCREEN_ORIENTATION_BEHIND takes the orientation of the activity below this one in the
        // stack.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);

        // The adapter holds the helper's own list object, so items added later appear after
        // notifyDataSetChanged.
        dialogHelper.adapter = new RemainAdapter(this, dialogHelper.items);

        // The item must be added before createRemainDialog reads items.get(0).
        addApkFromIntent(intent);
        // The dialog returned here is dropped; the one that is shown comes from onCreateDialog
        // through showDialog in onResume. This call still lets the checks in createRemainDialog
        // finish the activity early, for example when remain tips are disabled or the item lacks a
        // path or name.
        createRemainDialog();
        ActivityUtil.overridePendingTransition(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Called by the framework for showDialog(0) in onResume. The result is also kept in the
        // field for the showing check there.
        dialog = createRemainDialog();
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // When an intent reaches the running activity, one more item is queued and the root view
        // is revealed if one was set. The dialog text still describes the first item.
        if (dialogHelper == null) {
            return;
        }
        if (dialogHelper.rootView != null) {
            dialogHelper.rootView.setVisibility(View.VISIBLE);
        }
        addApkFromIntent(intent);
        dialogHelper.adapter.notifyDataSetChanged();
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        // Shows the dialog when it was never created or is not currently showing; failures from
        // showDialog are ignored.
        if ((dialog == null) || (dialog != null && !dialog.isShowing())) {
            try {
                showDialog(0);
            } catch (Exception e) {
                // do nothing
            }
        }
        super.onResume();
    }

    //====================================================================
    // Protected or private methods
    //====================================================================
    private void addApkFromIntent(Intent intent) {
        // Bundle values replace the empty defaults, and a missing string key yields null. Without
        // extras, no item is queued.
        ApkRemainItem item = new ApkRemainItem();
        Bundle b = intent.getExtras();
        if (b != null) {
            item.apkSize = b.getLong("apk_file_size", 0);
            item.apkPath = b.getString("apk_file_path");
            item.appName = b.getString("app_name");
            item.pkgName = b.getString("pkg_name");
            item.installerPkg = b.getString("installer_pkg_name");
            item.replaced = b.getBoolean("package_replaced");
            if (dialogHelper != null) {
                dialogHelper.items.add(item);
            }
        }
    }

    public static void disableHardwareAcceleration(Activity ctx) {
        // Only on API level 15: reflection reaches the private mHardwareAccelerated flag of the
        // platform's LocalWindowManager and sets it to false. On other versions or other window
        // manager classes nothing happens, and reflection failures are ignored.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            try {
                final Window window = ctx.getWindow();
                final WindowManager wm = window.getWindowManager();
                if (wm.getClass().getName().equals("android.view.Window$LocalWindowManager")) {
                    final Field f = Class.forName("android.view.Window$LocalWindowManager")
                            .getDeclaredField("mHardwareAccelerated");
                    f.setAccessible(true);
                    f.setBoolean(wm, false);
                }
            } catch (Exception e) {
                // ignore
            }
        }
    }

    //====================================================================
    // Inner classes
    //====================================================================
    private static class ApkRemainItem {
        public String installerPkg;
        public String pkgName;
        public String appName;
        public String apkPath;
        public long apkSize;
        public boolean replaced;

        /**
         * Every string starts empty and the size starts at zero; callers overwrite them from the
         * install details.
         */
        public ApkRemainItem() {
            installerPkg = "";
            pkgName = "";
            appName = "";
            apkPath = "";
            apkSize = 0;
            replaced = false;
        }
    }

    private static class RemainAdapter extends BaseAdapter {
        //============================================================
        // Inner Classes
        //============================================================
        public final class ViewHolder {
            public ImageView iconView;
            public TextView nameView;
            public TextView sizeView;
        }

        //============================================================
        // Member variables
        //============================================================
        private LayoutInflater inflater;
        private Context context = null;
        private List<ApkRemainItem> items;

        //============================================================
        // Constructors
        //============================================================
        public RemainAdapter(Context ctx, List<ApkRemainItem> items) {
            this.inflater = LayoutInflater.from(ctx);
            this.context = ctx;
            this.items = items;
        }

        //===============================================================
        // Implement APIs
        //===============================================================
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A view without a tag is inflated afresh. The holder is attached only at the end, so
            // a view returned early for a null item gets no tag and is inflated again rather than
            // reused.
            if (convertView == null || convertView.getTag() == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(JunkLayoutRes.junk_item_apk_remain, null);
                holder.nameView = (TextView) convertView.findViewById(JunkViewIds.app_name);
                holder.iconView = (ImageView) convertView.findViewById(JunkViewIds.app_icon);
                holder.sizeView = (TextView) convertView.findViewById(JunkViewIds.apk_size);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ApkRemainItem item = getItem(position);
            if (item == null) {
                return convertView;
            }

            holder.nameView.setText(item.appName);

            if (context == null) {
                return null;
            }

            IconLoader.getInstance().display(holder.iconView, item.pkgName, true);

            holder.sizeView.setText(SizeFormatter.formatSize(item.apkSize));

            convertView.setTag(holder);
            return convertView;
        }

        @Override
        public ApkRemainItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * State of one remain dialog: the queued items, the adapter over them, the don't-ask choice
     * and, for the floating form, the dialog once shown. The activity and FloatRemainManager each
     * create their own instance.
     */
    public static class RemainDialogHelper {

        private RelativeLayout rootView = null;
        private boolean dontAskAgain;
        private boolean cleaned; // True if ever clean has been pressed
        private List<ApkRemainItem> items = new ArrayList<ApkRemainItem>();
        private RemainAdapter adapter = null;
        /**
         * Set only for the floating form, after its dialog is shown. FloatRemainManager treats
         * null as a failed show, and the buttons use it to choose how to close.
         */
        private DialogInterface dialogInterface;

        private void setDialogInterface(DialogInterface dialogInterface) {
            this.dialogInterface = dialogInterface;
        }

        /**
         * Returns false and builds nothing when remain tips are turned off in CleanManager or the
         * item lacks a path or app name. In the activity form, an item missing these also finishes
         * the activity. Any exception during building is shown as a toast, and the method still
         * returns true.
         */
        private boolean populateDialog(BuilderBase builder, final Context ctx, final ApkRemainItem item,
                                       final boolean inApplication) {
            try {
                if (!CleanManager.isRemainTipEnabled(ctx)) {
                    return false;
                }

                if (TextUtils.isEmpty(item.apkPath) || TextUtils.isEmpty(item.appName)) {
                    if (!inApplication) {
                        ((MonitorInstallRemainActivity) ctx).finish();
                    }
                    return false;
                }

                String appName = ResourceUtil.getStringOrEmpty(StringResourceIds.junk_cleaned_useless_apk);
                String tipName = ResourceUtil.getString(StringResourceIds.junk_clean_dialog_file_tip_appname_html,
                        item.appName);

                // The name is padded with one space on each side, so "Foo" becomes " Foo ".
                if (!tipName.startsWith(" ")) {
                    tipName = " " + tipName;
                }
                if (!tipName.endsWith(" ")) {
                    tipName = tipName + " ";
                }

                String tipApkSize = ResourceUtil.getString(StringResourceIds.junk_clean_dialog_file_tip_appsize_html,
                        SizeFormatter.formatSize(item.apkSize));

                // appName here holds the raw message format. When that format begins with the name
                // placeholder, the leading space is dropped, so " Foo " becomes "Foo ".
                if (appName.startsWith("%1$s")) {
                    tipName = tipName.trim() + " ";
                }

                String content;
                if (item.replaced) {
                    content = ResourceUtil.getString(StringResourceIds.junk_cleaned_useless_apk, tipName, tipApkSize);
                } else {
                    content = ResourceUtil.getString(StringResourceIds.junk_cleaned_useless_apk, tipName, tipApkSize);
                }

                int layoutRes = JunkLayoutRes.junk_dialog_useless_apk_content;
                View view = LayoutInflater.from(ctx).inflate(layoutRes, null);
                builder.setView(view, false);

                TextView tv_clean_dialog_content = (TextView) view.findViewById(JunkViewIds.tv_clean_dialog_content);
                // Html.fromHtml with a mode flag exists from API 24 (N); older versions use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tv_clean_dialog_content.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    tv_clean_dialog_content.setText(Html.fromHtml(content));
                }

                ImageView img_clean_app_icon = (ImageView) view.findViewById(JunkViewIds.img_clean_app_icon);
                IconLoader.getInstance().displayWithPlaceholder(img_clean_app_icon, item.pkgName, true, android.R.drawable.sym_def_app_icon);

                CheckBox chk_dont_ask = (CheckBox) view.findViewById(JunkViewIds.chk_dont_ask);
                chk_dont_ask.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The choice is only held in the helper here; it is saved only when clean
                        // is pressed.
                        dontAskAgain = isChecked;
                    }
                });
                TextView tv_dialogbox_title = (TextView) view.findViewById(JunkViewIds.app_title);
                tv_dialogbox_title.setText(StringResourceIds.junk_app_name);
                ImageView iv_dialogbox_close = (ImageView) view.findViewById(JunkViewIds.close);
                iv_dialogbox_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The floating form calls dismissDialog, which dismisses the dialog and
                        // clears FloatRemainManager.instance; the activity form finishes the
                        // activity. The event is reported in both cases, and the don't-ask choice
                        // is not saved.
                        if (inApplication && dialogInterface != null) {
                            dismissDialog(dialogInterface);
                        } else {
                            ((MonitorInstallRemainActivity) ctx).finish();
                            ActivityUtil.overridePendingTransition(ctx);
                        }

                        PageEvent event = new PageEvent("", "5007", "2", "2");
                        DataReporter.getInstance().report(event);

                    }
                });

                Button btn_clean_now = (Button) view.findViewById(JunkViewIds.clean_now);
                btn_clean_now.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Every queued file still on disk is deleted, not only the one named in
                        // the text; paths already gone are skipped.
                        for (ApkRemainItem apkRemain : items) {
                            File apkFile = new File(apkRemain.apkPath);
                            if (apkFile.exists()) {
                                FileCleaner.clean(apkFile, null);
                                StringBuilder sb = new StringBuilder(String.valueOf(SystemClock.uptimeMillis()));
                                sb.append(" : ").append(apkRemain.installerPkg).append(":").append(apkRemain.pkgName)
                                        .append(":").append(apkRemain.appName).append(":").append(apkRemain.apkSize)
                                        .append(")").append(apkRemain.apkPath);
                            }
                        }
                        cleaned = true;

                        if (inApplication && dialogInterface != null) {
                            dismissDialog(dialogInterface);
                        } else {
                            ((MonitorInstallRemainActivity) ctx).finish();
                            ActivityUtil.overridePendingTransition(ctx);
                        }

                        GenericToast.makeText(ctx, ResourceUtil.getStringOrEmpty(StringResourceIds.junk_apk_clean_successfully), 1000).show();

                        // The checkbox state is stored on each clean. When it is checked, remain
                        // tips are also disabled, so later populateDialog calls return false.
                        CleanManager.setDontAskAgain(ctx, dontAskAgain);
                        if (dontAskAgain) {
                            CleanManager.disableRemainTip(ctx);

                            PageEvent event = new PageEvent("", "5007", "3", "2");
                            DataReporter.getInstance().report(event);

                        }

                        // This event is reported on every clean, after the extra don't-ask event
                        // when that box was ticked.
                        PageEvent event = new PageEvent("", "5007", "1", "2");
                        DataReporter.getInstance().report(event);

                    }
                });

            } catch (Exception e) {
                Toast.makeText(BaseApplication.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            return true;
        }

        protected void dismissDialog(DialogInterface dialog) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // Clearing the singleton makes the next showRemainDialog build a new helper and dialog
            // instead of appending to this one. It runs on close, on clean and from the dismiss
            // listener.
            FloatRemainManager.instance = null;
        }
    }

    /**
     * Singleton for the screen-off floating form. The first install creates a helper and shows the
     * dialog, and later installs append items while it stays open. The instance is cleared on
     * dismissal or when the show does not succeed.
     */
    public static class FloatRemainManager {
        private static FloatRemainManager instance;
        private RemainDialogHelper helper;
        private Context context;
        private MyFloatAlertDialog floatDialog;

        private FloatRemainManager() {

        }

        /**
         * Builds a fresh helper on the application context, queues the item and then shows the
         * dialog. The event is reported even when showing does not succeed.
         */
        private void createHelper(InstallRemainInfo info, boolean replaced) {
            context = BaseApplication.getContext();

            helper = new RemainDialogHelper();
            helper.adapter = new RemainAdapter(context, helper.items);

            addApkItem(info, replaced);
            showFloatDialog();

            PageEvent event = new PageEvent("", "5007", "", "3");
            DataReporter.getInstance().report(event);
        }

        private void updateHelper(InstallRemainInfo info, boolean replaced) {
            context = BaseApplication.getContext();

            // Without a helper, the item is dropped.
            if (helper == null) {
                return;
            }

            if (helper.rootView != null) {
                helper.rootView.setVisibility(View.VISIBLE);
            }
            addApkItem(info, replaced);
            helper.adapter.notifyDataSetChanged();
        }

        public static FloatRemainManager showRemainDialog(InstallRemainInfo info, boolean replaced) {
            // If createHelper did not end with a shown dialog, dialogInterface is still null. This
            // happens when populateDialog refuses or the show throws. The singleton is then
            // cleared so the next install tries again, and the half-built manager is still
            // returned.
            if (instance == null) {
                instance = new FloatRemainManager();
                instance.createHelper(info, replaced);
                if (instance.helper.dialogInterface == null) {
                    FloatRemainManager failed = instance;
                    instance = null;
                    return failed;
                }
            } else {
                instance.updateHelper(info, replaced);
            }
            return instance;
        }

        private void addApkItem(InstallRemainInfo info, boolean replaced) {
            ApkRemainItem item = new ApkRemainItem();
            // A null info queues nothing; fields are copied with the same fallbacks as
            // startFromApk.
            if (info != null) {
                item.apkSize = info.fileSize;
                item.apkPath = info.apkFilePath;
                item.appName = info.appName.length() == 0 ? info.packageName : info.appName;
                item.pkgName = info.packageName;
                item.installerPkg = info.installerPackageName == null ? "" : info.installerPackageName;
                item.replaced = replaced;
                if (helper != null) {
                    helper.items.add(item);
                }
            }
        }

        public void showFloatDialog() {
            try {
                if (helper == null) {
                    return;
                }
                // Only the first queued item is described. Exceptions, including the one from an
                // empty list, are only logged when debug is on.
                ApkRemainItem item = helper.items.get(0);
                if (item == null) {
                    return;
                }
                MyFloatAlertDialog.Builder builder = new MyFloatAlertDialog.Builder(context);
                if (DebugFlag.isEnabled()) Logger2.log(TAG, "getFileInfoDialog MyFloatAlertDialog");
                if (!helper.populateDialog(builder, context, item, true)) {
                    return;
                }

                floatDialog = builder.create();
                floatDialog.setCanceledOnTouchOutside(false);
                // Any dismissal runs dismissDialog, so the singleton is cleared however the dialog
                // closes.
                floatDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        helper.dismissDialog(dialog);
                    }
                });

                // dialogInterface is set only after show returns, which is what showRemainDialog
                // checks to tell whether the show succeeded.
                floatDialog.show(floatDialog.mView, floatDialog.mView.getWindowToken());
                helper.setDialogInterface(floatDialog);
            } catch (Exception e) {
                if (DebugFlag.isEnabled()) Logger2.logException(e);
            }
        }

    }
}
