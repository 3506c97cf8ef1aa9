package com.smart.cleaner.base.task;

/**
 * Hears the state changes of a cancel signal.
 */
public interface CancelCallback {
    void reset();

    void timeout();

    void stop();
}
