/*
 * Runs queued Runnables one at a time on one daemon thread, ordered by priority and then by
 * arrival. running counts the tasks that are waiting plus the one executing, so size and
 * queryCache treat a task as pending until it returns. The worker exits after 30 idle seconds, and
 * enqueue starts a new one when needed. queryCache lets a caller block until the queue drains or a
 * timeout expires.
 */
package com.smart.cleaner.junk.scan;

import java.util.ArrayList;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import app.scan.callback.ScanCallback;

/**
 * One background thread running queued tasks; a lower priority number runs first, equal
 * priorities in order of arrival.
 */
public class CacheQueue {

    private static final class Task implements Comparable<Task> {
        final int priority;
        final long order;
        final Runnable runnable;

        Task(int priority, long order, Runnable runnable) {
            this.priority = priority;
            this.order = order;
            this.runnable = runnable;
        }

        @Override
        public int compareTo(Task o) {
            // A lower number sorts first; for equal priorities the enqueue counter keeps arrival
            // order. Example: (5,A), (1,B), (5,C) queued before the worker takes any of them run
            // as B, A, C.
            if (priority != o.priority) {
                return priority < o.priority ? -1 : 1;
            }
            return Long.compare(order, o.order);
        }
    }

    private final PriorityBlockingQueue<Task> tasks = new PriorityBlockingQueue<>();
    private final AtomicLong counter = new AtomicLong();
    private final AtomicInteger running = new AtomicInteger();
    private final Object idleLock = new Object();
    private Thread worker;

    private synchronized void ensureWorker() {
        // Keeps a live worker; a worker that was interrupted or has exited is replaced.
        if (worker != null && worker.isAlive()) {
            return;
        }
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    Task task;
                    try {
                        task = tasks.poll(30, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        return;
                    }
                    // The idle check runs under the same monitor as ensureWorker. A task added
                    // before this check keeps the worker running, and one added after it finds
                    // worker null and starts a new thread.
                    if (task == null) {
                        synchronized (CacheQueue.this) {
                            if (tasks.isEmpty()) {
                                worker = null;
                                return;
                            }
                        }
                        continue;
                    }
                    try {
                        task.runnable.run();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    } finally {
                        // Decremented only after the task returns, then all waiters in queryCache
                        // are woken so they can recheck size.
                        running.decrementAndGet();
                        synchronized (idleLock) {
                            idleLock.notifyAll();
                        }
                    }
                }
            }
        }, "CacheQueue");
        worker.setDaemon(true);
        worker.start();
    }

    public boolean enqueue(int priority, Runnable runnable) {
        if (runnable == null) {
            return false;
        }
        running.incrementAndGet();
        // The task is queued before ensureWorker, so an exiting worker cannot miss it.
        tasks.add(new Task(priority, counter.getAndIncrement(), runnable));
        ensureWorker();
        return true;
    }

    public void post(int priority, Runnable runnable) {
        enqueue(priority, runnable);
    }

    public void clear() {
        // Only waiting tasks are removed; a task that is already running still counts until it
        // finishes.
        running.addAndGet(-tasks.drainTo(new ArrayList<Task>()));
    }

    public int size() {
        return running.get();
    }

    /**
     * Waits up to timeout ms for the queued tasks to finish and returns how many are still left;
     * listener (when given) hears event 0 with that count. checkExpired drops the waiting tasks
     * when the time ran out.
     */
    public int queryCache(long timeout, boolean checkExpired, ScanCallback listener) {
        // A negative timeout counts as 0, so the wait ends at once.
        long end = System.currentTimeMillis() + Math.max(0, timeout);
        synchronized (idleLock) {
            while (size() > 0) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    break;
                }
                try {
                    // Waits in slices of at most 100 ms and is also woken after each task.
                    // Example: a 250 ms timeout waits at most 100, 100 and then 50 ms.
                    idleLock.wait(Math.min(left, 100));
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        if (checkExpired && size() > 0) {
            // Even after clearing, left can be 1 while a task is still running.
            clear();
        }
        int left = size();
        if (listener != null) {
            listener.onEvent(0, null, left);
        }
        return left;
    }
}
