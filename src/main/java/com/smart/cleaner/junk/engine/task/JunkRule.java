package com.smart.cleaner.junk.engine.task;

/**
 * A folder (relative to a storage root) scanned for one file type within a size range; a bound
 * of 0 is open.
 */
public class JunkRule {
    public String path;
    public int fileType;
    public String extension;
    public long minSize;
    public long maxSize;

    public JunkRule(String path, int fileType, String extension, long minSize, long maxSize) {
        this.path = path;
        this.fileType = fileType;
        this.extension = extension;
        this.minSize = minSize;
        this.maxSize = maxSize;
    }
}
