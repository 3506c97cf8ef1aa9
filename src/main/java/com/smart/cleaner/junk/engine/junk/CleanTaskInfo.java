package com.smart.cleaner.junk.engine.junk;

import java.util.List;

/**
 * Message payload of a clean step; result is 0 when everything was deleted, else the number of
 * paths that could not be deleted.
 */
public class CleanTaskInfo extends ScanTaskInfo {
    public int result;
    public long cleanedSize;

    public CleanTaskInfo(Object target, List<String> paths, int result, long cleanedSize) {
        super(target, paths);
        this.result = result;
        this.cleanedSize = cleanedSize;
    }
}
