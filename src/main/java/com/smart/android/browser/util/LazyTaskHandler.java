package com.smart.android.browser.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Work put off until the browser's first screen is laid out. Tasks added after that run at once.
 */
public final class LazyTaskHandler {

    private static final List<Runnable> sTasks = new ArrayList<>();
    private static boolean sExecuted = false;

    private LazyTaskHandler() {
    }

    public static void addLazyTask(Runnable task) {
        boolean runNow;
        synchronized (sTasks) {
            runNow = sExecuted;
            if (!runNow) {
                sTasks.add(task);
            }
        }
        if (runNow) {
            task.run();
        }
    }

    /** Runs the queued tasks in order, once. */
    public static void executeLazyTask() {
        List<Runnable> tasks;
        synchronized (sTasks) {
            sExecuted = true;
            tasks = new ArrayList<>(sTasks);
            sTasks.clear();
        }
        for (Runnable r : tasks) {
            r.run();
        }
    }
}
