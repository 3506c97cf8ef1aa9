/*
 * Gathers the cache of one app into one bean: a primary path plus an ordered list of every path
 * found, with package and display names and a clean type. The no-argument constructor makes an
 * SDCACHE bean, and the other constructor takes the type, such as SYSCACHE. Lists of these beans
 * sort largest first.
 */
package com.smart.cleaner.junk.engine.bean;

import com.smart.cleaner.junk.engine.junk.JunkRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Cache junk of one installed app: the app-specific cache folders found on the storage (SDCACHE)
 * or the app's system cache (SYSCACHE).
 */
public class CacheJunkBean extends BaseJunkBean {
    private String packageName;
    private String appName;
    private String name;
    private String path;
    private byte cleanType;
    private int cleanWay;
    private String condition = "";
    /**
     * Age limit in days for the files cleaned here; 0 or 0xFFFF means no limit.
     */
    private int days = 0;
    /**
     * Keeps insertion order with no duplicates or nulls, which setPath and addPath enforce;
     * getPaths returns this list itself, so a caller's changes alter the bean.
     */
    private final List<String> paths = new ArrayList<>();

    public CacheJunkBean() {
        super(JunkRequest.EM_JUNK_DATA_TYPE.SDCACHE);
    }

    public CacheJunkBean(JunkRequest.EM_JUNK_DATA_TYPE type) {
        super(type);
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getName() {
        // Uses the app name when no name of its own was set.
        return name != null ? name : appName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
        // A replaced path stays in the list: setPath("a") then setPath("b") leaves path "b" and
        // paths [a, b].
        if (path != null && !paths.contains(path)) {
            paths.add(path);
        }
    }

    public void addPath(String p) {
        if (p != null && !paths.contains(p)) {
            paths.add(p);
            // The first added path becomes the primary one only if none was set before.
            if (path == null) {
                path = p;
            }
        }
    }

    public String getCachePath() {
        return path;
    }

    public List<String> getPaths() {
        return paths;
    }

    /**
     * The folder whose content this bean covers (the first path), for exclusion by other scans.
     */
    public String getSubPaths() {
        return path;
    }

    public byte getCleanType() {
        return cleanType;
    }

    @Override
    public void setCleanType(int type) {
        // Narrowed to a byte, so values above 127 wrap: 200 is stored as -56.
        this.cleanType = (byte) type;
    }

    public int getCleanWay() {
        return cleanWay;
    }

    public String getCondition() {
        return condition;
    }

    public int getDays() {
        return days;
    }

    @Override
    public String getDisplayName() {
        // Prefers the app name, the reverse of getName: with both set, getName gives name and
        // getDisplayName gives appName.
        return appName != null ? appName : name;
    }

    @Override
    public int compareTo(BaseJunkBean another) {
        // Reversed comparison puts the largest size first, as in the other beans.
        return Long.compare(another.getSize(), getSize());
    }

    @Override
    public String toString() {
        return "CacheJunkBean{" + packageName + ", " + appName + ", size=" + getSize() + ", paths=" + paths + '}';
    }
}
