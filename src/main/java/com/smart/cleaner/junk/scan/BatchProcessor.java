/*
 * Splits a collection of items between pooled batches and callback lists, runs the work as tasks
 * on a CacheQueue, and reports progress to the subclass through onBatch. The queue set by start()
 * must exist before process() is called, because process, submitBatch and dispatchBatch all
 * enqueue on it. Accepted items fill batches that submitBatch runs through handleBatch under a
 * WorkerPool lease and then hands to dispatchBatch. Rejected and overflow items are dispatched
 * directly in lists. One AtomicInteger per call sums delivered items, so onBatch can tell when the
 * whole input has been reported.
 */
package com.smart.cleaner.junk.scan;

import android.content.Context;

import com.smart.cleaner.junk.scan.WorkerPool;
import device.core.prefs.network.NetworkChecker;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BatchProcessor<DATA_TYPE, CALLBACK_TYPE> {
    /**
     * 工作池, 处理批次时获取和释放
     */
    private WorkerPool pool;
    /**
     * 任务队列, 由 start() 传入
     */
    private CacheQueue queue;
    /**
     * Only keeps start() from replacing the queue while running; stop() clears it.
     */
    private boolean running = false;
    private Context context;
    /**
     * 放入池处理的最大条数
     */
    private int directLimit = 1024;
    /**
     * 池处理分段分批处理大小
     */
    private int batchSize = 32;
    /**
     * 回调的分段分批批量数
     */
    private int listThreshold = 16;
    /**
     * 处理耗时累计
     */
    private AtomicInteger elapsedMillis = new AtomicInteger();
    /**
     * 接收条数累计
     */
    private AtomicInteger processedCount = new AtomicInteger();
    /**
     * 提交条数累计
     */
    private AtomicInteger submittedCount = new AtomicInteger();
    /**
     * 失败条数
     */
    public AtomicInteger failedCount = new AtomicInteger(0);
    /**
     * 网络可用时的失败条数
     */
    public AtomicInteger unavailableCount = new AtomicInteger(0);
    /**
     * Set whenever isCancelled reports true during processing or dispatch; only reset() clears it.
     */
    private boolean aborted;
    /**
     * When false, a full pooled list is copied into a new list before submission.
     */
    private boolean clearOnFlush = false;
    /**
     * Written each time a queued onBatch task runs, including when it finds the callback
     * cancelled.
     */
    private long lastRunTime;

    public BatchProcessor(Context context) {
        this.context = context;
    }

    public BatchProcessor(Context context, boolean clearOnFlush) {
        this.context = context;
        this.clearOnFlush = clearOnFlush;
    }

    protected abstract boolean isCancelled(CALLBACK_TYPE callback);

    protected abstract boolean accepts(DATA_TYPE data, CALLBACK_TYPE callback);

    protected abstract boolean scanBatch(int type, Collection<DATA_TYPE> items, CALLBACK_TYPE callback);

    protected abstract boolean handleBatch(int type, Collection<DATA_TYPE> items, CALLBACK_TYPE callback);

    protected abstract void onBatch(Collection<DATA_TYPE> items, CALLBACK_TYPE callback, boolean finished, int type, int total, int accumulated);

    /**
     * With no pool set this is false, so only directLimit caps how many items are pooled.
     */
    private boolean isBusy() {
        return this.pool != null ? this.pool.isBusy() : false;
    }

    public void setPool(WorkerPool pool) {
        this.pool = pool;
    }

    /**
     * Counters are reset even when the processor was not running.
     */
    public void stop() {
        synchronized (this) {
            this.reset();
            if (!this.running) {
                return;
            }

            this.running = false;
        }
    }

    /**
     * Returns true for any non-null queue, even when already running; in that case the earlier
     * queue is kept.
     */
    public boolean start(CacheQueue queue) {
        if (queue == null) {
            return false;
        } else {
            synchronized (this) {
                if (!this.running) {
                    this.queue = queue;
                    this.running = true;
                }

                return true;
            }
        }
    }

    public boolean process(Collection<DATA_TYPE> items, CALLBACK_TYPE callback, boolean force, boolean direct, int type) {
        return this.process(items, callback, force, direct, false, type);
    }

    /**
     * 处理collection， 里面的每一个元素与callback会组成 --》 result for callback进行回调
     * @param items    待处理的数组
     * @param callback 回调回带至 onBatch() 作为参数可以用来判断是否已经结束
     */
    public boolean process(final Collection<DATA_TYPE> items, final CALLBACK_TYPE callback, final boolean force, final boolean direct, final boolean waitAll, final int type) {
        // Only force with !direct defers the whole call to a queued task, and the result is then
        // what enqueue returns; every other combination processes on the caller's thread.
        return !direct && force ? this.queue.enqueue(1, new Runnable() {
            public void run() {
                BatchProcessor.this.processItems(items, callback, force, direct, waitAll, type);
            }
        }) : this.processItems(items, callback, force, direct, waitAll, type);
    }

    /**
     * @param items    待处理的数组
     * @param callback 回调回带至 onBatch() 作为参数可以用来判断是否已经结束
     */
    private boolean processItems(final Collection<DATA_TYPE> items, final CALLBACK_TYPE callback, boolean force, boolean direct, boolean waitAll, int type) {
        // Cancelled before any work: counters stay untouched and false is returned.
        if (this.isCancelled(callback)) {
            this.aborted = true;
            return false;
        } else {
            LinkedList<DATA_TYPE> callbacks = null; // 回调
            LinkedList<DATA_TYPE> pooled = null; // 扔进线程池的
            System.currentTimeMillis();
            // Counts every received item, even if the loop later stops on cancellation.
            this.processedCount.addAndGet(items.size()); // 增大数字
            int total = items.size();
            // Shared by every batch of this call; each dispatch adds its size, so finished turns
            // true once the sum reaches items.size().
            AtomicInteger processed = new AtomicInteger();
            // The result of scanBatch is ignored; it sees the whole collection once before the
            // per-item loop and is skipped when direct.
            if (!direct) {
                this.scanBatch(type, items, callback);
            }

            Iterator<DATA_TYPE> iterator = items.iterator();
            int count = 0;
            while(iterator.hasNext()) {
                DATA_TYPE data = iterator.next();
                if (this.isCancelled(callback)) {
                    this.aborted = true;
                    break;
                }

                // direct bypasses accepts, so every item counts as accepted.
                if (direct || this.accepts(data, callback)) {
                    if (pooled == null) {
                        pooled = new LinkedList<>();
                    }

                    // count is not reset when pooled flushes, so the limit applies to the whole
                    // call: with directLimit 1024 and no busy pool, the first 1024 accepted items
                    // are pooled and the rest go to callbacks.
                    if (count < this.directLimit && !this.isBusy()) {
                        pooled.add(data);
                        ++count;
                    } else {
                        if (callbacks == null) {
                            callbacks = new LinkedList<>();
                        }

                        callbacks.add(data);
                    }

                    // 放入item， 达到处理是会进行处理
                    if (pooled.size() >= this.batchSize) {
                        // 不清空 且 pooled有元素
                        if (!this.clearOnFlush && pooled != null && pooled.size() > 0) {
                            pooled = new LinkedList<>(pooled);
                        }
                        submitBatch(pooled, callback, type, total, processed);
                        pooled = null;
                    }
                } else {
                    if (callbacks == null) {
                        callbacks = new LinkedList<>();
                    }

                    callbacks.add(data);
                    // Overflow items added above do not trigger this check; with force no list is
                    // flushed here and everything waits for the end of the loop.
                    if (!force && callbacks.size() >= this.listThreshold) {
                        // waitAll becomes dispatchBatch's direct flag: true calls onBatch on this
                        // thread, false queues it.
                        dispatchBatch(callbacks, callback, waitAll, type, total, processed);
                        callbacks = null;
                    }
                }
            }

            // On cancellation leftover pooled and callback items are dropped without onBatch, so
            // this call never reports finished.
            if (this.isCancelled(callback)) {
                if (!this.aborted) {
                    this.aborted = true;
                }
            } else {
                if (!this.clearOnFlush && pooled != null && pooled.size() > 0) {
                    pooled = new LinkedList<>(pooled);
                }

                // process剩余内容
                if (pooled != null && pooled.size() > 0) {
                    submitBatch(pooled, callback, type, total, processed);
                }
                // process回调
                if (callbacks != null) {
                    dispatchBatch(callbacks, callback, waitAll, type, total, processed);
                }
            }
            // Also returned when the loop stopped on cancellation.
            return true;
        }
    }

    public void reset() {
        this.elapsedMillis.set(0);
        this.processedCount.set(0);
        this.submittedCount.set(0);
        this.failedCount.set(0);
        this.unavailableCount.set(0);
        this.aborted = false;
    }

    /**
     * Whatever handleBatch returns, the batch is still dispatched to onBatch afterwards through a
     * queued task.
     */
    private boolean submitBatch(final Collection<DATA_TYPE> items, final CALLBACK_TYPE callback, final int type, final int batchTotal, final AtomicInteger aggregate) {
        this.submittedCount.addAndGet(items.size());
        this.queue.enqueue(2, new Runnable() {
            public void run() {
                long start = System.currentTimeMillis();
                WorkerPool.Lease lease = null;

                boolean success;
                try {
                    // Without a pool no lease is taken and none is released.
                    if (BatchProcessor.this.pool != null) {
                        lease = BatchProcessor.this.pool.acquire();
                    }

                    success = BatchProcessor.this.handleBatch(type, items, callback);
                } finally {
                    // Released in finally so a throwing handleBatch still returns the lease; the
                    // exception then skips failure counting and dispatch.
                    if (BatchProcessor.this.pool != null) {
                        BatchProcessor.this.pool.release(lease);
                    }

                }

                long end = System.currentTimeMillis();
                if (!success) {
                    // failedCount counts every failed item; unavailableCount only those failing
                    // while NetworkChecker reports the device online.
                    boolean online = NetworkChecker.isOnline(BatchProcessor.this.context);
                    BatchProcessor.this.failedCount.addAndGet(items.size());
                    if (online) {
                        BatchProcessor.this.unavailableCount.addAndGet(items.size());
                    }
                }

                BatchProcessor.this.dispatchBatch(items, callback, false, type, batchTotal, aggregate);
                // Covers only acquire, handleBatch and release, measured before dispatch and
                // truncated to int.
                BatchProcessor.this.elapsedMillis.addAndGet((int)(end - start));
            }
        });
        return true;
    }

    private void dispatchBatch(final Collection<DATA_TYPE> items, final CALLBACK_TYPE callback, boolean direct, final int type, final int batchTotal, final AtomicInteger aggregate) {
        // A cancelled callback drops the batch silently; the queued path checks again when it
        // runs, since cancellation can happen between enqueue and run.
        if (!this.isCancelled(callback)) {
            if (direct) {
                // Example with total 50: batches of 32 then 18 give accumulated 32 (finished
                // false) then 50 (finished true); with queued tasks, run order decides which batch
                // sees finished.
                int accumulated = aggregate.addAndGet(items.size());
                this.onBatch(items, callback, accumulated >= batchTotal, type, batchTotal, accumulated);
                System.currentTimeMillis();
            } else {
                this.queue.enqueue(1, new Runnable() {
                    public void run() {
                        if (BatchProcessor.this.isCancelled(callback)) {
                            if (!BatchProcessor.this.aborted) {
                                BatchProcessor.this.aborted = true;
                            }

                        } else {
                            int accumulated = aggregate.addAndGet(items.size());
                            boolean finished = accumulated >= batchTotal;
                            BatchProcessor.this.onBatch(items, callback, finished, type, batchTotal, accumulated);
                        }
                        BatchProcessor.this.lastRunTime = System.currentTimeMillis();
                    }
                });
            }
        }
    }
}
