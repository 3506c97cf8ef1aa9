/*
 * Runs startup work for the app: strategy type 3 runs right away on the calling thread, and the
 * rest goes to a TaskExecutor worker. That worker unpacks the bundled asset databases first. Only
 * if unpacking succeeds does it run pending strategies, register analytics lifecycle callbacks and
 * queue data reporting. AuxiliaryCleanManager is given the unpack result in every case.
 */
package com.smart.cleaner.base.utils;

import android.os.SystemClock;

import com.smart.cleaner.app.SpaceApplication;
import com.smart.cleaner.base.db.support.AssetDbUnpacker;
import com.smart.cleaner.base.strategy.StrategyExecutor;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.AnalyticsManager;
import com.smart.cleaner.junk.auxiliary.sync.AuxiliaryCleanManager;
import com.smart.mig.commonframework.base.BaseApplication;

import app.deviceinfo.TaskExecutor;

public class BackgroundInit {


    static void reportData (){
        reportDataInBackground();
    }
    public static void startBackgroundTasks() {
        StrategyExecutor.getInstance().executeByType(3);

        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SystemClock.uptimeMillis();
                // The steps below run on this same worker after unpackAssets returns, so they
                // always follow unpacking and can branch on its outcome.
                boolean result = AssetDbUnpacker.unpackAssets(BaseApplication.getContext().getApplicationContext());

                if (result) {
                    StrategyExecutor.getInstance().runPending();
                    AnalyticsManager.getInstance().registerLifecycleCallbacks(SpaceApplication.getInstance());
                    reportData();
                }

                // Called whether unpacking succeeded or failed, so the clean manager always learns
                // the outcome.
                AuxiliaryCleanManager.getInstance().onDatabaseLoaded(result);
            }
        });
    }

    /**
     * Reporting runs as a separate task so that it does not hold up the startup worker; any
     * exception from reportAll is swallowed here.
     */
    private static void reportDataInBackground() {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    DataReporter.reportAll();
                } catch (Exception e) {

                }
            }
        });
    }
}
