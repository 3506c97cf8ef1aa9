/*
 * Asks for WRITE_EXTERNAL_STORAGE before a file scan. Confirm either opens the app's system
 * settings page, when DeviceChecker.shouldOpenSettings says so, or runs a PermissionNode request.
 * Cancel closes this page and any tracked FileScanActivity. A flag carries the settings round trip
 * over to onResume, which then runs a node that does not prompt. onResume also finishes as soon as
 * permission is held, and FileScanActivity's next onResume starts or drops the scan. Results go to
 * AntivirusPageReporter with page "6008": "2" when granted and "1" when declined.
 */
package com.smart.antivirus;

import app.lock.core.LayoutRes;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.permission2.PermissionNode;
import app.permission2.ViewPermissionRequest;
import com.smart.antivirus.base.AntivirusBaseActivity;
import com.smart.antivirus.event.AntivirusPageReporter;
import com.smart.cleaner.base.utils.AppUtils;
import com.smart.cleaner.base.utils.DeviceModelUtils;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.DeviceChecker;
import com.smart.cleaner.util.PackageUtils;

public class FileScanPermissionRequestActivity extends AntivirusBaseActivity {

    /**
     * Set right after settings is opened. The next onResume runs requestPermissionAfterSettings
     * once and clears it.
     */
    private boolean returnedFromSettings = false;

    @Override
    public boolean onBackClick() {
        return true;
    }

    /**
     * Builds the same node as requestPermission, but with setAllowRequest(false) and only doAction
     * overridden, which reports a grant and finishes.
     */
    private void requestPermissionAfterSettings() {
        permissionHelper = new ViewPermissionRequest(this, null, "android.permission.WRITE_EXTERNAL_STORAGE");
        permissionHelper.setAllowRequest(false);
        contentFragment = new PermissionNode(this, permissionHelper) {
            @Override
            public void doAction() {
                AntivirusPageReporter.reportResultPage("2", "6008");
                FileScanPermissionRequestActivity.this.finish();
            }
        };

        contentFragment.execute();
    }//requestPermissionAfterSettings end

    private void bindButtons() {
        findViewById(IdRes.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also finishes the waiting FileScanActivity, so no scan page is left without
                // permission.
                FileScanPermissionRequestActivity.this.finish();

                ActivityTracker.finishActivitiesByName(FileScanActivity.class.getName());
                AntivirusPageReporter.reportResultPage("1", "6008");
            }
        });
        findViewById(IdRes.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DeviceChecker.shouldOpenSettings()) {
                    FileScanPermissionRequestActivity.this.openAppSettings();
                    // Set after the settings page is started; onResume reads it when the user
                    // comes back.
                    returnedFromSettings = true;
                }//if end
                else {
                    requestPermission();
                }
            }// onClick end
        });// confirm btn end
    }// bindButtons end

    private void openAppSettings() {
        // 跳转到系统设置页面
        Intent intent = new Intent();
        intent.setPackage("com.android.settings");
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", this.getPackageName(), null));
        // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings page out of the back stack and the
        // recents list once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP
            | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            | Intent.FLAG_ACTIVITY_NO_USER_ACTION | Intent.FLAG_ACTIVITY_NO_ANIMATION);

        ActivityUtil.startIntentSafely(this, intent);
    }// openAppSettings end


    /**
     * Prompts for the permission. A grant reports "2" and finishes, and a plain denial reports "1"
     * and finishes.
     */
    public void requestPermission() {
        permissionHelper = new ViewPermissionRequest(this, null, "android.permission.WRITE_EXTERNAL_STORAGE");
        permissionHelper.setAllowRequest(true);
        contentFragment = new PermissionNode(this, permissionHelper) {
            @Override
            public void doAction() {
                AntivirusPageReporter.reportResultPage("2", "6008");
                FileScanPermissionRequestActivity.this.finish();
            }

            @Override
            protected void onAlwaysDenied() {
                AntivirusPageReporter.reportResultPage("1", "6008");

                // On a non-Xiaomi device, or on a Xiaomi device not asked before, the asked flag
                // is recorded and the page finishes. Only a Xiaomi device asked before goes to
                // settings.
                if (!DeviceModelUtils.isXiaomiDevice()  || !DeviceChecker.hasAskedBefore())
                {
                    DeviceChecker.setAskedBefore(true);
                    finish();
                    return;
                }

                openAppSettings();
                returnedFromSettings = true;
            }

            @Override
            protected void onDenied() {
                AntivirusPageReporter.reportResultPage("1", "6008");
                finish();
            }
        };

        contentFragment.execute();
    }//requestPermission end

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.antivirus_activity_filescan_permission);

        bindButtons();

        String selfName = PackageUtils.getAppName(this.getApplicationContext(), AppUtils.getPackageName());
        if(selfName == null) selfName = "Space Cleaner";
        ((TextView)findViewById(IdRes.tv_self_app_name)).setText(selfName + " : ");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs before the permission check below, and that check's isFinishing guard avoids a
        // second finish if the node already finished the page.
        if(returnedFromSettings) {
            requestPermissionAfterSettings();
            returnedFromSettings = false;
        }

        // Permission held, for example after it was granted in settings, closes the page.
        if(DeviceChecker.hasStoragePermission() && !isFinishing()) {
            finish();
        }
    }// onResume end
}
