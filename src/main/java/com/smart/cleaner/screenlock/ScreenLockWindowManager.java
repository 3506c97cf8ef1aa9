/*
 * Singleton for a full-screen overlay lock window. A static block fills one shared set of window
 * parameters when the class loads, choosing the window type from the overlay-permission state the
 * ROM dispatcher reports. The public show, close, pause, prepare and updateBattery calls each
 * forward to one inner method (setMode and tryShow, dismiss, reset, refresh, updateProgress). The
 * notify receiver routes notifyAction to onNotify, and getPageCode answers only while the swipe
 * layout is attached to a parent.
 */
package com.smart.cleaner.screenlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;

import com.smart.cleaner.screenlock.view.ScreenLockSwipeLayout;
import com.smart.mig.commonframework.base.BaseApplication;

import compat.rom.check.core.OverlayPermission;
import compat.rom.check.core.RomTypeDispatcher;

public class ScreenLockWindowManager {

    /**
     * Action the notify receiver matches before calling onNotify.
     */
    public static String notifyAction = "notify_translate_page";

    private ScreenLockSwipeLayout swipeLayout;
    /**
     * Mode 3 selects page code "a007" in getPageCode; any other value selects "a006".
     */
    private int mode = 0;
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    private BroadcastReceiver notifyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(notifyAction)) {
                onNotify();
            }
        }
    };
    /**
     * Static and shared by every use of the class; filled once in the static block below.
     */
    private static final WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams
            (WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

    private static ScreenLockWindowManager instance = null;

    static {
        // Runs once when the class is first loaded, before any instance exists.
        Context context = BaseApplication.getContext();
        // Window type depends on whether an overlay window may be shown
        RomTypeDispatcher.dispatch(new RomTypeDispatcher.Callback() {
            @Override
            public void onCheckNeeded() {
                // With the permission granted TYPE_PHONE is used, otherwise TYPE_TOAST; the
                // always-granted and granted-by-default cases also take TYPE_PHONE and the
                // restricted case TYPE_TOAST.
                if (OverlayPermission.isGranted()) {
                    windowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else {
                    windowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
            }

            @Override
            public void onAlwaysGranted() {
                windowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }

            @Override
            public void onGrantedByDefault() {
                windowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }

            @Override
            public void onRestricted() {
                windowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
        });

        // The window fills the screen from the top-left corner with no offset or animation, stays
        // portrait and dismisses the keyguard.
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;
        windowParams.windowAnimations = 0;
        windowParams.y = 0;
        windowParams.x = 0;
        windowParams.format = PixelFormat.RGBA_8888;
        windowParams.flags = WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        windowParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // On KitKat (API 19) and later the status and navigation bars are made translucent as
        // well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            windowParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            windowParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        }
    }

    private ScreenLockWindowManager() {
    }

    public static ScreenLockWindowManager getInstance() {
        if (instance == null) {
            synchronized (ScreenLockWindowManager.class) {
                if (instance == null)
                    instance = new ScreenLockWindowManager();
            }
        }
        return instance;
    }

    public void setMode(int mode) {
    }

    public void reset() {
    }

    public boolean tryShow(boolean forceShow) {
        return false;
    }


    public void dismiss() {
    }

    private void onNotify() {
    }

    public void updateProgress(float value, int total, long size) {
    }

    public void refresh() {

    }

    public boolean isShowing() {
        return false;
    }

    public boolean isLocked() {
        return false;
    }

    /**
     * True only when swipeLayout exists and is attached to a parent.
     */
    private boolean hasParent() {
        return swipeLayout != null && swipeLayout.getParent() != null;
    }

    /**
     * Returns null while the layout is not attached; otherwise mode 3 gives "a007" and any other
     * mode "a006".
     */
    public String getPageCode() {
        if (!hasParent())
            return null;
        return mode == 3 ? "a007" : "a006";
    }

    /** Shows the lock window, in charging mode (1) or plain mode (0). */
    public void show(boolean charging) {
        setMode(charging ? 1 : 0);
        tryShow(false);
    }

    /** Closes the window; the reason is 0 for a normal close and 1 for a phone call. */
    public void close(int reason) {
        dismiss();
    }

    /** The screen went off: nothing is drawn until the next show. */
    public void pause() {
        reset();
    }

    /** Gets the window ready for the next screen-on. */
    public void prepare() {
        refresh();
    }

    /** New battery level (percent), state (0 unplugged, 1 charging, 2 full) and time estimate. */
    public void updateBattery(float level, int state, long interval) {
        updateProgress(level, state, interval);
    }

}
