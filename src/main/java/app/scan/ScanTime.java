/*
 * Holds the start time of the current scan in milliseconds. beginScan writes it, and the
 * dispatchers and reporter get it through ScanTimeStore.
 */
package app.scan;

import app.scan.callback.ScanTimeStore;

public class ScanTime implements ScanTimeStore {

    private long time;

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public void setTime(long time) {
        this.time = time;
    }
}
