/*
 * Wraps a walker from the junk package to find large files on external storage, forwarding each
 * hit and the final result list to a FileScanListener. pathCallback must be set before startScan,
 * because startScan hands it to the walker. getFiles and getTotalSize only have data after the
 * walker reports completion.
 */
package com.smart.cleaner.fullDiskCleanUp.scan;

import com.smart.cleaner.util.FileScanListener;
import com.smart.cleaner.util.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class BigFileScanner {

    /**
     * Null until onScanComplete runs. Being volatile, the list assigned on the walker's callback
     * is visible to other threads. getTotalSize trims entries from it in place.
     */
    private volatile List<File> files;
    private com.smart.cleaner.junk.bigfile.BigFileScanner fileWalker;
    public com.smart.cleaner.junk.bigfile.BigFileScanner.ProgressListener pathCallback;

    public List<File> getFiles() {
        return files;
    }

    public void cancel() {
        if (fileWalker != null) {
            fileWalker.cancel();
        }
    }

    /**
     * Sums the lengths of files that still exist and drops the rest from the list. For example,
     * files of 10 and 20 bytes plus one deleted file give 30, and the list shrinks to two.
     */
    public long getTotalSize() {
        long totalSize = 0;
        if (files != null && !files.isEmpty()) {
            List<File> removes = new ArrayList<File>();
            for (File file : files) {
                if (file.exists()) {
                    totalSize += file.length();
                } else {
                    removes.add(file);
                }
            }
            files.removeAll(removes);
        }
        return totalSize;
    }

    public void startScan(final FileScanListener listener) {
        // With no mounted external storage the listener hears at once that the scan finished, and
        // no walker is created.
        if (!StorageUtil.isExternalStorageMounted()) {
            listener.onScanFinished(false);
            return;
        }

        fileWalker = new com.smart.cleaner.junk.bigfile.BigFileScanner();
        fileWalker.setProgressListener(pathCallback);
        fileWalker.scan(new com.smart.cleaner.junk.bigfile.BigFileScanner.ResultListener() {
            @Override
            public void onScanComplete(List<File> results) {
                files = results;
                listener.onScanFinished(false);
            }

            @Override
            public void onFileFound(File file) {
                listener.onFileFound(file);
            }
        });
    }

}
