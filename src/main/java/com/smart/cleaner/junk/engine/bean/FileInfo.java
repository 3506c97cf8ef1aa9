package com.smart.cleaner.junk.engine.bean;

/**
 * One row of a file list (a cache folder's content or a browsed directory).
 */
public class FileInfo implements Comparable<FileInfo> {
    public String name;
    public String path;
    public long size;
    public long modifiedTime;
    public long lastModified;
    public boolean checked;
    public boolean isDirectory;
    public int childCount;

    public FileInfo() {
    }

    private boolean dir() {
        return isDirectory;
    }

    /**
     * Folders first, then the larger first, then by name.
     */
    @Override
    public int compareTo(FileInfo other) {
        if (dir() != other.dir()) {
            return dir() ? -1 : 1;
        }
        if (size != other.size) {
            return size > other.size ? -1 : 1;
        }
        String a = name == null ? "" : name;
        String b = other.name == null ? "" : other.name;
        return a.compareToIgnoreCase(b);
    }
}
