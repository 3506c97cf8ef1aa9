/*
 * Eagerly created singleton that owns one SystemCacheStrategy and one DbUpdateStrategy and hands
 * them to TaskExecutor. Before each hand-off it checks the strategy's state and skips it while it
 * reports RUNNING. Because state is set to RUNNING by run on the worker thread, two calls arriving
 * before that write can both dispatch the same object.
 */
package com.smart.cleaner.base.strategy;

import com.smart.cleaner.base.utils.DebugFlag;

import com.smart.applock.utils.Logger2;
import app.deviceinfo.TaskExecutor;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Describe:  执行 任务器
 *
 */

public class StrategyExecutor {

    private static final String TAG = "b";
    /**
     * Built when the class loads, so getInstance needs no locking.
     */
    private static volatile StrategyExecutor instance = new StrategyExecutor();
    private Queue<NetStrategy> pending = new LinkedList<NetStrategy>();
    /**
     * Each strategy is one reused object: its state from the last run decides whether a new run
     * may start, and both START and FINISH allow it.
     */
    SystemCacheStrategy systemCacheStrategy = new SystemCacheStrategy();
    DbUpdateStrategy dbUpdateStrategy = new DbUpdateStrategy();

    private StrategyExecutor() {
        initialize();
        if (DebugFlag.isEnabled()) {
            Logger2.logInfo(TAG, " StrategyExecutor() construct init()");
        }
    }

    public static StrategyExecutor getInstance() {
        return instance;
    }

    public void runPending() {
        NetStrategy poll;
        // Drains the queue completely; entries still RUNNING are dropped rather than re-queued.
        while ((poll = pending.poll()) != null) {
            if (poll.getState() != NetStrategy.StateValue.RUNNING) {
                if (poll instanceof DbUpdateStrategy)
                    dbUpdateStrategy.setSource("4");
                TaskExecutor.execute(poll);
            }
        }
    }

    public void initialize() {
        if (DebugFlag.isEnabled()) {
            Logger2.logInfo(TAG, " StrategyExecutor() init() ");
        }
    }

    /**
     * 接收某种策略,执行
     */
    public void executeByType(int netStrategyModel) {
        // Only models 3 (system cache) and 4 (database update) do anything; any other value falls
        // through the switch with no effect.
        switch (netStrategyModel) {
            case 3:
                if (systemCacheStrategy.getState() != NetStrategy.StateValue.RUNNING)
                    TaskExecutor.execute(systemCacheStrategy);
                break;
            case 4:
                if (dbUpdateStrategy.getState() != NetStrategy.StateValue.RUNNING) {
                    dbUpdateStrategy.setSource("4");
                    TaskExecutor.execute(dbUpdateStrategy);
                }
                break;
        }
    }

    /**
     * 执行记录来源的任务
     */
    public void executeWithSource(String source) {
        // Same guard as model 4, but it forwards the caller's source label instead of the fixed
        // "4".
        if (dbUpdateStrategy.getState() != NetStrategy.StateValue.RUNNING) {
            dbUpdateStrategy.setSource(source);
            TaskExecutor.execute(dbUpdateStrategy);
        }
    }

}
