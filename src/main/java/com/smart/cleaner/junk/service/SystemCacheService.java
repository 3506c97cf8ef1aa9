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
 * Measures the system cache of the installed apps in the background, so the junk page can show
 * it at once; the strategy that asked is marked finished when done.
 */
public class SystemCacheService {

    private static volatile long lastSysCacheSize = -1;

    public static long getLastSysCacheSize() {
        return lastSysCacheSize;
    }

    public static void startPreload(final Context context, final NetStrategyBase target) {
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
                        long size = 0;
                        for (com.smart.cleaner.junk.engine.bean.CacheJunkBean bean : result.sysCaches) {
                            size += bean.getSize();
                        }
                        lastSysCacheSize = size;
                        MemoryInfoHelper.setCacheScanTime(context, System.currentTimeMillis());
                        if (target != null) {
                            target.setState(NetStrategy.StateValue.FINISH);
                        }
                    }

                    @Override
                    public void onCleanFinished(long cleanedSize, List<Object> cleanedItems) {
                    }
                });
                if (!engine.startScan(JunkEngineImpl.STEP_SYS_CACHE) && target != null) {
                    target.setState(NetStrategy.StateValue.FINISH);
                }
            }
        });
    }
}
