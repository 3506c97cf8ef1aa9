/*
 * Abstract holder for scan totals; add and addSkipped both lock the instance, so concurrent
 * scanning threads accumulate counts without lost updates.
 */
package com.smart.cleaner.junk.scan;

public abstract class ScanStats {
    protected int itemCount;
    protected int dirCount;
    protected int fileCount;
    protected int sizeBytes;
    protected int skippedCount;

    protected ScanStats() {
    }

    public void addSkipped(int count) {
        synchronized(this) {
            this.skippedCount += count;
        }
    }

    public synchronized void add(int files, int dirs, int size, int count) {
        this.itemCount += count;
        this.fileCount += files;
        this.sizeBytes += size;
        this.dirCount += dirs;
    }
}
