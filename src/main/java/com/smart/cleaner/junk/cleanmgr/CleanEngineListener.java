package com.smart.cleaner.junk.cleanmgr;

import com.smart.cleaner.junk.engine.bean.JunkModel;

import java.util.List;

/**
 * Callbacks for one clean run. Start, pause and resume are reported through onEngineStart,
 * onEnginePause and onEngineResume.
 */
public interface CleanEngineListener {
    /**
     * 清扫引擎启动事件
     */
    default void onEngineStart() {
    }

    /**
     * 通知添加了扫描的Junk，更新总的扫描到的Junk大小
     */
    default void onItemScanned(int type, long size) {
    }

    /**
     * 更新总的扫描到的Junk大小
     */
    default void onTotalSize(long totalSize) {
    }

    /**
     * @param allTotalSize                 总共需要扫描的所有大小
     */
    default void onProcessing(long allTotalSize, String cleanDesc) {
    }

    default void onStatusText(String statusText) {
    }

    /**
     * Ends a run. It gives the failure flag and the model list together with the four category
     * totals.
     */
    default void onFinished(boolean isCleanFail, List<JunkModel> junkModelList,
                    long junkTotal, long residualTotal, long apkTotal, long mediaTotal) {
    }

    /**
     * 通知清扫发生错误
     *
     * @param errorCode 错误代码
     */
    default void onError(int errorCode) {
    }

    /**
     * 用户取消清扫
     */
    default void onCancel() {
    }

    /**
     * 用户暂停清扫
     */
    default void onEnginePause() {
    }

    /**
     * 用户暂停清扫后重新开始
     */
    default void onEngineResume() {
    }

    // ---- events of the main junk scan and clean ----

    default void onScanStart() {
    }

    default void onScanPath(String path) {
    }

    default void onScanProgress(int percent) {
    }

    /**
     * The size of one group became known.
     */
    default void onGroupSizeUpdate(int groupType, long size) {
    }

    /**
     * The checked size changed.
     */
    default void onJunkSizeChanged(long size) {
    }

    default void onScanEnd(boolean success, List<JunkModel> list, long defaultCheckedSize, long scannedTotalSize, long extraSize, long extraTime) {
    }

    /**
     * The last scan is recent and its junk was already cleaned.
     */
    default void onInCacheTime() {
    }

    /**
     * Nothing worth cleaning was found.
     */
    default void onNeedNotClean() {
    }

    default void onCleanStart() {
    }

    default void onCleanEnd(long cleanedSize, String cleanDetail) {
    }
}
