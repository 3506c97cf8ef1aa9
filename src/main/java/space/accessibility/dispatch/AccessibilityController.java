/*
 * Entry point that an accessibility service forwards its events and connection changes to, backed
 * by a single CleanDispatcher. startCleaning passes the targets and callback to the dispatcher.
 * Window events reach the dispatcher only while a run is active, and a disconnect or cancelClean
 * stops the run and delivers onEnd.
 */
package space.accessibility.dispatch;

import android.content.Context;
import android.view.accessibility.AccessibilityEvent;

import java.util.List;

import com.smart.applock.utils.Logger2;
import space.accessibility.AccessibilityUtil;

/**
 * Public facade that wires AccessibilityService events to the CleanDispatcher.
 */
public class AccessibilityController {

    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built
     * controller to other threads.
     */
    private static volatile AccessibilityController instance;
    private CleanDispatcher dispatcher;

    private AccessibilityController(Context context) {
        dispatcher = new CleanDispatcher(context.getApplicationContext());
    }

    /**
     * 单例模式，双重检查创建Accessibility
     *
     * @param context context
     * @return AccessibilityController
     */
    public static AccessibilityController getInstance(Context context) {
        // The context is used only by the first call; later calls return the existing instance and
        // ignore their argument.
        if (instance == null) {
            synchronized (AccessibilityController.class) {
                if (instance == null) {
                    instance = new AccessibilityController(context);
                }
            }
        }
        return instance;
    }

    /**
     * 开始自动清理应用
     *
     * @param targets 需要清理的应用列表
     */
    public void startCleaning(List<String> targets, DispatchCallback callback) {
        // When accessibility is off the method returns without touching the callback, so the
        // caller gets no onEnd.
        if (!AccessibilityUtil.isAccessibilityEnabled())
            return;
        // The new callback is set on this path too, and onEnd goes to it even after an earlier
        // run.
        if (targets == null || targets.isEmpty()) {
            dispatcher.setCallback(callback);
            dispatcher.endNotified = false;
            dispatcher.finishClean();
            return;
        }
        // setTargets must come before openNextPackage: it sets running, without which the launch
        // returns at once, and it resets the flags that let onCount fire.
        dispatcher.setCallback(callback);
        dispatcher.setTargets(targets);
        dispatcher.reportPendingCount();
        dispatcher.openNextPackage();
    }

    /**
     * 无障碍事件
     */
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (!dispatcher.running)
            return;
        dispatcher.onAccessibilityEvent(event);
    }

    /**
     * 连接状态改变时
     *
     * @param isAlive 是否启用
     */
    public void onConnectionChanged(boolean isAlive) {
        Logger2.debug("===AirCleanAccessibility isAlive :" + isAlive);
        if (!isAlive) {
            dispatcher.notifyDisconnected();
            Logger2.debug("===MCS Accessibility DisConnected and onFinish");
            Logger2.info(">>>>>>>>>>>");
            dispatcher.finishClean();
        } else {
            dispatcher.notifyConnected();
        }
    }

    /**
     * 用户取消了清理
     */
    public void cancelClean() {
        Logger2.debug("===mcs cancel the Clean and onFinish");
        dispatcher.saveRecordsAndStop();
        dispatcher.finishClean();
    }
}
