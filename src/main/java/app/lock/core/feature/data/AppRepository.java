/*
 * Keeps one process-wide copy of the lock page's app list. loadData bumps a generation counter and
 * scans on a new thread through AppDataManager.loadApps. If no later load or release has bumped
 * the counter since, it replaces the shared list and posts a copy to each registered listener on
 * the main looper. release bumps the counter, so a load still in flight is dropped both before it
 * stores and before it delivers. getLockedCount and getSamePackageApps read whatever list the last
 * kept load stored, which is empty until one finishes.
 */
package app.lock.core.feature.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.smart.applocklibrary.module.function.db.bean.AppBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.lock.core.module.data.AppDataManager;

/**
 * The app list of the lock page. loadData and refreshData scan on a worker thread
 * (AppDataManager.loadApps) and hand the result to every listener on the main thread.
 */
public class AppRepository {

    /**
     * Created lazily by the synchronized getInstance, so the first caller's context is the one
     * kept.
     */
    private static AppRepository instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * CopyOnWriteArrayList lets main-thread readers iterate while the worker clears and refills
     * it; a reader that lands between clear and addAll sees an empty list.
     */
    private final List<AppBean> apps = new CopyOnWriteArrayList<>();
    private final List<DataListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile so the worker and main threads see each bump; each load stamps its own value and
     * compares it later.
     */
    private volatile int generation;

    private AppRepository(Context context) {
        // Prefers the application context so the long-lived singleton does not keep an Activity
        // alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AppRepository getInstance(Context context) {
        if (instance == null) {
            instance = new AppRepository(context);
        }
        return instance;
    }

    public void addListener(DataListener listener) {
        // The contains check stops a listener registered twice from being called twice per load.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DataListener listener) {
        listeners.remove(listener);
    }

    public void loadData() {
        // Example: two quick calls take generations 1 and 2; when the first scan finishes the
        // counter is 2, so its result is dropped and only the second is stored and delivered.
        final int loadGeneration = ++generation;
        new Thread("applock-repository") {
            @Override
            public void run() {
                final List<AppBean> loaded = AppDataManager.loadApps(context);
                // Checked before touching apps so a stale scan never overwrites the list of a
                // newer load or refills it after release.
                if (loadGeneration != generation) {
                    return;
                }
                apps.clear();
                apps.addAll(loaded);
                mainHandler.post(new Runnable() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void run() {
                        // Checked again on the main thread because a release or new load can
                        // happen between the post and this run.
                        if (loadGeneration != generation) {
                            return;
                        }
                        for (DataListener listener : listeners) {
                            // Each listener gets its own copy, so one listener changing its list
                            // affects neither the others nor the stored list.
                            listener.onDataLoaded(new ArrayList<>(loaded));
                        }
                    }
                });
            }
        }.start();
    }

    public void refreshData() {
        loadData();
    }

    public List<AppBean> getApps() {
        // Returns the live shared list, not a copy; its contents change when a later load
        // completes or release runs.
        return apps;
    }

    /** Locked entries of the loaded list. */
    public int getLockedCount() {
        int count = 0;
        for (AppBean bean : apps) {
            // Counts the locked flag as each bean holds it; 0 when nothing is loaded.
            if (bean.locked) {
                count++;
            }
        }
        return count;
    }

    public List<AppBean> getSamePackageApps(String pkgName) {
        return AppDataManager.findByPackage(apps, pkgName);
    }

    /** Forgets the listeners and the list; a load still running delivers nothing. */
    public void release() {
        // The bump comes first so that both checks in a running load fail and it cannot refill the
        // list cleared below.
        generation++;
        listeners.clear();
        apps.clear();
    }
}
