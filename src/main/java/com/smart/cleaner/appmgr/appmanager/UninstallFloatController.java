/*
 * Shows a full-screen overlay with a delete animation while a batch of packages is uninstalled.
 * reloadList stores the packages, registers the callback with AppManagerModel and adds the
 * overlay. onReset launches UninstallBackLauncher and asks PackageUninstaller to remove each
 * pending package. onUninstalled drops each finished package from the list and the animation, and
 * once the list is empty the animation's finished callback calls hideFloatViewAfter(500). That
 * method then cancels UninstallMonitor polling, unregisters the callback, clears the list and
 * schedules the overlay's removal.
 */
package com.smart.cleaner.appmgr.appmanager;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.smart.cleaner.appmgr.AppMgrIds;
import com.smart.cleaner.appmgr.AppMgrLayouts;
import com.smart.cleaner.appmgr.UninstallBackLauncher;
import com.smart.cleaner.appmgr.appmanager.bean.AppEvent2;
import com.smart.cleaner.appmgr.appmanager.bean.InstalledPackageInfo;
import com.smart.cleaner.appmgr.uninstall.UninstallMonitor;
import com.smart.cleaner.appmgr.util.PackageUninstaller;
import com.smart.cleaner.appmgr.view.appdelete.AppDeleteAnimatorView;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.framework.notification.NotificationCenter;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import com.smart.applock.utils.Logger2;

public class UninstallFloatController implements AppMgrController.ControllerBackend {

    public static final String TAG = "j";

    /**
     * Bound to the main looper so the overlay is removed on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private AppListListener uninstallCallback;

    private AppDeleteAnimatorView deleteView;
    private View floatView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Packages still waiting to be uninstalled: reloadList appends, onUninstalled removes,
     * hideFloatViewAfter clears.
     */
    private List<String> pendingPackages = new ArrayList<>();


    @Override
    public void reloadList(ArrayList<String> packages, AppListListener callback) {
        // Appends to any leftover entries rather than replacing them.
        pendingPackages.addAll(packages);
        this.uninstallCallback = callback;
        AppManagerModel.getInstance().registerListener(callback);
        // createFloatView runs first because it sets windowManager, which addFloatView uses.
        addFloatView(createFloatView());
        prepareState();
    }

    @Override
    public void onReset() {
        try {
            Context ctx = BaseApplication.getContext();
            UninstallBackLauncher.launchUninstallBack(ctx);
            // The first failure stops the remaining uninstalls; it is printed and not rethrown.
            for (String packageName : this.pendingPackages) {
                PackageUninstaller.uninstall(ctx, packageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * delay is in milliseconds and applies only to removing the view; the cleanup after the post
     * runs at once on the calling thread.
     */
    @Override
    public void hideFloatViewAfter(final int delay) {
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Fetched here in case the overlay was never created in this instance.
                    if (windowManager == null) {
                        Context ctx = BaseApplication.getContext();
                        windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
                    }
                    // Removal failures are logged only when debugging and otherwise ignored.
                    if (floatView != null) {
                        windowManager.removeView(floatView);
                        if(DebugFlag.isEnabled()){
                            Logger2.info(TAG,"access--remove--floatview--delay:"+delay);
                        }

                    }
                } catch (Exception ex) {
                    if(DebugFlag.isEnabled()){
                        Logger2.error(TAG,ex.toString());
                    }
                }

            }
        }, delay);
        UninstallMonitor.getInstance().cancelPolling();
        if (this.uninstallCallback != null) {
            AppManagerModel.getInstance().unregisterListener(this.uninstallCallback);
        }
        if (this.pendingPackages != null) {
            this.pendingPackages.clear();
        }
        this.resetState();
    }

    @Override
    public void onUninstalled(InstalledPackageInfo info) {
        if(DebugFlag.isEnabled()){
            Logger2.info(TAG,"access--onPackageUninstalled");
        }

        // A null info is ignored, and a package not in the list leaves the list unchanged.
        // deleteView must already exist from reloadList.
        if (info != null) {
            this.pendingPackages.remove(info.packageName);
            this.deleteView.onAppRemoved(info.packageName);

            if(DebugFlag.isEnabled()){
                Logger2.info(TAG,"access--remove--pkg:"+info.packageName);
            }

            // For example, with 3 pending packages, the third uninstall empties the list and
            // starts the final animation.
            if (this.pendingPackages.size() < 1) {
                this.deleteView.onAllDeleted();
            }
        }
    }

    private void prepareState() {

    }

    private void resetState() {

    }

    /**
     * Removes the previous overlay if it is still on screen, then inflates a new one with no
     * parent and binds deleteView and its finish callback.
     */
    private View createFloatView() {

        View oldView = this.floatView;
        Context ctx = BaseApplication.getContext();

        if (this.windowManager == null) {
            this.windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        }
        if (oldView != null && oldView.isShown()) {
            this.windowManager.removeView(oldView);
        }

        View view = LayoutInflater.from(ctx).inflate(AppMgrLayouts.appmgr_lay_uninstall_float, null);
        this.deleteView = (AppDeleteAnimatorView) view.findViewById(AppMgrIds.app_uninstall);
        // When the animation ends, the overlay is hidden after 500 ms and an event with type 2 is
        // posted on "event_appmgr".
        this.deleteView.setCallback(new AppDeleteAnimatorView.DeleteFinishedCallback() {
            @Override
            public void onFinished() {
                hideFloatViewAfter(500);

                AppEvent2 event = new AppEvent2();
                event.eventType = 2;
                NotificationCenter.getInstance().post("event_appmgr", event);

            }
        });
        return view;
    }

    /**
     * Picks the window type by API level. From O on, apps may only add TYPE_APPLICATION_OVERLAY
     * windows; KitKat to N use TYPE_TOAST, and older releases use TYPE_PHONE.
     */
    private void addFloatView(View view) {
        this.layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // Not focusable, so key input goes to the window below, while the area behind the overlay
        // is dimmed.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        this.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.windowManager.addView(view, layoutParams);
        this.floatView = view;
    }
}
