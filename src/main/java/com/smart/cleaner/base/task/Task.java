package com.smart.cleaner.base.task;

import com.smart.cleaner.junk.engine.task.CancelChecker;

/**
 * A scan step run by the junk engine.
 */
public interface Task {
    /**
     * Runs the step on the calling thread.
     */
    boolean scan(CancelChecker cancelChecker);

    String getTaskName();
}
