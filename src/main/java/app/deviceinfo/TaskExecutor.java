package app.deviceinfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared background executor. Work handed to execute/submit runs on a small pool of
 * daemon threads; executeDelayed waits on a single scheduler thread and then hands the work to the
 * pool.
 */
public final class TaskExecutor {

    private static final int CORE_THREADS = Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors()));

    private static volatile ExecutorService executor;
    private static volatile ScheduledExecutorService scheduler;

    private TaskExecutor() {
    }

    private static final class NamedFactory implements ThreadFactory {
        private final String prefix;
        private final AtomicInteger count = new AtomicInteger(1);

        NamedFactory(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, prefix + "-" + count.getAndIncrement());
            t.setDaemon(true);
            return t;
        }
    }

    /** The pool used for all background work. */
    public static ExecutorService getExecutor() {
        ExecutorService e = executor;
        if (e == null) {
            synchronized (TaskExecutor.class) {
                e = executor;
                if (e == null) {
                    ThreadPoolExecutor pool = new ThreadPoolExecutor(CORE_THREADS, CORE_THREADS,
                            30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                            new NamedFactory("task-executor"));
                    pool.allowCoreThreadTimeOut(true);
                    executor = e = pool;
                }
            }
        }
        return e;
    }

    /** Same pool as {@link #getExecutor()}. */
    public static ExecutorService getInstance() {
        return getExecutor();
    }

    private static ScheduledExecutorService getScheduler() {
        ScheduledExecutorService s = scheduler;
        if (s == null) {
            synchronized (TaskExecutor.class) {
                s = scheduler;
                if (s == null) {
                    ScheduledThreadPoolExecutor pool = new ScheduledThreadPoolExecutor(1,
                            new NamedFactory("task-scheduler"));
                    pool.setRemoveOnCancelPolicy(true);
                    scheduler = s = pool;
                }
            }
        }
        return s;
    }

    /** Runs the task on the background pool. A null task is ignored. */
    public static void execute(Runnable task) {
        if (task == null) {
            return;
        }
        getExecutor().execute(task);
    }

    /** Same as {@link #execute(Runnable)}. */
    public static void runAsync(Runnable task) {
        execute(task);
    }

    /** Runs the task on the background pool and returns its Future. */
    public static Future<?> submit(Runnable task) {
        return getExecutor().submit(task);
    }

    /** Runs the task on the background pool once delayMillis have passed. */
    public static Future<?> executeDelayed(final Runnable task, long delayMillis) {
        return getScheduler().schedule(new Runnable() {
            @Override
            public void run() {
                execute(task);
            }
        }, Math.max(0L, delayMillis), TimeUnit.MILLISECONDS);
    }
}
