/*
 * Runs a clean request on one shared worker thread, so cleans from different instances queue up
 * instead of overlapping. collectModels first gathers the apps without duplicates. runClean then
 * stops each app, drops it from the cached list of the request type, and finally stores the clean
 * time in BoostPrefs. Listener calls are posted to the main thread in order, and none are posted
 * when the listener is null.
 */
package com.smart.cleaner.boost.task.clean;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.smart.applock.utils.Logger2;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.batterysaver.CleanResult;
import com.smart.cleaner.boost.BoostPrefs;
import com.smart.cleaner.boost.core.ProcessCleaner;
import com.smart.cleaner.boost.engine.data.ListHolder;
import com.smart.cleaner.boost.engine.data.MemoryInfoCache;
import com.smart.cleaner.boost.engine.data.ProcessModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stops the apps of a CleanRequest on a worker thread: each app's background processes are killed,
 * ProcessCleaner keeps watching it, and it is dropped from the cached scan of the request type. The
 * listener hears onCleanStart, onCleanProgress per app and onCleanEnd with a CleanResult holding the
 * stopped apps, the freed memory and the count, all on the main thread.
 */
public class CleanRunner {

    public interface CleanListener {
        void onCleanStart(int type);

        void onCleanProgress(int type, Object item);

        void onCleanEnd(int type, Object result);
    }

    /** A listener for callers that need no feedback; it only logs in debug builds. */
    public static class BoostTaskCallback implements CleanListener {
        @Override
        public void onCleanStart(int type) {
            if (DebugFlag.isEnabled()) {
                Logger2.log("CleanRunner", "clean start " + type);
            }
        }

        @Override
        public void onCleanProgress(int type, Object item) {
        }

        @Override
        public void onCleanEnd(int type, Object result) {
            if (DebugFlag.isEnabled()) {
                Logger2.log("CleanRunner", "clean end " + type);
            }
        }
    }

    /**
     * A single thread means cleans run strictly one after another across every CleanRunner.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final CleanRequest request;

    public CleanRunner(Context context, CleanRequest request) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A null request becomes an empty one. The run still posts start and end, with type 0 and
        // an empty result.
        this.request = request != null ? request : new CleanRequest();
    }

    /**
     * start and execute behave the same: both only queue the work and return at once.
     */
    public void start(CleanListener listener) {
        execute(listener);
    }

    public void execute(final CleanListener listener) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                runClean(listener);
            }
        });
    }

    /** The apps of the request: every CleanResult and CleanItems stored in it. */
    private List<ProcessModel> collectModels() {
        List<ProcessModel> models = new ArrayList<ProcessModel>();
        for (CleanResult result : request.results.values()) {
            if (result == null) {
                continue;
            }
            for (ProcessModel model : result.getAll()) {
                // contains relies on ProcessModel.equals, so an app found both in a result and in
                // the extras is stopped once.
                if (!models.contains(model)) {
                    models.add(model);
                }
            }
        }
        for (Object extra : request.extras.values()) {
            if (extra instanceof CleanItems && ((CleanItems) extra).items != null) {
                for (Object item : ((CleanItems) extra).items) {
                    // Items that aren't ProcessModels are skipped silently.
                    if (item instanceof ProcessModel && !models.contains(item)) {
                        models.add((ProcessModel) item);
                    }
                }
            }
        }
        return models;
    }

    private void runClean(final CleanListener listener) {
        // getType falls back to level when type is 0. The same value is used for the callbacks,
        // the memory cache lookup and the stored clean time.
        final int type = request.getType();
        post(listener, new Runnable() {
            @Override
            public void run() {
                listener.onCleanStart(type);
            }
        });
        final CleanResult done = new CleanResult();
        done.processes = new ArrayList<ProcessModel>();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String self = context.getPackageName();
        for (final ProcessModel model : collectModels()) {
            String pkg = model.getPackageName();
            // The app's own package is never stopped. A model with no package is skipped and gets
            // no progress callback.
            if (pkg == null || pkg.equals(self)) {
                continue;
            }
            // A failing kill or handoff is only logged, in debug builds; the app still counts as
            // cleaned and is still passed to the cache below.
            try {
                if (am != null) {
                    am.killBackgroundProcesses(pkg);
                }
                ProcessCleaner.getInstance().requestClean(model);
            } catch (Throwable t) {
                if (DebugFlag.isEnabled()) {
                    Logger2.error(t);
                }
            }
            // With no cached list for this type, the cache step is skipped for the app.
            ListHolder holder = MemoryInfoCache.getInstance().getMemoryInfo(type);
            if (holder != null) {
                holder.apply(pkg);
            }
            done.processes.add(model);
            // The freed memory is the sum of the scan's size figures, not a measurement taken
            // after the kill. Example: apps of sizes 50, 30 and 20 give 100 with a count of 3.
            done.releasedMemory += model.getMemorySize();
            done.cleanedCount++;
            post(listener, new Runnable() {
                @Override
                public void run() {
                    listener.onCleanProgress(type, model);
                }
            });
        }
        // The clean time is stored even when no app was stopped.
        BoostPrefs.getInstance().setBoostLastCleanTime(type, System.currentTimeMillis());
        post(listener, new Runnable() {
            @Override
            public void run() {
                listener.onCleanEnd(type, done);
            }
        });
    }

    /**
     * With a null listener nothing is posted, so the runnables that call the listener never run.
     */
    private static void post(CleanListener listener, Runnable r) {
        if (listener != null) {
            MAIN.post(r);
        }
    }
}
