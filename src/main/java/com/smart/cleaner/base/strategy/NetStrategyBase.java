/*
 * Base strategy that keeps a state shared between threads; run sets RUNNING, then passes itself to
 * execute so the task can set FINISH when done.
 */
package com.smart.cleaner.base.strategy;

public abstract class NetStrategyBase implements NetStrategy {
    /**
     * Volatile so the write made by run on the worker thread is seen by StrategyExecutor's state
     * checks.
     */
    public volatile StateValue state = StateValue.START;

    public void setState(StateValue state) {
        this.state = state;
    }

    @Override
    public StateValue getState() {
        return state;
    }

    @Override
    public void run() {
        setState(NetStrategy.StateValue.RUNNING);
        execute(this);
    }
}
