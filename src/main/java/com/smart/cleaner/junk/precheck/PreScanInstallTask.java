/*
 * Runs one junk scan in the background after the first install and stores the summed junk size as
 * the cleanable size. The scan runs on a JunkEngineImpl built on the main thread. When it
 * finishes, the cache and app scan times are set to the same moment. A flag in SharedPreferences
 * stops later runs once a scan has completed without being cancelled.
 */
package com.smart.cleaner.junk.precheck;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.smart.cleaner.junk.cleanmgr.CleanManager;
import com.smart.cleaner.junk.engine.bean.APKModel;
import com.smart.cleaner.junk.engine.bean.CacheJunkBean;
import com.smart.cleaner.junk.engine.bean.SdcardRubbishResult;
import com.smart.cleaner.junk.engine.junk.JunkEngineImpl;
import com.smart.cleaner.junk.engine.junk.local.info.MemoryInfoHelper;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.List;

/**
 * The quiet junk scan run once after the first install, so the home screen can show how much
 * can be cleaned before the user opens the junk page.
 */
public class PreScanInstallTask implements Runnable {
    private static final String PREFS = "junk_prescan";
    private static final String KEY_DONE = "first_install_prescan_done";

    private final Context context;

    /**
     * Private so that instances are created through create(), which supplies the application
     * context.
     */
    private PreScanInstallTask(Context context) {
        this.context = context;
    }

    public static PreScanInstallTask create() {
        return new PreScanInstallTask(BaseApplication.getContext());
    }

    /**
     * Reads false until a finished, uncancelled scan has stored true.
     */
    public static boolean isDone(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_DONE, false);
    }

    @Override
    public void run() {
        if (context == null || isDone(context)) {
            return;
        }
        // The engine is built and started on the main looper, whichever thread calls run.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JunkEngineImpl engine = new JunkEngineImpl(context, Looper.getMainLooper());
                engine.setResultReceiver(new JunkEngineImpl.ResultReceiver() {
                    @Override
                    public void onScanPath(String path) {
                    }

                    @Override
                    public void onScanFinished(JunkEngineImpl.Result result, boolean cancelled) {
                        // Adds the sizes from all six result lists. Example: system caches 100,
                        // app caches 300, residuals 50, ad junk 0, thumbnails 20 and APKs 30 give
                        // 500.
                        long total = 0;
                        for (CacheJunkBean b : result.sysCaches) {
                            total += b.getSize();
                        }
                        for (CacheJunkBean b : result.appCaches) {
                            total += b.getSize();
                        }
                        for (SdcardRubbishResult r : result.residuals) {
                            total += r.getSize();
                        }
                        for (SdcardRubbishResult r : result.adJunk) {
                            total += r.getSize();
                        }
                        for (SdcardRubbishResult r : result.thumbnails) {
                            total += r.getSize();
                        }
                        for (APKModel a : result.apks) {
                            total += a.getSize();
                        }
                        CleanManager.setCleanableSize(context, total);
                        // One timestamp serves both keys, so the cache and app scan times stay
                        // equal.
                        long now = System.currentTimeMillis();
                        MemoryInfoHelper.setCacheScanTime(context, now);
                        MemoryInfoHelper.setAppScanTime(context, now);
                        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                        // A cancelled scan stores false, so the next run scans again; only a
                        // completed scan sets the flag.
                        prefs.edit().putBoolean(KEY_DONE, !cancelled).apply();
                    }

                    @Override
                    public void onCleanFinished(long cleanedSize, List<Object> cleanedItems) {
                    }
                });
                // The result is saved only in onScanFinished, after the engine has run every step.
                engine.startScan(JunkEngineImpl.STEP_ALL);
            }
        });
    }
}
