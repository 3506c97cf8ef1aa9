/*
 * Row model for one child in a checkable grouped list, carrying a cache bean plus display fields
 * such as title, summary, size, package and version. Checking is forwarded to the cache bean, and
 * rows sort by size with the largest first.
 */
package com.smart.cleaner.junk.engine.bean;

import com.smart.cleaner.junk.config.FileDeleter.JunkLog;
import com.smart.cleaner.junk.view.LinkedCheckableChild;
import com.smart.cleaner.junk.view.LinkedCheckableGroup;

public class JunkChildModel extends LinkedCheckableChild implements Comparable {
    public CacheJunkBean cacheInfo;
    /**
     * The bean this row stands for (the same as cacheInfo for cache folders).
     */
    public BaseJunkBean bean;
    public CacheJunkBean appCache;
    public int type;
    public JunkModel junkModel;
    public String path;
    public String title;
    public String summary;
    public boolean selected;
    public int index = -1;
    public long size;
    public String packageName;
    public String version;

    public JunkChildModel(LinkedCheckableGroup group) {
        super(group);
    }

    /**
     * cacheInfo must be set, because the checked state is stored on it. Unchecking also writes a
     * log entry with the row index, which stays -1 unless assigned.
     */
    public void setChecked(boolean checked) {
        if (!checked) {
            JunkLog.log("1", cacheInfo, index);
        }
        cacheInfo.setChecked(checked);
    }

    /**
     * Sorts by descending size: 500 against 200 returns -1, so the 500 row comes first. The
     * argument must be a JunkChildModel or the cast throws.
     */
    @Override
    public int compareTo(Object another) {
        JunkChildModel anotherModel = (JunkChildModel) another;
        if (size > anotherModel.size) {
            return -1;
        } else if (size == anotherModel.size) {
            return 0;
        } else {
            return 1;
        }
    }
}
