package app.scan.callback;

import com.valbetia.antivirus.engine.entry.ScanInfo;

/**
 * Callbacks of the scanners: virus scan events (onEvent), directory walks (size counting) and
 * file deletion (FileCleaner). Every method has a do-nothing default, so each user implements
 * only its own part.
 */
public interface ScanCallback {
    /**
     * 扫描回调接口
     */
    default void onEvent(int event, ScanInfo info, Object... args) {
    }

    // ---- directory walk ----

    default void addSize(long size) {
    }

    /**
     * How deep the walk goes; 0 means no limit.
     */
    default int getMaxDepth() {
        return 0;
    }

    default void onDirectoryEntered(String path) {
    }

    default boolean shouldScan(String file) {
        return true;
    }

    default void onFileSkipped(String path) {
    }

    default void onDirectoryLeft(String path) {
    }

    default void onPathVisited(String currentPath) {
    }

    // ---- deletion ----

    /**
     * Bit 1: report entered directories; 8: ask shouldDelete per file; 64: report deleting.
     */
    default int getFlags() {
        return 0;
    }

    default boolean shouldDelete(String path) {
        return true;
    }

    default void onEnterDirectory(String path) {
    }

    default void onDeleting(String path) {
    }

    default void addDeletedSize(long size) {
    }

    default void onDeleted(String path) {
    }

    default void onDirectoryCleaned(String path) {
    }
}
