package com.smart.cleaner.junk.engine.task;

import com.smart.cleaner.base.task.CancelCallback;
import com.smart.cleaner.junk.config.Cancellable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Cancel signal shared by the tasks of one scan. Registered callbacks hear stop when the scan is
 * cancelled.
 */
public class CancelChecker implements Cancellable {
    /**
     * Cancel types: 1 cancelled by the user, 2 timed out.
     */
    public static final int CANCEL_USER = 1;
    public static final int CANCEL_TIMEOUT = 2;

    private volatile boolean cancelled;
    private volatile int cancelType;
    private final AtomicInteger nextId = new AtomicInteger(0);
    private final Map<Integer, CancelCallback> callbacks = new ConcurrentHashMap<>();

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    public int getCancelType() {
        return cancelType;
    }

    public void cancel(int type) {
        cancelType = type;
        cancelled = true;
        for (CancelCallback callback : callbacks.values()) {
            if (type == CANCEL_TIMEOUT) {
                callback.timeout();
            }
            callback.stop();
        }
    }

    public void reset() {
        cancelled = false;
        cancelType = 0;
        for (CancelCallback callback : callbacks.values()) {
            callback.reset();
        }
    }

    /**
     * Returns the id to pass to release; a callback registered after the cancel is stopped at once.
     */
    public int register(CancelCallback callback) {
        int id = nextId.getAndIncrement();
        callbacks.put(id, callback);
        if (cancelled) {
            callback.stop();
        }
        return id;
    }

    public void release(int id) {
        callbacks.remove(id);
    }
}
