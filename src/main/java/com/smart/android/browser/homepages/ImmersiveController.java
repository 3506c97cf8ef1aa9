package com.smart.android.browser.homepages;

import android.app.Activity;
import android.view.View;

import com.smart.android.browser.BrowserActivity;
import com.smart.android.browser.BrowserSettings;

/**
 * Puts the browser's window in or out of immersive mode as the settings ask (status bar hidden
 * when the user turned it off).
 */
public class ImmersiveController {

    private static final ImmersiveController INSTANCE = new ImmersiveController();

    public static ImmersiveController getInstance() {
        return INSTANCE;
    }

    /** Applies the current setting to the browser's window. */
    public void changeStatus() {
        Activity activity = BrowserActivity.getInstance();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (BrowserSettings.getInstance().getShowStatusBar()) {
            flags &= ~(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        decor.setSystemUiVisibility(flags);
    }
}
