package com.smart.cleaner.util;

/**
 * A storage volume (path, mount state, removable) and its space in bytes. The callers read the
 * space under several names: total, totalBytes, totalSize and totalSpace are the capacity; free,
 * availableBytes, availableSize and freeSpace the free space. setSizes keeps them all equal.
 */
public class StorageInfo {
    //目录
    public String path;
    //状态
    public String state;
    //是否可卸载
    public boolean removable;

    public long total;
    public long free;
    public long totalBytes;
    public long availableBytes;
    public long totalSize;
    public long availableSize;
    public long totalSpace;
    public long freeSpace;

    public StorageInfo() {
    }

    public StorageInfo(String path) {
        this.path = path;
    }

    /**
     * Sets every name of the capacity and of the free space.
     */
    public void setSizes(long totalBytes, long availableBytes) {
        this.total = this.totalBytes = this.totalSize = this.totalSpace = totalBytes;
        this.free = this.availableBytes = this.availableSize = this.freeSpace = availableBytes;
    }

    /**
     * True only when state is exactly "mounted"; a null state counts as not mounted.
     */
    public boolean isMounted() {
        return "mounted".equals(this.state);
    }
    @Override
    public String toString() {
        return "StorageInfo{" +
                "path='" + path + '\'' +
                ", state='" + state + '\'' +
                ", isRemoveable=" + removable +
                ", total=" + total +
                ", free=" + free +
                '}';
    }
}
