/*
 * Keeps one overlay window on screen through a single shared instance. show removes the shown
 * window, creates the new one once and adds its content view with the window's params, then calls
 * onStart. remove takes the view off and calls onStop. All three public methods are synchronized,
 * so current changes under one lock.
 */
package space.window_util;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.smart.cleaner.base.utils.DebugFlag;

import com.smart.applock.utils.Logger2;

/**
 * Shows at most one BaseWindow at a time through the WindowManager of the context it was first
 * asked for with; showing another window removes the shown one.
 */
public class SingleWindowController implements WindowController {
    private static volatile SingleWindowController instance;

    private final WindowManager windowManager;
    /** An accessibility service may draw its own overlay without the overlay permission. */
    private final boolean accessibilityOverlay;
    private BaseWindow current;

    private SingleWindowController(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Decided once from the first context, so a later context never changes the overlay type.
        accessibilityOverlay = context instanceof android.accessibilityservice.AccessibilityService
                && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    public static SingleWindowController getInstance(Context context) {
        if (instance == null) {
            synchronized (SingleWindowController.class) {
                if (instance == null) {
                    instance = new SingleWindowController(context);
                }
            }
        }
        return instance;
    }

    @Override
    public synchronized void show(Bundle savedState, BaseWindow window) {
        if (window == null) {
            return;
        }
        // Showing the same window again only repeats onStart, and its view stays added.
        if (current == window) {
            window.onStart(savedState);
            return;
        }
        // Removing first keeps at most one window added, and the old window gets its onStop.
        remove();
        window.performCreate(savedState);
        View view = window.getContentView();
        // Without a view or window manager nothing is added and current stays null, so bShow
        // returns false.
        if (view == null || windowManager == null) {
            return;
        }
        try {
            WindowManager.LayoutParams lp = window.getWindowLayoutParams();
            if (accessibilityOverlay) {
                lp.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
            }
            windowManager.addView(view, lp);
            // Set only after addView succeeds, so a failed add leaves nothing to remove.
            current = window;
            window.onStart(savedState);
        } catch (Exception e) {
            // No overlay permission or a bad token: the window stays off the screen.
            if (DebugFlag.isEnabled()) {
                Logger2.error(e);
            }
        }
    }

    @Override
    public synchronized boolean bShow() {
        return current != null;
    }

    @Override
    public synchronized void remove() {
        if (current == null) {
            return;
        }
        BaseWindow window = current;
        // Cleared before removeView, so a failure there still forgets the window, and onStop runs
        // either way.
        current = null;
        try {
            View view = window.getContentView();
            if (view != null && windowManager != null) {
                windowManager.removeView(view);
            }
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.error(e);
            }
        }
        window.onStop();
    }
}
