package app.scan;

import android.content.Context;

import app.scan.cache.CacheManager;
import app.scan.callback.ScanCallback;

/**
 * What the report manager works with: the app context, the result cache, the callback and the
 * scan start time.
 */
public class ScanReportContext {
    public final Context context;
    public final CacheManager cacheStore;
    public final ScanCallback callback;
    public final ScanTime scanTime;

    public ScanReportContext(Context context, CacheManager cacheStore, ScanCallback callback, ScanTime scanTime) {
        this.context = context;
        this.cacheStore = cacheStore;
        this.callback = callback;
        this.scanTime = scanTime;
    }
}
