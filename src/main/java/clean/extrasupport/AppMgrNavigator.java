/*
 * Two methods launch AppMgrActivity and report the launch through ActivityUtil, passing
 * MainActivity's name. The rest forward to the AppManagerModel singleton, so receivers, scan
 * control, sizes, counts and listeners all act on one shared model. Listeners added with
 * addAppListener are removed through removeAppListener on that same instance.
 */
package clean.extrasupport;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.smart.cleaner.appmgr.AppMgrActivity;
import com.smart.cleaner.appmgr.appmanager.AppListListener;
import com.smart.cleaner.appmgr.appmanager.AppManagerModel;
import com.smart.cleaner.main.MainActivity;
import com.smart.cleaner.util.ActivityUtil;

/**
 * 应用管理导航
 */
public class AppMgrNavigator {

    /** 打开应用管理页 */
    public static void openAppManager(Context context, String selectPath, String entry, boolean isSmall) {
        Intent intent = new Intent(context, AppMgrActivity.class);
        // The small variant selects tab index 0 and the full variant selects index 2.
        if (isSmall) {
            intent.putExtra("selected_tab_index", 0);
        } else {
            intent.putExtra("selected_tab_index", 2);
        }
        // The caller's path and entry are reported along with AppMgrActivity's class name and
        // MainActivity's name.
        ActivityUtil.startIntentWithReport(context, intent,
                AppMgrActivity.class.getName(), selectPath, entry, MainActivity.class.getName());
    }

    /** 创建应用安装广播 */
    public static BroadcastReceiver createAppReceiver(Activity activity) {
        // Returns the receiver built by createMediaReceiver for this activity; the package
        // receiver comes from registerAppReceiver instead.
        return AppManagerModel.getInstance().createMediaReceiver(activity);
    }

    /** 停止应用扫描 */
    public static void stopAppScan() {
        // Stopping is done by calling loadAppList with false.
        AppManagerModel.getInstance().loadAppList(false);
    }

    /** 释放应用数据 */
    public static void refreshAppData() {
        // Releases the shared model from getInstance. Later calls here use that same instance.
        AppManagerModel.getInstance().release();
    }

    /** 获取应用总大小 */
    public static long getAppTotalSize() {
        return AppManagerModel.getInstance().getTotalSize();
    }

    /** 移除应用列表监听 */
    public static void removeAppListener(AppListListener listener) {
        // Pass the same listener object that was given to addAppListener.
        AppManagerModel.getInstance().unregisterListener(listener);
    }

    /** 从主页打开应用管理 */
    public static void openAppManagerFromMain(Context context) {
        // Uses fixed codes "5018" and "5" instead of a caller-supplied path and entry.
        ActivityUtil.startPageWithFun(context, AppMgrActivity.class,
                "5018", "5", MainActivity.class.getName());
    }

    /** 注册应用安装卸载广播 */
    public static BroadcastReceiver registerAppReceiver(Activity activity) {
        return AppManagerModel.getInstance().createPackageReceiver(activity);
    }

    /** 获取应用数量 */
    public static int getAppCount() {
        return AppManagerModel.getInstance().getAppCount();
    }

    /** 添加应用列表监听 */
    public static void addAppListener(AppListListener listener) {
        AppManagerModel.getInstance().registerListener(listener);
    }
}
