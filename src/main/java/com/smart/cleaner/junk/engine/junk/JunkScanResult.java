/*
 * Mutable holder of one set of junk sizes that JunkScanEngine fills for each callback and recycles
 * through its pool afterwards.
 */
package com.smart.cleaner.junk.engine.junk;

/**
 * Snapshot of the junk sizes handed to scan callbacks (message 1000000001). Instances are pooled.
 */
public class JunkScanResult {
    public int scanScene;
    public long totalSize;
    public long stdJunkSize;
    public long advJunkSize;
    public long selectedSize;
    public long appCacheSize;
    public long sysCacheSize;
    public long residualSize;
    public long apkSize;
    public long processSize;
    public long adJunkSize;

    /**
     * Overwrites every field, so a filled result carries nothing from its previous use.
     */
    public void fill(int scanScene, long totalSize, long stdJunkSize, long advJunkSize, long selectedSize,
                     long appCacheSize, long sysCacheSize, long residualSize, long apkSize, long processSize, long adJunkSize) {
        this.scanScene = scanScene;
        this.totalSize = totalSize;
        this.stdJunkSize = stdJunkSize;
        this.advJunkSize = advJunkSize;
        this.selectedSize = selectedSize;
        this.appCacheSize = appCacheSize;
        this.sysCacheSize = sysCacheSize;
        this.residualSize = residualSize;
        this.apkSize = apkSize;
        this.processSize = processSize;
        this.adJunkSize = adJunkSize;
    }

    public void reset() {
        // Zeroes every field through fill; the pool calls this before storing a result for reuse.
        fill(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    }
}
