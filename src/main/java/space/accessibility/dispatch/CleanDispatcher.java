/*
 * Drives one cleaning run. Target strings go into a queue and each is opened in turn as the system
 * app-details screen, with at least 1200 ms between launches and a 3 second timer per package.
 * Window-state events for the details screen or an alert dialog are posted as nodes to a
 * background HandlerThread, where the stop and config handlers click the labelled buttons. After a
 * successful click nothing advances directly: the timer task calls advanceOrFinish, which opens
 * the next package or ends the run. The running, endNotified and countNotified flags let onCount
 * and onEnd fire at most once per run.
 */
package space.accessibility.dispatch;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import app.config.CleanerConfig;
import com.smart.applock.utils.Logger2;

public class CleanDispatcher {

    final ForceStopLabels labels;
    final VendorClassNames vendor;
    /**
     * A PriorityBlockingQueue hands targets out in natural String order, not list order: given
     * ["b", "a"], "a" is opened first.
     */
    final Queue<String> pendingQueue;
    final StopClickHandler stopHandler;
    final ConfigClickHandler configHandler;
    final DispatchThread worker;
    final Handler handler;
    final TimeoutWatcher timeout;
    final List<String> handledPackages = new ArrayList<>();
    /**
     * Time of the last launch in ms; -1 means none yet this run, so the first launch is never
     * delayed.
     */
    long lastActionTime = -1;
    boolean running = false;
    boolean endNotified = false;
    boolean countNotified = false;
    DispatchCallback callback;
    int eventType;
    String className;
    private AtomicInteger processedCount = new AtomicInteger(0);
    private AtomicInteger checkCount = new AtomicInteger(0);
    private Context context;

    CleanDispatcher(Context context) {
        this.context = context;
        this.labels = new ForceStopLabels();
        this.vendor = new VendorClassNames();
        this.pendingQueue = new PriorityBlockingQueue<>();
        this.stopHandler = new StopClickHandler(this);
        this.configHandler = new ConfigClickHandler(this);
        this.worker = new DispatchThread();
        // The thread must be started before getLooper, which waits for its looper; the handler
        // then runs all click handling on that thread.
        this.worker.start();
        this.handler = new MessageHandler(worker.getLooper(), this);
        this.timeout = new TimeoutWatcher(this);
    }

    void setCallback(DispatchCallback callback) {
        this.callback = callback;
    }

    void postStopNode(AccessibilityNodeInfo info) {
        handler.sendMessage(handler.obtainMessage(MessageHandler.ACTION_CLICK_STOP, info));
    }

    void handleConfigNode(AccessibilityNodeInfo info) {
        configHandler.handleNode(info);
    }

    void handleStopNode(AccessibilityNodeInfo info) {
        stopHandler.handleNode(info);
    }

    void notifyConnected() {
        if (callback != null)
            callback.onConnected();
    }

    void notifyDisconnected() {
        if (callback != null)
            callback.onDisconnected();
    }

    /**
     * Clears the queue and stops the timer before notifying, so no pending timeout can advance a
     * finished run. onEnd is sent only if it has not been sent since the flag was last reset.
     */
    void finishClean() {
        pendingQueue.clear();
        running = false;
        timeout.cancelTimeout();
        if (callback != null && !endNotified) {
            callback.onEnd();
            endNotified = true;
        }
    }

    void reportPendingCount() {
        running = true;
        if (callback == null)
            return;
        int total = pendingQueue.size();
        // An empty queue ends the run at once; otherwise onCount reports the queue size once per
        // run.
        if (total == 0 && !endNotified) {
            callback.onEnd();
            endNotified = true;
        } else if (!countNotified) {
            callback.onCount(total);
            countNotified = true;
        }
    }

    void advanceOrFinish() {
        if (!running)
            return;
        if (pendingQueue.isEmpty()) {
            finishClean();
        } else {
            openNextPackage();
        }
    }

    void openNextPackage() {
        // Cancelling first keeps the previous package's timer from firing and skipping this one.
        timeout.cancelTimeout();
        if (!running)
            return;
        String target = pendingQueue.poll();
        // May put the calling thread (the worker or the timer thread) to sleep to keep launches
        // 1200 ms apart.
        throttle(target);
        notifyPackage(target);
        processedCount.incrementAndGet();
        // The timer starts before the launch, so a screen that never shows still advances the run
        // after 3 seconds.
        timeout.startTimeout(target);
        try {
            if (!running)
                return;
            Intent intent = new Intent();
            ComponentName cn = new ComponentName("com.android.settings",
                    "com.android.settings.applications.InstalledAppDetailsTop");

            // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TASK and
            // NO_HISTORY keep each launch from stacking on the previous details screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setComponent(cn);
            intent.setData(Uri.parse(target));
            intent.setAction(Intent.ACTION_VIEW);
            // If no activity resolves, the package is skipped at once instead of waiting for the
            // timeout.
            if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                Logger2.info("<<<<<<<<<< %s 启动动失败", target);
                advanceOrFinish();
            } else {
                Logger2.info("start next activity : %s", target);
                context.startActivity(intent);
            }
            handledPackages.add(target);
        } catch (Throwable e) {
            Logger2.info("<<<<<<<<<< %s 启动动失败 并发生crash", target);
            Logger2.error(e);
            advanceOrFinish();
        }
    }

    void onAccessibilityEvent(AccessibilityEvent event) {
        if (!running)
            return;

        eventType = event.getEventType();
        className = (String) event.getClassName();

        Logger2.verbose("Class : %s,EventType : %d", className, eventType);

        // Only window-state changes are acted on. The window's class name picks the stop handler
        // for the details screen or the confirm handler for a dialog, using the vendor-specific
        // names.
        if (eventType != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
            event.recycle();
        else {
            AccessibilityNodeInfo info = event.getSource();
            if (vendor.getDetailsActivityClass().equals(className))
                postStopNode(info);
            else if (vendor.getAlertDialogClass().equals(className))
                postConfigNode(info);
        }
    }

    void notifyPackage(String pkg) {
        if (callback != null) {
            callback.onPackage(pkg);
        }
    }

    List<String> getConfirmTexts() {
        return labels.getConfirmTexts();
    }

    List<String> getStopTexts() {
        return labels.getStopTexts();
    }

    /**
     * Returns true for the first details screen after each launch: with processedCount 1 and
     * checkCount 0, checkCount becomes 1 and matches. A second screen for the same package makes
     * checkCount 2, so it is reset to 1 and false is returned, and repeats are not clicked again.
     */
    boolean isCountStable() {
        int target = processedCount.get();
        if (checkCount.incrementAndGet() != target) {
            checkCount.set(target);
            return false;
        } else
            return true;
    }

    void saveRecordsAndStop() {
        // Stopping first and dropping queued click messages keeps the worker from clicking after
        // cancellation.
        running = false;
        if (handler != null) {
            handler.removeMessages(MessageHandler.ACTION_CLICK_STOP);
            handler.removeMessages(MessageHandler.ACTION_CLICK_CONFIG);
        }
        // Handled packages are appended to the stored list under the same key, so entries from
        // earlier runs stay and a package can appear more than once.
        ArrayList list = CleanerConfig.getInstance(context).getObject("acs_record_handle_list",
                ArrayList.class);
        if (list != null) {
            list.addAll(handledPackages);
            CleanerConfig.getInstance(context).putObject("acs_record_handle_list", list);
        } else
            CleanerConfig.getInstance(context).putObject("acs_record_handle_list", handledPackages);
    }

    void postConfigNode(AccessibilityNodeInfo info) {
        handler.sendMessage(handler.obtainMessage(MessageHandler.ACTION_CLICK_CONFIG, info));
    }

    void setTargets(List<String> list) {
        // Resets every per-run field and reloads the labels for the current default locale before
        // queueing the new targets.
        handledPackages.clear();
        lastActionTime = -1;
        endNotified = false;
        countNotified = false;
        running = true;
        processedCount.set(0);
        checkCount.set(0);
        labels.loadForLocale();
        pendingQueue.clear();
        pendingQueue.addAll(list);
    }

    void throttle(String target) {
        try {
            long now = System.currentTimeMillis();
            // Worked example: a last launch at 1000 ms and now at 1500 ms give a gap of 500, so it
            // sleeps 700 ms.
            if (lastActionTime != -1) {
                long gap = now - lastActionTime;
                if (gap < 1200) {
                    Logger2.verbose("<<<<<<<<<<<<<< 时间不足，延时处理 %s", target);
                    Thread.sleep(1200 - gap);
                }
            }
            lastActionTime = System.currentTimeMillis();
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    static class DispatchThread extends HandlerThread {

        DispatchThread() {
            super("AirClean-Dispatcher", Process.THREAD_PRIORITY_BACKGROUND);
        }
    }

    private static class MessageHandler extends Handler {

        private static final int ACTION_CLICK_STOP = 1;
        private static final int ACTION_CLICK_CONFIG = 2;
        private static final int ACTION_NEXT_PKG = 3;
        private final CleanDispatcher owner;

        public MessageHandler(Looper looper, CleanDispatcher dispatcher) {
            super(looper);
            this.owner = dispatcher;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ACTION_CLICK_STOP:
                    owner.handleStopNode((AccessibilityNodeInfo) msg.obj);
                    break;
                case ACTION_CLICK_CONFIG:
                    owner.handleConfigNode((AccessibilityNodeInfo) msg.obj);
                    break;
                case ACTION_NEXT_PKG:
                    owner.advanceOrFinish();
                    break;
            }
        }
    }


}
