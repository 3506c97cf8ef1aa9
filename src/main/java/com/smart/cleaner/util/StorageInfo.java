package com.smart.cleaner.util;

public class StorageInfo {
    //目录
    public String path;
    //状态
    public String state;
    //是否可卸载
    public boolean removable;
    public StorageInfo(String path) {
        this.path = path;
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
                '}';
    }
}
