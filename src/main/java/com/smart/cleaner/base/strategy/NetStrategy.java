/*
 * Contract for strategy tasks run by TaskExecutor: execute does the work and getState reports
 * START, RUNNING or FINISH.
 */
package com.smart.cleaner.base.strategy;

/**
 * Describe:策略任务，使用TaskExecutor执行
 *
 */

public interface NetStrategy extends Runnable {
    public void execute(NetStrategyBase executor);

    public StateValue getState();


    enum StateValue {
        RUNNING, FINISH, START
    }
}
