package com.smart.cleaner.junk.engine.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Offline video files kept by one video app.
 */
public class VideoOfflineResult {
    public String packageName;
    public String appName;
    public final List<String> paths = new ArrayList<>();
    public long size;

    @Override
    public String toString() {
        return "VideoOfflineResult{" + packageName + ", size=" + size + ", paths=" + paths + '}';
    }
}
