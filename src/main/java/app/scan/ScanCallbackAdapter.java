/*
 * Collects each result event into a shared list and passes it on to result callbacks and progress
 * listeners. The finished event hands every listener a copy of all results gathered since the last
 * reset, and only the reset event empties that list. Without a reset between scans, the next
 * finished batch still carries the earlier results. Listeners sit in copy-on-write lists, so one
 * registered during an event does not disturb the loop already running.
 */
package app.scan;

import app.scan.callback.ReportBuilder;
import app.scan.callback.ScanCallback;
import app.scan.callback.ScanInfoCallback;
import app.scan.callback.ScanProgressListener;

import com.valbetia.antivirus.engine.entry.ScanInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Fans the scan events out to the registered listeners. Events: 1 one result, 2 scan finished
 * (args[0]: the cache entries of the scan, handed to the report builder), 3 scan reset,
 * 4 progress count (args[0]: Integer), 5 error (args[0]: message).
 */
public class ScanCallbackAdapter implements ScanCallback {
    /**
     * ReportManager sends 1 and 2 as literal numbers, so these values must stay in step with it.
     */
    public static final int EVENT_RESULT = 1;
    public static final int EVENT_FINISHED = 2;
    public static final int EVENT_RESET = 3;
    public static final int EVENT_COUNT = 4;
    public static final int EVENT_ERROR = 5;

    private final ReportBuilder reportBuilder;
    private final List<ScanInfoCallback> infoCallbacks = new CopyOnWriteArrayList<>();
    private final List<ScanProgressListener> progressListeners = new CopyOnWriteArrayList<>();
    /**
     * A plain list, guarded by synchronising on itself wherever it is touched below.
     */
    private final List<ScanInfo> results = new ArrayList<>();

    public ScanCallbackAdapter(ReportBuilder reportBuilder) {
        this.reportBuilder = reportBuilder;
    }

    /**
     * Registers callback for the results; info is logged with the registration.
     */
    public void notifyResult(String info, ScanInfoCallback callback) {
        // A callback that equals one already registered is kept only once.
        if (callback != null && !infoCallbacks.contains(callback)) {
            infoCallbacks.add(callback);
        }
        // The log line is written even when the callback was null or already present.
        app.log.AppLog.logDebug("result listener registered: %s", info);
    }

    public void notifyProgress(ScanProgressListener listener) {
        if (listener != null && !progressListeners.contains(listener)) {
            progressListeners.add(listener);
        }
    }

    @Override
    public void onEvent(int event, ScanInfo info, Object... args) {
        switch (event) {
            case EVENT_RESULT:
                // A null result is dropped before it is counted, so listeners never see it.
                if (info == null) {
                    return;
                }
                synchronized (results) {
                    results.add(info);
                }
                for (ScanInfoCallback c : infoCallbacks) {
                    c.onScanInfo(info);
                }
                for (ScanProgressListener l : progressListeners) {
                    // The count includes the result just added: the third result reaches each
                    // listener as onItem(3, info).
                    l.onItem(results.size(), info);
                }
                break;
            case EVENT_FINISHED: {
                List<ScanInfo> batch;
                synchronized (results) {
                    // Listeners get a copy, so results added later do not change a batch already
                    // delivered.
                    batch = new ArrayList<>(results);
                }
                for (ScanProgressListener l : progressListeners) {
                    // Each listener gets onBatch first and then onStateChanged(2), before the next
                    // listener is called.
                    l.onBatch(batch);
                    l.onStateChanged(EVENT_FINISHED);
                }
                // The whole argument array goes to the report builder; ReportManager passes its
                // list of session cache entries as args[0].
                if (reportBuilder != null && args != null && args.length > 0) {
                    reportBuilder.submit(args);
                }
                break;
            }
            case EVENT_RESET:
                synchronized (results) {
                    results.clear();
                }
                for (ScanProgressListener l : progressListeners) {
                    l.onStateChanged(EVENT_RESET);
                }
                break;
            case EVENT_COUNT:
                // A count that is missing or not an Integer is ignored without notifying anyone.
                if (args != null && args.length > 0 && args[0] instanceof Integer) {
                    for (ScanProgressListener l : progressListeners) {
                        l.onCount((Integer) args[0]);
                    }
                }
                break;
            case EVENT_ERROR:
                for (ScanProgressListener l : progressListeners) {
                    // A missing message reaches listeners as an empty string.
                    l.onError(args != null && args.length > 0 ? String.valueOf(args[0]) : "");
                }
                break;
            // Any other event code is passed to listeners as a plain state change.
            default:
                for (ScanProgressListener l : progressListeners) {
                    l.onStateChanged(event);
                }
        }
    }
}
