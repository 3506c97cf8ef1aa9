/*
 * Callback contract for a cleaning run: progress steps that carry their own completion callback, a
 * list of icon URLs, a result object and a final finish notice.
 */
package com.smart.cleaner.boost.view.rocket;

import java.util.List;

public interface CleanCallback {
    interface SimpleCallback {
        void onDone();
    }

    interface ResultCallback {
        void onComplete(boolean done, Object result);
    }

    void onProgress(boolean started, ResultCallback callback, int index, boolean isComplete, int fixedMemory);

    void onListResult(List<String> iconUrlList);

    /**
     * 获得的结果
     */
    void onResult(Object res);

    /**
     * 清理结束
     */
    void onCleanFinish();
}
