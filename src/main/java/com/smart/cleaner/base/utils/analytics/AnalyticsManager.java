package com.smart.cleaner.base.utils.analytics;

import android.app.Application;
import android.content.Context;

/**
 * 统计分析数据管理器
 */
public class AnalyticsManager {

    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * manager.
     */
    private static volatile AnalyticsManager instance;
    private EventStore eventStore;
    // 上报数据的管理器
    private EventReporter eventUploader;

    private AnalyticsManager() {
        // 这里使用的是 SqliteEventStore
        eventStore = new SqliteEventStore();
        // The reporter gets its interval through this provider, which always answers 30000.
        eventUploader = new EventReporter(eventStore, new ReportIntervalProvider() {
            @Override
            public long getInterval() {
                return 30000L;
            }
        });
    }

    public static AnalyticsManager getInstance() {
        // The reporter's Handler needs a looping thread: the first instance is built on the
        // analytics thread that AnalyticsCenter runs.
        if (instance == null && !AnalyticsCenter.isAnalyticsThread()) {
            return AnalyticsCenter.getInstance().getManager();
        }
        if (instance == null) {
            synchronized (AnalyticsManager.class) {
                if (instance == null) {
                    instance = new AnalyticsManager();
                }
            }
        }
        return instance;
    }


    /**
     * 注册生命周期回调
     * (使用的是Application的 Application.ActivityLifecycleCallbacks 生命周期接口)
     */
    public void registerLifecycleCallbacks(Context mContext) {
        // Needs the Application context; any other context fails the cast, is logged, and
        // registers nothing. Each call adds one more listener.
        try {
            ((Application) mContext)
                    .registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报数据
     * 交给 EventReporter 处理
     *
     * @param reportEvent
     * @see EventReporter
     */
    public synchronized void report(ReportEvent reportEvent) {
        eventUploader.addEvent(reportEvent);
    }


    /**
     * 暴露Store接口 获取SqliteEventStore
     *
     * @return SqliteEventStore
     */
    public EventStore getEventStore() {
        return eventStore;
    }
}
