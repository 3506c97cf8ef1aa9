/*
 * Adds and removes mView as a top-level window through the window manager, with the shown flag
 * stopping a second add or the removal of a window never added. Layout params come from the
 * subclass on each show.
 */
package com.smart.cleaner.junk.view.uninstall;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;

import com.smart.mig.commonframework.base.BaseApplication;

/**
 * A view shown in its own window through the window manager.
 */
public abstract class WindowBase {
    protected Context mContext = BaseApplication.getContext();
    public View mView;
    private WindowManager windowManager;
    private boolean shown;

    public abstract WindowManager.LayoutParams initLayoutParams();

    public boolean isShow() {
        return shown;
    }

    /**
     * Looked up once from the application context and reused.
     */
    private WindowManager wm() {
        if (windowManager == null) {
            windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    /**
     * Adds mView as a window; windowToken, when given, ties it to another window.
     */
    public void show(View anchorView, IBinder windowToken) {
        if (shown || mView == null) {
            return;
        }
        WindowManager.LayoutParams lp = initLayoutParams();
        // A non-null token overrides whatever token the subclass's params carry.
        if (windowToken != null) {
            lp.token = windowToken;
        }
        wm().addView(mView, lp);
        shown = true;
    }

    public void remove() {
        if (!shown || mView == null) {
            return;
        }
        // removeView throws IllegalArgumentException for a view not attached; it is swallowed and
        // shown still cleared, so the state resets even if the window is already gone.
        try {
            wm().removeView(mView);
        } catch (IllegalArgumentException ignored) {
        }
        shown = false;
    }
}
