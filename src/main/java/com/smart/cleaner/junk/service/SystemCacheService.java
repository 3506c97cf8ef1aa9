/*
 * Runs one system-cache scan on the main thread and reports its end. startPreload posts the work
 * to the main looper, builds an engine bound to that looper and registers a receiver that stores
 * the current time as the cache scan time and moves the target strategy to FINISH. A target may be
 * null, in which case only the time is stored.
 */
package com.smart.cleaner.junk.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.smart.cleaner.base.strategy.NetStrategy;
import com.smart.cleaner.base.strategy.NetStrategyBase;
import com.smart.cleaner.junk.engine.junk.JunkEngineImpl;
import com.smart.cleaner.junk.engine.junk.local.info.MemoryInfoHelper;

import java.util.List;

/**
 * Scans the system cache of the installed apps in the background and records the scan time;
 * the strategy that asked is marked finished when done.
 */
public class SystemCacheService {

    public static void startPreload(final Context context, final NetStrategyBase target) {
        // Posting lets callers on any thread start the preload, while the engine is created and
        // called on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final JunkEngineImpl engine = new JunkEngineImpl(context, Looper.getMainLooper());
                engine.setResultReceiver(new JunkEngineImpl.ResultReceiver() {
                    @Override
                    public void onScanPath(String path) {
                    }

                    @Override
                    public void onScanFinished(JunkEngineImpl.Result result, boolean cancelled) {
                        // The time is stored even for a cancelled scan.
                        MemoryInfoHelper.setCacheScanTime(context, System.currentTimeMillis());
                        if (target != null) {
                            target.setState(NetStrategy.StateValue.FINISH);
                        }
                    }

                    @Override
                    public void onCleanFinished(long cleanedSize, List<Object> cleanedItems) {
                    }
                });
                // When startScan returns false, the target is marked finished right away, so a
                // strategy is not left waiting on a scan that never began.
                if (!engine.startScan(JunkEngineImpl.STEP_SYS_CACHE) && target != null) {
                    target.setState(NetStrategy.StateValue.FINISH);
                }
            }
        });
    }
}
