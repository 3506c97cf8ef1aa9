package com.smart.cleaner.junk.scan;

import java.util.concurrent.Semaphore;

/**
 * Limits how many batches run at once: a batch acquires a lease before it runs and releases it
 * afterwards.
 */
public class WorkerPool {

    /**
     * Permission to run one batch.
     */
    public static final class Lease {
        private boolean released;
    }

    private final Semaphore permits;

    public WorkerPool(int size) {
        this.permits = new Semaphore(Math.max(1, size), true);
    }

    /**
     * True while every lease is taken.
     */
    public boolean isBusy() {
        return permits.availablePermits() == 0;
    }

    public Lease acquire() {
        permits.acquireUninterruptibly();
        return new Lease();
    }

    public void release(Lease lease) {
        if (lease == null) {
            return;
        }
        synchronized (lease) {
            if (lease.released) {
                return;
            }
            lease.released = true;
        }
        permits.release();
    }

}
