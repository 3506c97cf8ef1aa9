package com.smart.cleaner.main.bean;

/**
 * Space of a path as StorageUtil2 measures it; the same record as com.smart.cleaner.util.StorageInfo,
 * so its results can be used wherever that is expected.
 */
public class StorageInfo extends com.smart.cleaner.util.StorageInfo {
    public StorageInfo() {
    }
}
