/*
 * Asks for write access to external storage before opening BigFileActivity. The grant button
 * either sends the user to this app's system settings page, when DeviceChecker says to, or runs a
 * PermissionNode that may request the permission. After settings are opened, mResumeTask is set,
 * and the next onResume runs a check that passes false to setAllowRequest. Whenever a check
 * succeeds, BigFileActivity starts and this screen finishes.
 */
package com.smart.cleaner.junk;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.permission2.PermissionNode;
import app.permission2.ViewPermissionRequest;
import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.DeviceModelUtils;
import com.smart.cleaner.junk.view.BigFilePermissionTipsView;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.CustomToast;
import com.smart.cleaner.util.DeviceChecker;

public class BigFileRequestPermissionActivity extends BaseActivity {
    private Handler handler = new Handler();
    /**
     * Set when the settings page is opened; onResume consumes it once, so only the first return
     * from settings runs the check.
     */
    private boolean mResumeTask = false;

    /**
     * Passes false to setAllowRequest, where requestPermission passes true; only doAction is
     * overridden here, so denial is handled by PermissionNode's own behaviour.
     */
    private void checkPermissionAfterSettings() {
        this.permissionHelper = new ViewPermissionRequest(this, null, "android.permission.WRITE_EXTERNAL_STORAGE");
        this.permissionHelper.setAllowRequest(false);
        this.contentFragment = new PermissionNode(this, this.permissionHelper) {
            @Override
            public void doAction() {
                ActivityUtil.startIntentSafely(BigFileRequestPermissionActivity.this, new Intent(BigFileRequestPermissionActivity.this, BigFileActivity.class));
                BigFileRequestPermissionActivity.this.finish();
            }
        };
        this.contentFragment.execute();
    }

    private void bindGrantButton() {
        findViewById(JunkViewIds.btn_grant).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DeviceChecker.shouldOpenSettings()) {
                    BigFileRequestPermissionActivity.this.openAppSettings();
                    BigFileRequestPermissionActivity.this.mResumeTask = true;
                    return;
                }
                BigFileRequestPermissionActivity.this.requestPermission();
            }
        });
    }

    private void openAppSettings() {
        Intent intent = new Intent();
        // Targets the system settings package and opens the app-details page for this package
        // through a "package:" URI.
        intent.setPackage("com.android.settings");
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        intent.addFlags(1686437888);
        ActivityUtil.startIntentSafely(this, intent);
        // The permission tips toast is shown 200 ms after settings is launched.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CustomToast.getInstance().show(BigFilePermissionTipsView.createView(BigFileRequestPermissionActivity.this, ""), true, 270532768);
            }
        }, 200);
    }

    public void requestPermission() {
        this.permissionHelper = new ViewPermissionRequest(this, null, "android.permission.WRITE_EXTERNAL_STORAGE");
        this.permissionHelper.setAllowRequest(true);
        this.contentFragment = new PermissionNode(this, this.permissionHelper) {
            @Override
            public void doAction() {
                ActivityUtil.startIntentSafely(BigFileRequestPermissionActivity.this, new Intent(BigFileRequestPermissionActivity.this, BigFileActivity.class));
                BigFileRequestPermissionActivity.this.finish();
            }

            @Override
            protected void onDenied() {
                BigFileRequestPermissionActivity.this.finish();
            }

            @Override
            protected void onAlwaysDenied() {
                // The first always-denied result records the rejection and closes the screen; a
                // later one, on the device model that DeviceModelUtils checks, opens settings and
                // arms mResumeTask instead.
                if (DeviceModelUtils.isXiaomiDevice() && DeviceChecker.isPermissionRejected()) {
                    BigFileRequestPermissionActivity.this.openAppSettings();
                    BigFileRequestPermissionActivity.this.mResumeTask = true;
                    return;
                }
                DeviceChecker.setPermissionRejected(true);
                BigFileRequestPermissionActivity.this.finish();
            }
        };
        this.contentFragment.execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(JunkLayoutRes.junk_activity_bigfile_permission_request);
        bindGrantButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.mResumeTask) {
            checkPermissionAfterSettings();
            // Cleared after the check so that later resumes do not repeat it.
            this.mResumeTask = false;
        }
    }
}
