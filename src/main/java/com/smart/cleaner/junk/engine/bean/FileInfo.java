package com.smart.cleaner.junk.engine.bean;

/**
 * One row of a file list (a cache folder's content or a browsed directory).
 */
public class FileInfo {
    public String name;
    public String path;
    public long size;
    public long modifiedTime;
    public long lastModified;
    public boolean checked;
    public boolean isDirectory;
    public boolean isDir;
    public int childCount;

    public FileInfo() {
    }
}
