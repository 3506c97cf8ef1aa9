/*
 * Parses queued APK files one at a time on its own thread. Producers call enqueue, which ignores
 * repeated absolute paths, and run() takes each entry from a blocking queue. For each entry it
 * reports the file name as progress code 4, parses the file with ApkParser and passes the file and
 * model to the callback. The loop ends when cancelFlag reports cancellation or when the sentinel
 * queued by stopAfterQueued is taken. While the thread is registered, a cancel stop() interrupts
 * it. With neither of these, take() waits indefinitely once the queue is empty.
 */
package com.smart.cleaner.junk.engine.task;

import com.smart.cleaner.base.task.CancelCallback;
import com.smart.cleaner.junk.engine.task.CancelChecker;
import com.smart.cleaner.junk.config.ProgressListener;
import com.smart.cleaner.junk.engine.bean.APKModel;
import com.smart.cleaner.junk.engine.bean.ApkEntry;
import com.smart.cleaner.junk.engine.bean.JunkIgnoreItem;
import com.smart.cleaner.junk.engine.task.ApkCallback;
import com.smart.cleaner.junk.engine.task.ProgressThrottle;
import com.smart.cleaner.junk.engine.task.ApkParser;
import com.smart.cleaner.junk.engine.task.UniqueSet;
import com.smart.mig.commonframework.base.BaseApplication;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 针对安装包的分析器
 */
public class ApkAnalyzeThread extends Thread {
    public ApkParser apkParser;
    private CancelChecker cancelFlag = null;
    /**
     * The queue is unbounded, so offer never fails for lack of capacity.
     */
    LinkedBlockingQueue<ApkEntry> pendingQueue = new LinkedBlockingQueue<ApkEntry>();
    /**
     * The sentinel is matched by reference identity, so no real entry can be taken for it.
     */
    ApkEntry poisonPill = new ApkEntry();
    private ProgressThrottle throttle;

    private ApkCallback callback;

    ProgressListener progressListener;

    /**
     * Every path ever enqueued stays in this set and is never removed, so a file is parsed at most
     * once over the thread's lifetime.
     */
    private UniqueSet<String> seenPaths;

    public ApkAnalyzeThread(ApkCallback callback, CancelChecker cancelFlag,
            ProgressListener progressListener) {
        this.callback = callback;
        this.cancelFlag = cancelFlag;
        this.progressListener = progressListener;
        this.seenPaths = new UniqueSet<String>();
        apkParser = new ApkParser(BaseApplication.getContext());
        throttle = new ProgressThrottle(progressListener, 6);
    }

    public boolean enqueue(File askInstallApk, JunkIgnoreItem ignoreItem) {
        // A repeated path returns true without being queued, so the return value cannot tell a
        // duplicate from a new entry.
        if (seenPaths.contains(askInstallApk.getAbsolutePath())) {
            return true;
        }
        seenPaths.add(askInstallApk.getAbsolutePath());
        ApkEntry entry = new ApkEntry();
        entry.setFile(askInstallApk);
        entry.setIgnoreItem(ignoreItem);
        pendingQueue.offer(entry);
        return true;
    }

    @Override
    public void run() {
        apkParser.prepare();
        // A value of -1 means no registration was made; release is called only for ids that are 0
        // or greater.
        int regId = -1;
        if (cancelFlag != null) {
            regId = cancelFlag.register(new CancelCallback() {

                @Override
                public void reset() {
                }

                @Override
                public void timeout() {
                }

                @Override
                public void stop() {
                    // Interrupting wakes a take() that is waiting for an entry. The caught
                    // InterruptedException then lets the loop check cancellation again.
                    ApkAnalyzeThread.this.interrupt();
                }
            });
        }
        // begin apk parse
        throttle.start(pendingQueue.size());
        while (true) {
            // Cancellation is checked only before each take, so an entry that has already been
            // taken is parsed and reported in full.
            if (cancelFlag != null && cancelFlag.isCancelled()) {
                break;
            }
            APKModel model = null;
            try {
                ApkEntry item = pendingQueue.take();
                if (item == poisonPill) {
                    // stop here;
                    break;
                }
                if (progressListener != null) {
                    progressListener.onProgress(
                            4, 0, 0,
                            item.getFile().getName());
                }
                model = apkParser.parse(item);
                if (callback != null) {
                    callback.onApkAnalyzed(item.getFile(), model);
                }
                throttle.tick();
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        // This runs after either exit, cancellation or the sentinel.
        throttle.finish();
        if (cancelFlag != null && regId >= 0) {
            cancelFlag.release(regId);
        }
    }

    public void stopAfterQueued() {
        // The sentinel is placed behind the entries already queued, so those are parsed first.
        // Entries enqueued after it are never parsed.
        pendingQueue.offer(poisonPill);
    }

}
