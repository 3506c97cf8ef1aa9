/*
 * Runs a similar-photo scan off the main thread and keeps the grouped results for size totals.
 * start wraps the current progress listener and the caller's completion listener in a ScanTask and
 * runs it on a private pool. The task forwards scanned and compared photo paths as progress. On
 * success it stores the groups before notifying completion. stop cancels the latest task.
 */
package com.smart.cleaner.fullDiskCleanUp.scan;

import android.os.AsyncTask;

import com.smart.cleaner.fullDiskCleanUp.similar.PhotoGroup;
import com.smart.cleaner.fullDiskCleanUp.similar.PhotoItem;
import com.smart.cleaner.fullDiskCleanUp.similar.SimilarPhotoFinder;
import com.smart.cleaner.junk.bigfile.BigFileScanner;
import com.smart.cleaner.util.FileScanListener;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 扫描控制器
 */
class ScanController {
    /**
     * Because the queue is unbounded, the pool never grows past its 3 core threads. Core threads
     * are allowed to time out, so idle threads end after the 30-second keep-alive.
     */
    ThreadPoolExecutor executor;

    /**
     * Gives each pool thread the prefix plus a counter starting at 1, such as "thread-local1" and
     * "thread-local2".
     */
    class NamedThreadFactory implements ThreadFactory {

        private final AtomicInteger counter = new AtomicInteger(1);
        private String prefix;

        public NamedThreadFactory(String prefix) {

            this.prefix = prefix;
        }

        @Override
        public Thread newThread(Runnable r) {

            Thread thread = new Thread(r);
            thread.setName(prefix + counter.getAndIncrement());
            return thread;
        }
    }

    {
        executor = new ThreadPoolExecutor(3, 5, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("thread-local"));
        executor.allowCoreThreadTimeOut(true);
    }

    public BigFileScanner.ProgressListener listener;
    private List<PhotoGroup> results;
    private ScanTask task;

    /**
     * The finder's grouped result arrives in onPostExecute on the main thread, where it is stored
     * in the controller's results.
     */
    class ScanTask extends AsyncTask<Object, Object, List<PhotoGroup>> {

        /**
         * Assigned only when doInBackground begins, so it is still null if the task is cancelled
         * before running.
         */
        private SimilarPhotoFinder.SimilarScanListener callback;
        private BigFileScanner.ProgressListener listener;
        private FileScanListener completionCallback;

        public ScanTask(BigFileScanner.ProgressListener listener, FileScanListener completionCallback) {

            this.listener = listener;
            this.completionCallback = completionCallback;
        }


        /**
         * Cancels the AsyncTask, interrupting its thread, and raises the cancelled flag on the
         * listener handed to the finder; the null check covers a task that has not started.
         */
        public void cancelScan() {

            if (!this.isCancelled()) {
                this.cancel(true);
            }

            if (callback != null) {
                callback.cancelled = true;
            }
        }

        @Override
        protected List<PhotoGroup> doInBackground(Object... voids) {

            return SimilarPhotoFinder.findSimilarGroups(BaseApplication.getContext(), callback = new SimilarPhotoFinder.SimilarScanListener() {
                @Override
                public void onPhotoScanned(PhotoItem item) {

                    if (listener == null) {
                        return;
                    }

                    listener.onPathScanned(item.getPath());
                }

                @Override
                public void onPhotosCompared(PhotoItem item1, PhotoItem item2) {

                    if (listener == null) {
                        return;
                    }

                    // Only the second photo of each compared pair is reported as progress.
                    listener.onPathScanned(item2.getPath());
                }
            });
        }

        /**
         * AsyncTask skips this after cancel, so a stopped scan neither stores results nor calls
         * onScanFinished.
         */
        @Override
        protected void onPostExecute(List<PhotoGroup> result) {

            super.onPostExecute(result);
            results = result;

            completionCallback.onScanFinished(false);
        }
    }


    public void stop() {

        if (task != null) {
            task.cancelScan();
        }

        listener = null;
    }

    /**
     * Sums every photo in every group; for groups of 2 and 3 photos of 1,000 bytes each it returns
     * 5,000. Returns 0 until a scan has completed.
     */
    public long getTotalSize() {

        long total = 0;

        if (results != null) {
            for (PhotoGroup photoGroup : results) {
                for (PhotoItem photoItem : photoGroup.photos) {
                    total += photoItem.getSize();
                }
            }
        }

        return total;
    }

    /**
     * Captures listener as it is now, so set it before calling start; each call replaces task.
     */
    public void start(FileScanListener fileScanListener) {

        task = new ScanTask(listener, fileScanListener);
        task.executeOnExecutor(executor);

    }

}
