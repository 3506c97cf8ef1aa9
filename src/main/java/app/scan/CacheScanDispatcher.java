/*
 * Worker thread that answers scan entries from the result cache where it can. Each entry taken
 * from cacheQueue is looked up in the cache manager. A miss, or state 288, sends the entry on to
 * resultQueue, while a usable hit becomes a ScanInfo delivered straight to the ScanCallback. When
 * cacheQueue is empty after a take, the ReportManager is enabled, and on the hit path it is also
 * flushed.
 */
package app.scan;

import android.os.Process;

import app.log.AppLog;
import app.scan.cache.CacheStore.CacheEntry;
import app.scan.cache.CacheStore;
import app.scan.callback.ScanCallback;
import app.scan.callback.ScanTimeStore;
import app.scan.ReportManager;
import com.valbetia.antivirus.engine.entry.ScanEntry;
import com.valbetia.antivirus.engine.entry.ScanInfo;

import java.util.concurrent.BlockingQueue;

public class CacheScanDispatcher extends Thread {

    private final BlockingQueue<ScanEntry> cacheQueue;
    private final BlockingQueue<ScanEntry> resultQueue;
    private final ReportManager scanSession;
    private final app.scan.cache.CacheManager cacheStore;
    private final ScanCallback resultDispatcher;
    private volatile boolean stopped = false;

    public CacheScanDispatcher(BlockingQueue<ScanEntry> cache, BlockingQueue<ScanEntry> resultQueue, ReportManager session, app.scan.cache.CacheManager store, ScanCallback dispatcher, ScanTimeStore manager) {
        this.cacheQueue = cache;
        this.resultQueue = resultQueue;
        this.scanSession = session;
        this.cacheStore = store;
        this.resultDispatcher = dispatcher;
    }

    /**
     * The interrupt wakes a blocked take(). stopped is set first, so the loop sees it when that
     * interrupt is handled and exits.
     */
    public void quit() {
        stopped = true;
        interrupt();
    }

    @Override
    public void run() {
        setName("CacheScanDispatcher");
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            ScanEntry entry;
            try {
                // An interrupt that comes without quit() is ignored, and the wait resumes.
                entry = cacheQueue.take();
            } catch (InterruptedException e) {
                if (stopped) {
                    return;
                }
                continue;
            }

            try {
                // The filter arguments are the app version, null, and 3600 * 24 * 1000 =
                // 86,400,000 ms, which is one day.
                final CacheEntry cacheEntry = cacheStore.getValidEntry(entry.packageName, entry.applicationVersion, null, 3600 * 24 * 1000);
                // cache miss, or entry in state 288: hand over to the next queue
                if (cacheEntry == null || entry.state == 288) {
                    // Any state other than 288 becomes 96 before the hand-off: a state of 0
                    // becomes 96, while 288 stays 288.
                    if (entry.state != 288) {
                        entry.state = 96;
                    }
                    // The empty check and setEnabled run under the queue's monitor, so they form
                    // one step against any other code that locks the same queue.
                    synchronized (cacheQueue) {
                        if (cacheQueue.peek() == null) {
                            scanSession.setEnabled(true);
                        }
                    }
                    resultQueue.add(entry);
                    continue;
                }

                synchronized (cacheQueue) {
                    if (cacheQueue.peek() == null) {
                        scanSession.setEnabled(true);
                        scanSession.flush();
                    }
                }

                final ScanInfo info = toScanInfo(cacheEntry);
                AppLog.logError("====Cache %s post delivery", entry.appName);
                // Delivered with event code 1. Any exception is printed and the loop goes on to
                // the next entry.
                resultDispatcher.onEvent(1, info, entry);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private ScanInfo toScanInfo(CacheEntry cacheEntry) {
        return new ScanInfo(1, cacheEntry.packageName, cacheEntry.virusName, cacheEntry.virusDescription, cacheEntry.scanState, cacheEntry.appName, cacheEntry.type, cacheEntry.riskLevel, cacheEntry.suggest);
    }
}
