package com.smart.cleaner.junk.cleanmgr;

import com.smart.cleaner.junk.engine.bean.JunkModel;

import java.util.List;

/**
 * Callbacks for one clean run. Start, pause and resume are reported through onStart2, onPause2 and
 * onResume2.
 */
public interface CleanEngineListener {
    /**
     * 清扫引擎启动事件
     */
    void onStart2();

    /**
     * 通知添加了扫描的Junk，更新总的扫描到的Junk大小
     */
    void onItemScanned(int type, long size);

    /**
     * 更新总的扫描到的Junk大小
     */
    void onTotalSize(long totalSize);

    /**
     * @param allTotalSize                 总共需要扫描的所有大小
     */
    void onProcessing(long allTotalSize, String cleanDesc);

    void onStatusText(String statusText);

    /**
     * Ends a run. It gives the failure flag and the model list together with the four category
     * totals.
     */
    void onFinished(boolean isCleanFail, List<JunkModel> junkModelList,
                    long junkTotal, long residualTotal, long apkTotal, long mediaTotal);

    /**
     * 通知清扫发生错误
     *
     * @param errorCode 错误代码
     */
    void onError(int errorCode);

    /**
     * 用户取消清扫
     */
    void onCancel();

    /**
     * 用户暂停清扫
     */
    void onPause2();

    /**
     * 用户暂停清扫后重新开始
     */
    void onResume2();
}
