/*
 * Singleton UiHost that ties the screen lock toggle to a permission checked through
 * PermissionUtils, with its getters reading ScreenLockPreferences, PermissionUtils and
 * LockScreenInfo. show() is the entry point. If the permission is already granted, it turns
 * charging on and reports true at once. Otherwise it asks PermissionUtils to enable the feature
 * and watches the host activity's lifecycle, so the callback learns the outcome when that activity
 * resumes or is destroyed after stopping. Calling isEnabled() writes the preference as a side
 * effect.
 */
package com.smart.cleaner.screenlock.action;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;

import com.smart.cleaner.provider.UiHost;
import com.smart.cleaner.screenlock.ScreenLockStringRes;
import com.smart.cleaner.screenlock.analytics.ScreenLockAnalytics;
import com.smart.cleaner.screenlock.analytics.ScreenLockReporter;
import com.smart.cleaner.screenlock.entity.ScreenLockEvent;
import com.smart.cleaner.screenlock.preferences.ScreenLockPreferences;
import com.smart.cleaner.screenlock.shortcut.LockScreenInfo;
import com.smart.mig.commonframework.base.BaseApplication;
import app.permission.overlay.util.PermissionUtils;

public class ScreenLockPermissionManager implements UiHost {

    /**
     * Created lazily by getInstance with double-checked locking.
     */
    private static ScreenLockPermissionManager instance;

    private ScreenLockPermissionManager() {
    }

    /**
     * Declared to return UiHost, so callers that want setScreenLockEnabled must cast.
     */
    public static UiHost getInstance() {
        if (instance == null) {
            synchronized (ScreenLockPermissionManager.class) {
                if (instance == null) {
                    instance = new ScreenLockPermissionManager();
                }
            }

        }
        return instance;
    }

    @Override
    public boolean isVisible() {
        // Visibility mirrors the charging lock preference.
        return ScreenLockPreferences.getInstance().isChargingLockOn();
    }

    @Override
    public boolean isEnabled() {
        // This is not a pure getter: each call writes charging enabled to the preferences before
        // reading the state back through isVisible.
        ScreenLockPreferences.getInstance().setChargingEnabled(true, null);
        return isVisible();
    }

    @Override
    public int getMode() {
        // Returns the same int constant that setScreenLockEnabled hands to PermissionUtils.
        return ScreenLockStringRes.screenlock_permission_window_anim_title;
    }

    @Override
    public boolean isLoading() {
        // True when PermissionUtils.isGranted() is true; show() branches on this both before and
        // after the user leaves the host activity.
        return PermissionUtils.isGranted();
    }

    @Override
    public boolean isPaused() {
        // Delegates to LockScreenInfo.isLockScreenActive.
        return LockScreenInfo.isLockScreenActive();
    }

    public void setScreenLockEnabled(boolean enabled, String reportName) {
        // The caller's action string is passed through as the report name.
        PermissionUtils.setEnabled(ScreenLockStringRes.screenlock_permission_window_anim_title, enabled, reportName);
    }

    // Unwraps context wrappers until an Activity is found
    private Activity getActivity(Context context) {
        // Base contexts are unwrapped recursively. For example, a wrapper around a wrapper around
        // an Activity returns that Activity, while the application context ends in null because
        // its base is not a wrapper.
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        } else {
            return null;
        }
    }

    @Override
    public void show(View view, final String action, final ToggleListener callback) {
        // Every call is reported before any branch, with an empty second value.
        ScreenLockAnalytics.report(action, "");
        // Fast path: with the permission already granted, isEnabled() turns charging on, the
        // callback hears true and the event is reported with a final "2".
        if (isLoading()) {
            isEnabled();
            if (callback != null) {
                callback.onToggle(true);
            }
            ScreenLockEvent.report(action, "20", ScreenLockReporter.getInstance().getOpenStates(), 0L, "2");
        } else if (view == null) {
            if (callback != null) {
                callback.onToggle(false);
            }
        } else {
            // The lifecycle tracking below needs the Activity behind the view; if none is found,
            // the toggle fails.
            final Activity hostActivity = getActivity(view.getContext());    // 获取窗口
            if (hostActivity != null) {
                // The callbacks are registered on the Application, so they see every activity's
                // lifecycle; each handler compares against hostActivity before acting.
                final Application application = (Application) BaseApplication.getContext();
                // Checks the permission again once the host activity comes back after the permission screen
                application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    // Set only when hostActivity stops. A resume or destroy with no earlier stop
                    // reports nothing.
                    boolean wasStopped = false; // 已经跳到后台中

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        // The creation of any activity ends the watch without calling the
                        // callback.
                        application.unregisterActivityLifecycleCallbacks(this);
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        // Unregistering first makes this a one-shot handler: the first resume of
                        // any activity ends the watch, and only a resume of hostActivity after a
                        // stop reports a result.
                        application.unregisterActivityLifecycleCallbacks(this);
                        if (wasStopped && activity == hostActivity) {
                            wasStopped = false; // 已经从后台中【恢】复到前台
                            // The permission is read again here. On success, charging is enabled
                            // and the event is reported with "1"; otherwise the callback hears
                            // false.
                            if (ScreenLockPermissionManager.this.isLoading()) {
                                isEnabled();
                                if (callback != null) {
                                    callback.onToggle(true);
                                }
                                ScreenLockEvent.report(action, "20",
                                        ScreenLockReporter.getInstance().getOpenStates(), 0L, "1");
                            } else {
                                if (callback != null) {
                                    callback.onToggle(false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        // Stops of other activities leave the flag alone.
                        if (activity == hostActivity) {
                            wasStopped = true;  // 已经跳到后台中
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {

                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        // Same one-shot pattern as onActivityResumed, for a host activity that is
                        // destroyed after stopping instead of coming back.
                        application.unregisterActivityLifecycleCallbacks(this);
                        if (wasStopped && activity == hostActivity) {
                            wasStopped = false;
                            if (ScreenLockPermissionManager.this.isLoading()) {
                                isEnabled();
                                if (callback != null) {
                                    // On this path the event is reported only when a callback is
                                    // present, unlike on the resume path.
                                    callback.onToggle(true);
                                    ScreenLockEvent.report(action, "20",
                                            ScreenLockReporter.getInstance().getOpenStates(),
                                            0L, "1");
                                }
                            } else {
                                if (callback != null) {
                                    callback.onToggle(false);
                                }
                            }
                        }
                    }
                });
                // Registration happens before this call, so any stop of hostActivity that the call
                // triggers is caught.
                setScreenLockEnabled(true, action);
            } else if (callback != null) {
                // A view that is not tied to an Activity also reports false.
                callback.onToggle(false);
            }
        }
    }


}
