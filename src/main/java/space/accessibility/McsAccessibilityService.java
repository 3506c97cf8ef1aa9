/*
 * Accessibility service that hands each event to a shared controller (as a copy) and to statically
 * registered listeners, and runs two jobs requested through startService intents keyed by a
 * function code. Code 1 passes a package list to the controller while a floating battery window
 * shows progress. Code 2 passes cache-task records to SystemCache, broadcasts progress and opens a
 * result screen when done. The controller reports back through the DispatchCallback methods, which
 * update the window on the main thread using a counter shared between onCount and onPackage.
 * Connect and unbind events are forwarded to the controller, and a connect can open setup screens
 * flagged as pending in the config.
 */
package space.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

import com.smart.cleaner.app.SpaceApplication;
import com.smart.cleaner.junk.cache.sys.DebugLog;
import com.smart.cleaner.junk.cache.sys.SystemCache;
import space.accessibility.SystemCacheListener;
import com.smart.cleaner.setting.junk.bean.TaskCacheInfo;
import com.smart.cleaner.util.ToastUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.config.CleanerConfig;
import com.smart.applock.utils.Logger2;

import app.resources.color.SettingsStringIds;

import space.accessibility.cacheclean.CleanWindowManager;
import space.accessibility.dispatch.AccessibilityController;
import space.accessibility.dispatch.DispatchCallback;
import space.accessibility.battery.BatteryWindowManager;

public class McsAccessibilityService extends AccessibilityService
        implements DispatchCallback, BatteryWindowManager.BatteryWindowListener {
    // 每个事件都会通知给这些监听者
    private static List<AccessibilityEventListener> eventListeners = new LinkedList<>();
    /**
     * Number of packages handled in the current run: reset by onCount and incremented by
     * onPackage.
     */
    private AtomicInteger counter = new AtomicInteger(0);

    /**
     * Does nothing for a null or empty list; otherwise sends function code 1 with the list, which
     * onStartCommand picks up.
     */
    public static void startAppListTask(Context context, ArrayList<String> stringArrayList) {
        if (stringArrayList == null || stringArrayList.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, McsAccessibilityService.class);
        intent.putExtra("acs_start_acs_func", 1);
        intent.putStringArrayListExtra("acs_air_battery_list", stringArrayList);
        context.startService(intent);
    }

    @Override
    protected void finalize() {
        try {
            super.finalize();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        // The controller gets its copy before the null check; the listeners are called only for a
        // non-null event.
        forwardEvent(accessibilityEvent);
        if (accessibilityEvent != null) {
            for (AccessibilityEventListener listener : eventListeners) {
                listener.onEvent(accessibilityEvent);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BatteryWindowManager.getInstance().init(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens the result screen by intent action with the task flag set, then removes the battery
     * window one second later on the main handler.
     */
    @Override
    public void onEnd() {
        Logger2.warn("start next ResActivity");
        Intent intent = new Intent("com_air_clean_battery");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("task", true);
        startActivity(intent);
        SpaceApplication.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BatteryWindowManager.getInstance().dismiss();
            }
        }, 1000);
    }

    @Override
    public void onInterrupt() {
        Logger2.info("===McsAccessiblityService onInterrupt()");
    }

    @Override
    protected void onServiceConnected() {
        Logger2.debug("===McsAccessibilityService Accessibility service is connected");
        // The controller is told of the connection before the rest of the setup runs.
        AccessibilityController.getInstance(this).onConnectionChanged(true);
        super.onServiceConnected();

        // Each pending flag opens its screen once and is then cleared, so later connections do not
        // open it again.
        if (CleanerConfig.getInstance(this).isAccessSet()) {
            Intent ig = new Intent("com_air_accessbility");
            ig.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(ig);
            CleanerConfig.getInstance(this).setAccessSet(false);
        }

        if (CleanerConfig.getInstance(this).isJunkAccessSet()) {
            Intent ig = new Intent("com_air_junk_accessibility");
            ig.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(ig);
            CleanerConfig.getInstance(this).setJunkAccessSet(false);
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is passed straight to the superclass; a missing function code reads as 0
        // and matches neither branch.
        if (intent != null) {
            int acsFunc = intent.getIntExtra("acs_start_acs_func", 0);
            if (acsFunc == 1) {
                ArrayList<String> appList = intent.getStringArrayListExtra("acs_air_battery_list");
                // The window is initialised and hidden before cleaning starts; passing this
                // service registers it as the callback for onCount, onPackage and onEnd.
                BatteryWindowManager.getInstance().init(this);
                BatteryWindowManager.getInstance().hide();
                Logger2.debug("AppList size : %d,: %s", appList.size(), appList);
                AccessibilityController.getInstance(this).startCleaning(appList, this);
            } else if (acsFunc == 2) {
                // Code 2 carries parcelable TaskCacheInfo records under the same extra key that
                // code 1 uses for plain strings.
                ArrayList<TaskCacheInfo> appListStrings = intent.getParcelableArrayListExtra("acs_air_battery_list");
                SystemCache.Companion.getInstance().start(appListStrings, new SystemCacheListener() {
                    @Override
                    public void onTaskOpened(TaskCacheInfo taskInfo) {
                        // Package-restricted broadcast, so only this app receives the progress
                        // notice for each opened task.
                        Intent intent = new Intent();
                        intent.setAction("MCS_SYS_CACHE_PROCESS");
                        intent.setPackage(getPackageName());
                        SpaceApplication.getInstance().sendBroadcast(intent);
                        DebugLog.log("SystemCache", "----onProgressStart----" + taskInfo.getPkgName());
                    }

                    @Override
                    public void onTaskFinished(TaskCacheInfo taskInfo, boolean success) {
                    }

                    @Override
                    public void onCleanFinished(boolean success) {
                        DebugLog.log("SystemCache", "----onFinish----");
                        Intent fullIntent = new Intent("com_air_clean_junk");
                        fullIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        fullIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        fullIntent.putExtra("accessTask", true);
                        McsAccessibilityService.this.startActivity(fullIntent);
                    }
                });

                // Elapsed time in tenths of a second: a start 2500 ms earlier gives 25; a missing
                // start time (0) skips the step.
                long lastTime = intent.getLongExtra("acs_start_time", 0);
                if (lastTime > 0) {
                    Map<String, String> params = new HashMap<>();
                    long time = (System.currentTimeMillis() - lastTime) / 100;
                    params.put("time", String.valueOf(time));
                }
                ToastUtil2.showToast(SettingsStringIds.junk_clean_start_toast);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger2.warn("===McsAccessiblityService Accessibility service is unbind");
        AccessibilityController.getInstance(this).onConnectionChanged(false);
        return super.onUnbind(intent);
    }

    /**
     * Synchronized so copies are obtained and handed over one at a time; obtain gives the
     * controller its own instance instead of the one passed to this callback.
     */
    private synchronized void forwardEvent(AccessibilityEvent event) {
        AccessibilityEvent passingEvent = AccessibilityEvent.obtain(event);
        AccessibilityController.getInstance(this).onAccessibilityEvent(passingEvent);
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onBack() {
        // Cancels the running clean and registers this service as the window listener again.
        AccessibilityController.getInstance(this).cancelClean();
        BatteryWindowManager.getInstance().setListener(this);
    }

    @Override
    public void onCount(final int count) {
        // The reset happens at once on the calling thread, while onPackage increments later on the
        // main thread.
        counter.set(0);//调用onCount())每次都从零开始计数
        SpaceApplication.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                BatteryWindowManager.getInstance().setAppNum(count);
            }
        });

    }

    public static void removeEventListener(AccessibilityEventListener eventListener) {
        eventListeners.remove(eventListener);
    }

    @Override
    public void onPackage(final String packageName) {
        SpaceApplication.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // After onCount(5), three onPackage calls show 1, 2 and 3 in the window.
                int cur = counter.incrementAndGet();
                Logger2.debug(">>>>>>>cur : %d", cur);
                BatteryWindowManager.getInstance().setBatteryNum(cur);
                BatteryWindowManager.getInstance().showIcon(packageName);
            }
        });

    }

    /**
     * Null or empty lists return early; otherwise the clean window starts before the intent is
     * sent.
     */
    public static void startSystemCacheClean(Context context, ArrayList<TaskCacheInfo> appListStrings) {
        if (appListStrings == null || appListStrings.isEmpty())
            return;
        CleanWindowManager.getInstance(SpaceApplication.getInstance()).start(appListStrings);
        Logger2.info("SystemCache", "AppList size" + appListStrings.size());
        // lastTime is taken just before the difference, so the computed time is close to 0.
        long lastTime = System.currentTimeMillis();
        if (lastTime > 0) {
            Map<String, String> params = new HashMap<>();
            long time = (System.currentTimeMillis() - lastTime) / 100;
            params.put("time", String.valueOf(time));
        }
        // Sends function code 2 with the current time as the start time, which onStartCommand uses
        // to compute the elapsed tenths of a second.
        Intent intent = new Intent(context, McsAccessibilityService.class);
        intent.putExtra("acs_start_acs_func", 2);
        intent.putExtra("acs_start_time", System.currentTimeMillis());
        intent.putParcelableArrayListExtra("acs_air_battery_list", appListStrings);
        context.startService(intent);
    }

    public static void addEventListener(AccessibilityEventListener eventListener) {
        eventListeners.add(eventListener);
    }

    /**
     * Callback for code outside the service that wants every non-null accessibility event.
     */
    public interface AccessibilityEventListener {
        void onEvent(AccessibilityEvent event);
    }
}
