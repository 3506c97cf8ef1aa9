package com.smart.cleaner.junk.engine.junk;

import java.util.ArrayList;
import java.util.List;

/**
 * Message payload of a scan step: what it handled (target) and the paths involved.
 */
public class ScanTaskInfo {
    public Object target;
    public List<String> paths = new ArrayList<>();

    public ScanTaskInfo(Object target, List<String> paths) {
        this.target = target;
        if (paths != null) {
            this.paths = paths;
        }
    }
}
