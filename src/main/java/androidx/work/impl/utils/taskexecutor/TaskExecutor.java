package androidx.work.impl.utils.taskexecutor;

import java.util.concurrent.Executor;

/**
 * In WorkManagerTaskExecutor, getMainThreadExecutor() returns a main-thread executor and
 * getBackgroundExecutor() returns the SerialExecutor wrapping the given executor.
 */
public interface TaskExecutor {
   void executeOnBackgroundThread(Runnable runnable);

   Executor getBackgroundExecutor();

   Executor getMainThreadExecutor();
}
