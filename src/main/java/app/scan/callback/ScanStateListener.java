/*
 * Start and stop notices; ScanManager.getStateListener supplies a default when none is registered.
 */
package app.scan.callback;

/**
 * 扫描状态监听器
 */
public interface ScanStateListener {
    void onStart();
    void onStop();
}
