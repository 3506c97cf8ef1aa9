/*
 * Two-call listener for the start and the finish of a scan flow.
 */
package app.scan.callback;

/**
 * 扫描流程监听器
 */
public interface ScanFlowListener {
    void onStart();
    void onFinish();
}
