/*
 * Loads the recommendation page's list per instance, since create makes a new presenter on each
 * call. load clears the released flag, runs AppDataManager.loadApps on a new thread, stores the
 * result and posts a copy to the current callback on the main looper. release sets the flag and
 * drops the callback, so later results are neither stored nor delivered. clear only empties the
 * stored list and leaves delivery alone.
 */
package app.lock.core.module.recommend;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.smart.applocklibrary.module.function.db.bean.AppBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.lock.core.module.data.AppDataManager;

/**
 * Loads the app list for the recommendation page (suggested apps flagged) on a worker thread and
 * hands it to the callback on the main thread.
 */
public class RecommendPresenter {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AppBean> apps = new CopyOnWriteArrayList<>();
    /**
     * Raw type, so onDataLoaded receives a List of AppBean whatever element type the callback was
     * declared with.
     */
    private RecommendCallback callback;
    private volatile boolean released;

    private RecommendPresenter(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static RecommendPresenter create(Context context) {
        return new RecommendPresenter(context);
    }

    public void setCallback(RecommendCallback callback) {
        this.callback = callback;
    }

    public void load() {
        // Resetting the flag lets a presenter that was released load again.
        released = false;
        new Thread("applock-recommend") {
            @Override
            public void run() {
                final List<AppBean> loaded = AppDataManager.loadApps(context);
                // Checked before storing so a release during the scan keeps the stored list from
                // being refilled.
                if (released) {
                    return;
                }
                apps.clear();
                apps.addAll(loaded);
                mainHandler.post(new Runnable() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void run() {
                        // Callback is read once into a local so the null check and the call use
                        // the same object even if release clears the field in between.
                        RecommendCallback current = callback;
                        if (!released && current != null) {
                            current.onDataLoaded(new ArrayList<>(loaded));
                        }
                    }
                });
            }
        }.start();
    }

    public List<AppBean> findSamePackageApps(String pkgName) {
        // Searches the last stored list; returns an empty list until a load has stored one or
        // after clear.
        return AppDataManager.findByPackage(apps, pkgName);
    }

    /** Stops delivering results. */
    public void release() {
        released = true;
        callback = null;
    }

    public void clear() {
        apps.clear();
    }
}
