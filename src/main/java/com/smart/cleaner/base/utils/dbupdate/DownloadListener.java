package com.smart.cleaner.base.utils.dbupdate;

/**
 * Progress of a download. The database updater reports bytes downloaded (onProgress(int)); a
 * DownloadManager download reports its state changes by download id. A listener overrides the
 * events it needs.
 */
public interface DownloadListener {

    /**
     * 下载进度
     */
    default void onProgress(int progress) {
    }

    /** A system download started. */
    default void onStart(long downloadId) {
    }

    /** The system download made progress. */
    default void onProgress(long downloadId) {
    }

    default void onPaused(long downloadId) {
    }

    default void onComplete(long downloadId) {
    }

    default void onFailed(long downloadId) {
    }

    default void onCancelled(long downloadId) {
    }
}
