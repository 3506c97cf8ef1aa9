/*
 * Works through a queue of app details pages on the main thread. start replaces the queue and
 * calls next. next opens the current package's page, reports it, and posts a delayed step; that
 * step reports the task as finished, advances the index and calls next again. The running flag is
 * shared by next, the posted step and cancel. One lazily created instance serves all callers.
 */
package com.smart.cleaner.junk.cache.sys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.smart.cleaner.setting.junk.bean.TaskCacheInfo;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import space.accessibility.SystemCacheListener;

/**
 * Cleans the system cache of apps one by one through their app details page: each page is
 * opened in turn (the accessibility service presses "clear cache" there) and given a fixed time
 * before the next one opens.
 */
public class SystemCache {

    public static final Companion Companion = new Companion();

    /**
     * Time each app details page is given (ms).
     */
    static final long TASK_TIME = 2500L;

    public static final class Companion {
        /**
         * volatile lets the double-checked locking in getInstance publish a fully built instance
         * to other threads.
         */
        private static volatile SystemCache instance;

        private Companion() {
        }

        public SystemCache getInstance() {
            if (instance == null) {
                synchronized (SystemCache.class) {
                    if (instance == null) {
                        instance = new SystemCache(BaseApplication.getContext());
                    }
                }
            }
            return instance;
        }
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TaskCacheInfo> tasks = new ArrayList<>();
    private SystemCacheListener listener;
    private int index;
    private volatile boolean running;

    private SystemCache(Context context) {
        this.context = context;
    }

    /**
     * Starts cleaning the given apps; a clean already running is replaced.
     */
    public void start(List<TaskCacheInfo> infos, SystemCacheListener listener) {
        // Cancelling first removes the old queue's pending step. If a clean was running, it also
        // tells the old listener onCleanFinished(false) before the new listener replaces it.
        cancel();
        tasks.clear();
        if (infos != null) {
            tasks.addAll(infos);
        }
        this.listener = listener;
        this.index = 0;
        this.running = true;
        // With a null or empty list, next finishes at once, and onCleanFinished(true) arrives
        // before start returns.
        next();
    }

    private void next() {
        if (!running) {
            return;
        }
        if (index >= tasks.size()) {
            running = false;
            DebugLog.log("SystemCache", "all " + tasks.size() + " tasks done");
            if (listener != null) {
                listener.onCleanFinished(true);
            }
            return;
        }
        final TaskCacheInfo task = tasks.get(index);
        // A page that fails to open still takes its TASK_TIME and is reported finished with ok set
        // to false.
        boolean opened = openDetails(task.getPkgName());
        if (listener != null) {
            listener.onTaskOpened(task);
        }
        final boolean ok = opened;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stops a step that runs after running has been cleared, so it neither reports nor
                // advances.
                if (!running) {
                    return;
                }
                if (listener != null) {
                    listener.onTaskFinished(task, ok);
                }
                index++;
                next();
            }
        }, TASK_TIME);
    }

    private boolean openDetails(String packageName) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", packageName, null));
            // NEW_TASK lets the page start from a context that is not an activity; NO_HISTORY
            // drops each page from the back stack once it is left.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            DebugLog.log("SystemCache", "cannot open details of " + packageName);
            return false;
        }
    }

    public void cancel() {
        if (running) {
            running = false;
            // Removes every pending post on this private handler, and the delayed steps are the
            // only posts it receives.
            handler.removeCallbacksAndMessages(null);
            if (listener != null) {
                listener.onCleanFinished(false);
            }
        }
    }
}
