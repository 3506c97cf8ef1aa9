/*
 * A gate screen that asks for storage permission before opening the junk screen. The click either
 * opens the system app-details settings or starts a runtime request for read and write storage
 * through a PermissionNode. After a trip to settings, onResume re-checks read access without
 * prompting. A grant resets the junk engine and opens the main screen with the boost action when
 * the "from" extra is "bst", otherwise the junk screen, then finishes this screen and records the
 * grant. The "from" value is read again in onCreate and onNewIntent, and the open, the click, a
 * grant and a denial each report a page event.
 */
package com.smart.cleaner.setting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import clean.extrasupport.BoostNavigator;
import clean.extrasupport.JunkNavigator;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DeviceModelUtils;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.main.MainActivity;
import com.smart.cleaner.setting.view.PermissionTipsView;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.CustomToast;
import com.smart.cleaner.util.DeviceChecker;
import com.smart.phone.cleaner.R;

import app.permission2.PermissionNode;
import app.permission2.ViewPermissionRequest;

/**
 * 存储权限的授权界面
 */
public class PermissionRequestActivity extends BaseActivity
{

    /**
     * Created with the looper of the thread that builds the activity. It is used only to delay the
     * tips overlay.
     */
    private Handler handler = new Handler();
    /**
     * Set each time settings are opened and used once by the next onResume, which then clears it.
     */
    private boolean returnedFromSettings = false; //用于标识等等从设置页返回再检测权限

    /**
     * Empty means the junk screen is opened after a grant; only "bst" sends the user to the main
     * screen.
     */
    private String fromSource = "";

    /**
     * 已经有权限,直接进入不显示授权Dialog
     */
    private void checkPermissionAfterSettings()
    {
        // 只有读SD卡权限
        permissionHelper = new ViewPermissionRequest(this, null,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Requests are turned off, so this pass only checks whether read access was granted in
        // settings rather than prompting again.
        permissionHelper.setAllowRequest(false);
        contentFragment = new PermissionNode(this, permissionHelper)
        {
            @Override
            public void doAction()
            {
                // The engine is reset before navigating so the next screen starts a fresh scan
                // with the new permission.
                JunkNavigator.resetJunkEngine();
                if (!TextUtils.isEmpty(fromSource) && fromSource.equals("bst")) {
                    startMainActivity(PermissionRequestActivity.this.context);
                } else {
                    JunkNavigator.openJunk(PermissionRequestActivity.this.context, getPageEntry(), getFunEntry(), getBackKey());
                }
                // Finishing keeps the gate out of the back stack once access is granted.
                PermissionRequestActivity.this.finish();
                PageEvent pageEvent = new PageEvent(getPageEntry(), "2020", "1", "2");
                DataReporter.getInstance().report(pageEvent);
                DeviceChecker.setPermissionGranted(true);
            }
        };
        contentFragment.execute();
    }


    private String getBackKey()
    {
        // Falls back to an empty string when no report entries were attached.
        return (reportEntrys == null) ? "" : reportEntrys.backKey;
    }


    private String getFunEntry()
    {
        return (reportEntrys == null) ? "" : reportEntrys.funEntry;
    }

    private void bindPermissionClick()
    {
        findViewById(R.id.perm_click).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Both branches report the same click event afterwards.
                if (DeviceChecker.shouldOpenSettings())
                {
                    openAppSettings(); // 到管理后台去授权权限——权限管理
                    // Set after launching settings so the resume on return runs the check without
                    // prompting.
                    returnedFromSettings = true;
                }
                else
                {
                    requestPermission();
                }
                PageEvent pageEvent = new PageEvent(getPageEntry(), "2020", "3", "2");
                DataReporter.getInstance().report(pageEvent);
            }
        });
    }

    private void openAppSettings()
    {
        Intent intent = new Intent();
        // Names the system settings package explicitly instead of letting any app answer the
        // intent.
        intent.setPackage("com.android.settings");
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        // These flags keep the settings page out of history and recents and show it without
        // animation, so returning lands back on this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                | Intent.FLAG_ACTIVITY_NO_USER_ACTION
                | Intent.FLAG_ACTIVITY_NO_ANIMATION
        );
        ActivityUtil.startIntentSafely(this, intent);

        // 延迟200ms显示提示
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                PermissionTipsView tips = PermissionTipsView.create(PermissionRequestActivity.this, getPageEntry());
                CustomToast.getInstance().show(tips, true, 270532768);
            }
        }, 200);

    }

    public void requestPermission()
    {
        // This request asks for both read and write, while the check after settings looks only at
        // read.
        permissionHelper = new ViewPermissionRequest(this, null, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        });
        permissionHelper.setAllowRequest(true);
        contentFragment = new PermissionNode(this, permissionHelper)
        {
            @Override
            public void doAction()
            {
                JunkNavigator.resetJunkEngine();
                if (!TextUtils.isEmpty(fromSource) && fromSource.equals("bst")) {
                    startMainActivity(PermissionRequestActivity.this.context);
                } else {
                    JunkNavigator.openJunk(PermissionRequestActivity.this.context, getPageEntry(), getFunEntry(), getBackKey());
                }
                PermissionRequestActivity.this.finish();
                PageEvent pageEvent = new PageEvent(getPageEntry(), "2020", "1", "2");
                DataReporter.getInstance().report(pageEvent);
                DeviceChecker.setPermissionGranted(true);
            }

            @Override
            protected void onAlwaysDenied()
            {

                // The settings route is used only when the device-model check passes and a denial
                // was already recorded. Otherwise the first always-denied result just records the
                // denial, so a second one on that model goes to settings.
                if (DeviceModelUtils.isXiaomiDevice() && DeviceChecker.hasDeniedBefore())
                {// 小米设备：跳转到应用设置页授权
                    openAppSettings(); // 到管理后台去授权权限——权限管理
                    returnedFromSettings = true;
                }
                else
                {
                    DeviceChecker.setDeniedBefore(true);
                    PermissionRequestActivity.this.finish();
                    PageEvent pageEvent = new PageEvent(getPageEntry(), "2020", "2", "2");
                    DataReporter.getInstance().report(pageEvent);
                }
            }

            @Override
            protected void onDenied()
            {
                // A plain denial finishes and reports the same event as the always-denied path,
                // but does not record a denial.
                PermissionRequestActivity.this.finish();
                PageEvent pageEvent = new PageEvent(getPageEntry(), "2020", "2", "2");
                DataReporter.getInstance().report(pageEvent);
            }
        };
        contentFragment.execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_permiss_request);
        bindPermissionClick();

        // 执行
        handleIntent(getIntent());

        // 上报
        PageEvent pageEvent = new PageEvent(getPageEntry(), "2020", "", "1");
        // The empty action code marks this event as the screen being opened, unlike the click and
        // result events.
        DataReporter.getInstance().report(pageEvent);
    }


    @Override
    protected void onDestroy()
    {
        // The tips overlay is dismissed so it does not outlive the screen that showed it.
        CustomToast.getInstance().dismiss();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Re-reading the extra lets a reused instance pick up a new source.
        handleIntent(intent);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The check may finish the activity, and the flag is cleared anyway so later resumes don't
        // check again.
        if (returnedFromSettings)
        {
            checkPermissionAfterSettings();
            returnedFromSettings = false;
        }
    }

    private String getPageEntry() {
        return (reportEntrys == null) ? "" : reportEntrys.pageEntry;
    }

    public static void start(Context context, String page, String fun, String back)
    {
        // Passes the page, function and back entries on, which the getters here read back with
        // empty-string fallbacks.
        ActivityUtil.startPageWithFun(context, PermissionRequestActivity.class, page, fun, back);
    }

    private void handleIntent(Intent intent) {
        // A null intent leaves the current source as it is. A missing extra resets it to empty, so
        // an earlier "bst" does not carry over.
        if (intent != null) {
            if (intent.hasExtra("from")) {
                fromSource = intent.getStringExtra("from");
            } else {
                fromSource = "";
            }
        }
    }

    private void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Clearing the task makes the main screen the only one in its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        intent.setAction(BoostNavigator.getOneKeyBoostAction());

        ActivityUtil.startIntentSafely(context, intent);
    }
}
