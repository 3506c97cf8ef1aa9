/*
 * Read and write access to a millisecond timestamp shared by scan parts; ScanTime implements it.
 */
package app.scan.callback;

public interface ScanTimeStore {

    public long getTime();

    public void setTime(long time);

}
