package app.scan;

import android.content.Context;

import app.log.AppLog;
import app.scan.cache.CacheManager;
import app.scan.cache.CacheStore.CacheEntry;
import app.scan.callback.ScanCallback;
import app.scan.callback.ScanTimeStore;

import com.valbetia.antivirus.engine.entry.ScanEntry;
import com.valbetia.antivirus.engine.entry.ScanInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Session of one full scan for the entries the cache could not answer. With no cloud engine to
 * ask, an entry is judged locally: it is recorded as scanned with no threat found, cached, and
 * reported as a result. Once the work queue is empty, flush() sends the finished event with the
 * entries of the session for the report.
 */
public class ReportManager {
    private final Context context;
    private final BlockingQueue<ScanEntry> finishedQueue;
    private final BlockingQueue<ScanEntry> workQueue;
    private final ScanCallback callback;
    private final CacheManager cacheStore;
    private final ScanTimeStore scanTime;
    private final ScanReportContext reportContext;
    private final List<CacheEntry> sessionEntries = new ArrayList<>();
    private volatile boolean enabled;
    private volatile boolean running;

    public ReportManager(Context context, BlockingQueue<ScanEntry> finishedQueue, BlockingQueue<ScanEntry> workQueue,
                         ScanCallback callback, CacheManager cacheStore, ScanTimeStore scanTime, ScanReportContext reportContext) {
        this.context = context;
        this.finishedQueue = finishedQueue;
        this.workQueue = workQueue;
        this.callback = callback;
        this.cacheStore = cacheStore;
        this.scanTime = scanTime;
        this.reportContext = reportContext;
    }

    public void startReport() {
        synchronized (sessionEntries) {
            sessionEntries.clear();
        }
        running = true;
        enabled = false;
    }

    public void stop() {
        running = false;
        enabled = false;
        synchronized (sessionEntries) {
            sessionEntries.clear();
        }
    }

    /**
     * Set when the cache queue ran empty: the session may be flushed once its work is done.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void process(ScanEntry entry) {
        if (entry == null) {
            return;
        }
        CacheEntry cacheEntry = new CacheEntry();
        cacheEntry.packageName = entry.packageName;
        cacheEntry.appName = entry.appName;
        cacheEntry.applicationVersion = entry.applicationVersion;
        cacheEntry.scanState = 0;
        cacheEntry.ttl = String.valueOf(scanTime != null && scanTime.getTime() > 0 ? scanTime.getTime() : System.currentTimeMillis());
        cacheEntry.wcsCloudResult = 0;
        cacheEntry.avEngineCloudResult = 0;
        cacheEntry.from = 2;
        if (cacheStore != null && entry.packageName != null) {
            cacheStore.saveEntry(entry.packageName, cacheEntry);
        }
        synchronized (sessionEntries) {
            sessionEntries.add(cacheEntry);
        }
        ScanInfo info = new ScanInfo(1, cacheEntry.packageName, cacheEntry.virusName, cacheEntry.virusDescription,
                cacheEntry.scanState, cacheEntry.appName, cacheEntry.type, cacheEntry.riskLevel, cacheEntry.suggest);
        if (callback != null) {
            callback.onEvent(1, info, entry);
        }
        finishedQueue.add(entry);
        if (workQueue.isEmpty()) {
            flush();
        }
    }

    /**
     * Ends the session when it is enabled and no work is left.
     */
    public void flush() {
        if (!running || !enabled || !workQueue.isEmpty()) {
            return;
        }
        CopyOnWriteArrayList<CacheEntry> entries;
        synchronized (sessionEntries) {
            entries = new CopyOnWriteArrayList<>(sessionEntries);
            sessionEntries.clear();
        }
        enabled = false;
        AppLog.logDebug("scan session finished with %d new entries", entries.size());
        if (callback != null) {
            callback.onEvent(2, null, entries);
        }
    }
}
