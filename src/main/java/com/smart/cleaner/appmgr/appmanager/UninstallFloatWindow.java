/*
 * Shows a full-screen overlay with an app-deletion animation while a list of packages is
 * uninstalled. reloadList stores the pending packages, registers the list listener with
 * AppManagerModel and inflates the overlay. It shows the overlay by reflecting into the Toast's
 * internal TN object and calling TN's show and hide methods directly. onUninstalled removes each
 * finished package and notifies the animation view. The view's finish callback schedules the hide,
 * posts an app-manager event and releases the listener and pending list. onReset calls
 * AcsPrefs.openAppManager and then PackageUninstaller.uninstall for each pending package.
 */
package com.smart.cleaner.appmgr.appmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.smart.cleaner.appmgr.AppMgrIds;
import com.smart.cleaner.appmgr.AppMgrLayouts;
import com.smart.cleaner.appmgr.appmanager.bean.AppEvent2;
import com.smart.cleaner.appmgr.appmanager.bean.InstalledPackageInfo;
import com.smart.cleaner.appmgr.uninstall.UninstallMonitor;
import com.smart.cleaner.appmgr.util.PackageUninstaller;
import com.smart.cleaner.appmgr.view.appdelete.AppDeleteAnimatorView;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.boost.core.AcsPrefs;
import com.smart.framework.notification.NotificationCenter;
import com.smart.mig.commonframework.base.BaseApplication;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.log.LogUtil;

public class UninstallFloatWindow implements AppMgrController.ControllerBackend {
    public static final String TAG = "h";
    private AppDeleteAnimatorView deleteView;
    /**
     * Window animation resource for the overlay. -1 keeps the toast's default, and nothing in this
     * class assigns another value.
     */
    private int animationRes = -1;
    /**
     * Set after a show attempt and cleared by the delayed hide; it prevents a second show and a
     * hide when nothing is shown.
     */
    private boolean showing = false;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Package names still waiting to be uninstalled. reloadList appends to this list, so repeated
     * calls accumulate entries until hideFloatViewAfter clears them.
     */
    private List<String> pendingPackages = new ArrayList<>();
    private AppListListener listener;
    private WindowManager.LayoutParams layoutParams;
    private Object toastTn;
    private Method showMethod;
    private Method hideMethod;
    private Toast toast;
    private Context context;
    private View floatView;

    /**
     * Builds one Toast that fills the screen with no margin; its view and internal window are set
     * up later in showFloatView.
     */
    public UninstallFloatWindow() {
        this.context = BaseApplication.getContext();
        if (toast == null) {
            toast = new Toast(this.context);
        }
        toast.setGravity(Gravity.FILL, 0, 0);
        toast.setMargin(0, 0);
    }

    /**
     * The view must be set before hookToastWindow, because the hook copies toast.getView into the
     * TN's next-view field. If reflection did not find both methods, the method returns without
     * marking the overlay as shown.
     */
    private void showFloatView() {
        if (showing) return;
        toast.setView(floatView);
        hookToastWindow();
        if (showMethod == null || hideMethod == null) return;
        try {
            showMethod.invoke(toastTn);
        } catch (InvocationTargetException e) {
            if (DebugFlag.isEnabled())
                LogUtil.exception(e);
        } catch (IllegalAccessException e) {
            if (DebugFlag.isEnabled())
                LogUtil.exception(e);
        }
        showing = true;
    }

    // Reaches into the toast's internal TN object to show and hide it freely
    private void hookToastWindow() {
        try {
            Field mTNField = toast.getClass().getDeclaredField("mTN");
            mTNField.setAccessible(true);
            toastTn = mTNField.get(toast);
            showMethod = toastTn.getClass().getMethod("show");
            hideMethod = toastTn.getClass().getMethod("hide");
            Field tnParams = toastTn.getClass().getDeclaredField("mParams");
            tnParams.setAccessible(true);
            layoutParams = (WindowManager.LayoutParams) tnParams.get(toastTn);
            // Replaces the toast's window flags so the overlay never takes focus and touches
            // outside it reach the windows behind.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            if (animationRes != -1) {
                layoutParams.windowAnimations = animationRes;
            }
            Field tnNextView = toastTn.getClass().getDeclaredField("mNextView");
            tnNextView.setAccessible(true);
            // Hands the toast's view to the TN directly, since show is invoked on the TN rather
            // than through Toast.show.
            tnNextView.set(toastTn, toast.getView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReset() {
        // An exception from any uninstall ends the loop, so the remaining pending packages are
        // skipped.
        try {
            Context context = BaseApplication.getContext();
            AcsPrefs.openAppManager(context);
            for (String pkg : pendingPackages) {
                PackageUninstaller.uninstall(context, pkg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reloadList(ArrayList<String> packageNames, AppListListener listener) {
        pendingPackages.addAll(packageNames);
        this.listener = listener;
        AppManagerModel.getInstance().registerListener(this.listener);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        floatView = inflater.inflate(AppMgrLayouts.appmgr_lay_uninstall_float, null);
        deleteView = (AppDeleteAnimatorView) floatView.findViewById(AppMgrIds.app_uninstall);
        deleteView.setCallback(new AppDeleteAnimatorView.DeleteFinishedCallback() {

            @Override
            public void onFinished() {
                if (DebugFlag.isEnabled())
                    LogUtil.info(TAG, "access--remove--finish--hidefloatview");
                // When the animation ends, the overlay is hidden half a second later and an event
                // of type 2 is posted on the event_appmgr channel.
                hideFloatViewAfter(500);
                AppEvent2 event = new AppEvent2();
                event.eventType = 2;
                NotificationCenter.getInstance().post("event_appmgr", event);
            }
        });
        showFloatView();
        onRelease();
    }

    @Override
    public void hideFloatViewAfter(int delay) {
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Skips the hide if the overlay was never shown or has already been hidden.
                if (!showing) return;
                try {
                    hideMethod.invoke(toastTn);
                } catch (InvocationTargetException e) {
                    if (DebugFlag.isEnabled())
                        LogUtil.exception(e);
                } catch (IllegalAccessException e) {
                    if (DebugFlag.isEnabled())
                        LogUtil.exception(e);
                }
                showing = false;
            }
        }, delay);
        UninstallMonitor.getInstance().cancelPolling();
        if (listener != null) {
            AppManagerModel.getInstance().unregisterListener(listener);
        }
        if (pendingPackages != null) {
            pendingPackages.clear();
        }
        onDismissed();
    }

    private void onDismissed() {

    }

    private void onRelease() {

    }

    /**
     * app被删除
     *
     * @param info
     */
    @Override
    public void onUninstalled(InstalledPackageInfo info) {
        if (DebugFlag.isEnabled())
            LogUtil.info(TAG, "access--onPackageUninstalled");
        if (info != null) {
            // Removes one occurrence of the name. Once the list is empty, the view gets
            // onAllDeleted; a null info is ignored.
            pendingPackages.remove(info.packageName);
            if (deleteView != null)
                deleteView.onAppRemoved(info.packageName);
            if (DebugFlag.isEnabled())
                LogUtil.info(TAG, "access--remove--pkg:" + info.packageName);
            if (pendingPackages.size() < 1) {
                if (deleteView != null)
                    deleteView.onAllDeleted();
            }
        }
    }
}
