/*
 * Drives the on-screen progress of a cache clean. start takes the task list, sums the tasks' junk
 * sizes and shows a CleanWindowView through the shared window controller. Each
 * MCS_SYS_CACHE_PROCESS broadcast moves the view on by one task. A cancel from the view broadcasts
 * SYS_CACHE_CANCEL, cancels SystemCache, opens the com_air_clean_junk activity with the size not
 * yet counted, and resets 1.5 s later.
 */
package space.accessibility.cacheclean;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.smart.cleaner.junk.cache.sys.DebugLog;
import com.smart.cleaner.junk.cache.sys.SystemCache;
import com.smart.cleaner.setting.junk.bean.TaskCacheInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import space.window_util.SingleWindowController;
import space.window_util.WindowController;

public class CleanWindowManager extends BroadcastReceiver {

    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    private volatile static CleanWindowManager instance;
    private WindowController windowHelper;
    private CleanWindowView cleanWindow;
    /**
     * start stores the caller's list itself, so reset's clear() empties the caller's list too.
     */
    private ArrayList<TaskCacheInfo> tasks = new ArrayList<>();
    private int currentIndex = 0;
    private long startTime;
    /**
     * Sum of getJunkSize over started tasks. It is only added to in start and only zeroed by
     * reset.
     */
    private long totalSize;
    private Handler handler = new Handler();

    public interface CleanCallback {
        void onCancel();
        void onAnimationEnd();
    }

    private CleanWindowManager(Context context) {
        windowHelper = SingleWindowController.getInstance(context);
        cleanWindow = new CleanWindowView(context, null, null);
        cleanWindow.setCancelListener(new CleanCallback() {
            @Override
            public void onCancel() {
                Intent cancelIntent = new Intent("SYS_CACHE_CANCEL");
                cancelIntent.setPackage(context.getPackageName());
                context.sendBroadcast(cancelIntent);
                SystemCache.Companion.getInstance().cancel();
                Intent intent = new Intent("com_air_clean_junk");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory("android.intent.category.DEFAULT");
                intent.putExtra("accessTask", true);
                // Planned total minus what the view has counted so far. For example, tasks of 300
                // and 200 bytes with only the first counted give 500 - 300 = 200.
                intent.putExtra("accessSize", totalSize - cleanWindow.createLayoutParams());
                cleanWindow.getContext().startActivity(intent);
                // Removal waits 1500 ms and runs only if the window is still showing at that
                // point.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (windowHelper.bShow()) {
                            reset();
                        }
                    }
                }, 1500L);
            }

            @Override
            public void onAnimationEnd() {

            }
        });

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MCS_SYS_CACHE_PROCESS");
        intentFilter.addAction("MCS_SYS_CACHE_END");
        // Registered on the context of the first getInstance call. onReceive acts only on
        // MCS_SYS_CACHE_PROCESS; MCS_SYS_CACHE_END reaches it but is not handled.
        context.registerReceiver(this, intentFilter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String str = intent.getAction();
        if (str.equals("MCS_SYS_CACHE_PROCESS")) {
            DebugLog.log(
                    "SystemCache",
                    "----MCS_SYS_CACHE_PROCESS----");
            showNext();
        }
    }

    /**
     * Only the context from the first call is used; later contexts are ignored.
     */
    public static CleanWindowManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CleanWindowManager.class) {
                if (instance == null) {
                    instance = new CleanWindowManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing while the window is hidden or no tasks are loaded. With tasks [a,b,c] from
     * index 0, calls give (a,b), then (b,c), then (c,null) on every later call, with the index
     * staying at 2. A single task always gives (a,null).
     */
    public void showNext() {
        if (!windowHelper.bShow()) {
            return ;
        }
        if (tasks.size() > 0) {
            if (tasks.size() != 1 && currentIndex != tasks.size() - 1) {
                cleanWindow.showNextApp(tasks.get(currentIndex), tasks.get(currentIndex + 1));
                currentIndex++;
            } else {
                cleanWindow.showNextApp(tasks.get(currentIndex), null);
            }
        }
    }

    public void reset() {
        currentIndex = 0;
        totalSize = 0L;
        tasks.clear();
        if (windowHelper.bShow()) {
            cleanWindow.show();
            windowHelper.remove();
        }
        Map<String, String> map = new HashMap<>();
        // Whole seconds since start, clamped to 0 if the clock moved backward.
        long seconds = ((System.currentTimeMillis() - startTime) / 1000);
        if (seconds < 0)
            seconds = 0;
        map.put("time", String.valueOf(seconds));
        map.clear();
        // Counted size in MB to one decimal, with a floor of 0.1. For example, 52,428 bytes is
        // 0.05 MB, so it becomes "0.1".
        map.put("num", String.format("%.1f", cleanWindow.createLayoutParams() / 1024F / 1024F < 0.1 ? 0.1F : cleanWindow.createLayoutParams() / 1024F / 1024F));
    }

    /** Takes the clean window down once the clean is over, clearing the task list with it. */
    public void dismiss() {
        reset();
    }

    /**
     * totalSize is added to rather than assigned, so it starts from zero only after a reset.
     * startTime is taken after the window is shown.
     */
    public void start(ArrayList<TaskCacheInfo> tasks) {
        this.tasks = tasks;
        for (TaskCacheInfo task: tasks) {
            totalSize += task.getJunkSize();
        }
        windowHelper.show(null, cleanWindow);
        startTime = System.currentTimeMillis();
    }
}
