/*
 * Queues tasks in a deque and hands them one at a time to the wrapped executor; each task's
 * wrapper schedules the next when it ends, and active marks that one is in flight.
 */
package androidx.work.impl.utils;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs the tasks given to it one after another, in order, on the wrapped executor.
 */
public class SerialExecutor implements Executor {

    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private final Object lock = new Object();
    private volatile Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(final Runnable command) {
        synchronized (lock) {
            tasks.add(new Runnable() {
                @Override
                public void run() {
                    try {
                        command.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
            if (active == null) {
                scheduleNext();
            }
        }
    }

    private void scheduleNext() {
        synchronized (lock) {
            // An empty queue makes poll return null, clearing active so the next execute starts
            // dispatching again; the wrapper's finally keeps the chain moving even when a task
            // throws.
            if ((active = tasks.poll()) != null) {
                executor.execute(active);
            }
        }
    }
}
