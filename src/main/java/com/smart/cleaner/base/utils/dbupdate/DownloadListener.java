package com.smart.cleaner.base.utils.dbupdate;

public interface DownloadListener {

    /**
     * 下载进度
     */
    void onProgress(int progress);
}
