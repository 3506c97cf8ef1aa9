/*
 * Transparent helper screen that opens the still-image camera behind a camera permission step. The
 * caller chooses the action with the int extra permission_intent. Only 108 is handled; any other
 * value, or a missing extra read as -1, finishes the screen at once. Below Android 6.0 the camera
 * starts directly. From 6.0 up, a PermissionNode wraps a ViewPermissionRequest, and its doAction
 * starts the camera.
 */
package com.smart.cleaner.notify.quick;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import com.smart.cleaner.base.BaseActivity;

import app.permission2.PermissionNode;
import app.permission2.SdkVersion;
import app.permission2.ViewPermissionRequest;
import app.res.color.ColorRes;
import app.lock.core.LayoutRes;

public class IntentActivity extends BaseActivity {
    private void setTransparentBackground() {
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(ColorRes.trans));
    }

    /**
     * Holds the camera intent that is built for code 108 and handed to the permission step.
     */
    private Intent pendingIntent;

    private void handlePermissionRequest(final int ret) {
        if (ret == 108) {
            pendingIntent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
            // The camera activity is started in a new task.
            pendingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            requestPermissionThen(pendingIntent, Manifest.permission.CAMERA);
        } else {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        setTransparentBackground();
        // Dispatch happens before setContentView. finish only schedules the close, so the layout
        // is still set on the finishing paths.
        handlePermissionRequest(getIntent().getIntExtra("permission_intent", -1));
        setContentView(LayoutRes.activity_screen_capture);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void requestPermissionThen(final Intent intent, final String permission) {
        //if lower than android 6.0 would directly start activity.
        if (SdkVersion.getSdkVersion() < Build.VERSION_CODES.M) {
            startAndFinish(intent);
        } else {
            permissionHelper = new ViewPermissionRequest(this, null, permission);
            permissionHelper.setAllowRequest(true);
            // The node runs the permission request through the helper, and its doAction launches
            // the intent and closes this screen.
            new PermissionNode(this, permissionHelper) {
                @Override
                public void doAction() {
                    startAndFinish(intent);
                }
            }.execute();
        }
    }

    /**
     * Both the pre-6.0 path and the permission path end here, so this screen closes right after it
     * launches the intent.
     */
    private void startAndFinish(Intent i) {
        startActivity(i);
        this.finish();
    }
}
