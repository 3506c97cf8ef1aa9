/*
 * Shows and removes one full-screen overlay view through the WindowManager of the application
 * context. show stores the view and adds it with parameters that dim what lies behind, lock
 * portrait, and neither take focus nor receive touches; hide removes the stored view and forgets
 * it. Both catch and ignore any exception, so callers never see a failure.
 */
package com.smart.cleaner.junk.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.smart.cleaner.junk.JunkFloatWindowManager;

public class JunkWindowFloatView implements JunkFloatWindowManager.FloatView {
    
    public static final String TAG = "JunkWindowFloatView";

    private Context mAppContext;
    private WindowManager mWindowManager;
    private View mView;

    public JunkWindowFloatView(Context appContext) {
        mAppContext = appContext;
    }

    /**
     * Looked up on first use and kept for later calls.
     */
    private WindowManager getWindowManager() {
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) mAppContext.getSystemService(Context.WINDOW_SERVICE);
        }
        return mWindowManager;
    }

    private void showFloatView(View view) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        // TYPE_APPLICATION_OVERLAY is used from O on, TYPE_TOAST from KitKat and TYPE_PHONE below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // 全屏显示，不获取焦点也不接收触摸
        layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        // Portrait and MATCH_PARENT both ways make the overlay cover the screen; as it is not
        // touchable, input still reaches the windows beneath.
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        getWindowManager().addView(view, layoutParams);
    }
    /**
     * 隐藏清理用的浮窗
     */
    @Override
    public void hide() {
        try {
            if (mView != null) {
                // If removeView throws, the reset below is skipped and mView keeps the old view.
                getWindowManager().removeView(mView);
            }
            mView = null;
        } catch (Exception e) {

        }
    }

    /**
     * 显示清理的浮窗
     */
    @Override
    public void show(View view) {
        try {
            // Stored before adding, so even when adding fails a later hide still tries to remove
            // it.
            mView = view;
            showFloatView(view);
        } catch (Exception e) {

        }
    }
}
