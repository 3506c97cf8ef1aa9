/*
 * A ScanCallback that adds up every size passed to addSize in totalSize, which starts at zero. It
 * limits depth to 4 and accepts every file. Its directory, skip and visit hooks do nothing.
 */
package com.smart.cleaner.junk.bigfile;

import app.scan.callback.ScanCallback;

import app.scan.callback.ScanCallback;

/**
 * ScanCallback 的默认实现，统计扫描过的文件大小
 *
 */
public class SizeCountingCallback implements ScanCallback {
    private long totalSize = 0;

    @Override
    public void addSize(long size) {
        totalSize += size;
    }

    @Override
    public int getMaxDepth() {
        // Maximum directory depth reported to the scanner.
        return 4;
    }

    @Override
    public void onDirectoryEntered(String path) {
    }

    @Override
    public boolean shouldScan(String file) {
        return true;
    }

    @Override
    public void onFileSkipped(String path) {

    }

    @Override
    public void onDirectoryLeft(String path) {

    }

    @Override
    public void onPathVisited(String currentPath) {

    }

    public void reset() {

    }
}
