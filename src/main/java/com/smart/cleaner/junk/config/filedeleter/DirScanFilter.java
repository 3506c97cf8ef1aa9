package com.smart.cleaner.junk.config.filedeleter;

/**
 * Decides which entries of a listed directory are kept.
 */
public interface DirScanFilter {
    /**
     * @param dirPath     the directory being listed
     * @param name        the entry name inside it
     * @param isDirectory whether the entry is a directory
     * @return true to keep the entry
     */
    boolean accept(String dirPath, String name, boolean isDirectory);
}
