/*
 * Thread pool whose submit calls wrap every task in a ComparableFuture, so a work queue that sorts
 * its elements can rank queued tasks by the tasks' own ordering. Tasks passed straight to execute
 * skip newTaskFor and are queued unwrapped.
 */
package com.smart.cleaner.util.imageloader;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ComparableExecutor extends ThreadPoolExecutor
{
    public ComparableExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory)
    {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }

    @Override protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value)
    {
        return new ComparableFuture<>(runnable, value);
    }

    @Override protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable)
    {
        return new ComparableFuture<>(callable);
    }

    protected class ComparableFuture<V> extends FutureTask<V> implements Comparable<ComparableFuture<V>>
    {
        /**
         * The wrapped Callable or Runnable, kept because FutureTask does not expose it; compareTo
         * reads it.
         */
        private Object task;

        public ComparableFuture(Callable<V> callable)
        {
            super(callable);
            this.task = callable;
        }

        public ComparableFuture(Runnable runnable, V result)
        {
            super(runnable, result);
            this.task = runnable;
        }

        @SuppressWarnings("unchecked")
        @Override
        public int compareTo(ComparableFuture<V> another)
        {
            if(this == another)
            {
                return 0;
            }
            if(another == null)
            {
                // This future ranks ahead of a null one.
                return -1;
            }
            // Ordering is delegated only when both tasks share one exact class that implements
            // Comparable; mixed or non-comparable tasks compare as equal (0), leaving their order
            // to the queue.
            if(task != null && another.task != null
                    && task.getClass().equals(another.task.getClass()))
            {
                if(task instanceof Comparable)
                {
                    return ((Comparable)task).compareTo(another.task);
                }
            }
            return 0;
        }
    }
}
