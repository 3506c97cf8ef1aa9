/*
 * Callbacks through which a cleaning run reports its progress and its end.
 */
package space.accessibility.dispatch;

public interface DispatchCallback {
    void onCount(int total); // 待处理的应用总数
    void onEnd();
    void onPackage(String pkg);
    void onConnected();
    void onDisconnected();
}
