/*
 * Converts millisecond durations to seconds, and byte counts to a short text in 1024-based units.
 */
package com.smart.cleaner.appmgr.util;

import java.text.DecimalFormat;

public class FileSizeUtils {

    private static final long KB = 1024L;
    private static final long MB = 1024L * KB;
    private static final long GB = 1024L * MB;
    
    public static long toSeconds(long milliseconds) {
        // Integer division truncates, so 1999 ms gives 1.
        return milliseconds / 1000;
    }
    
    /**
     * Picks the largest unit the size reaches and prints up to two decimals. For example 1536
     * gives "1.5KB" and 1023 gives "1023B"; negative sizes also take the bytes branch.
     */
    public static String formatSize(final long size) {
        DecimalFormat format = new DecimalFormat("#.##");
        if (size >= GB) {
            return format.format(size / (double)GB) + "GB";
        } else if (size >= MB) {
            return format.format(size / (double)MB) + "MB";
        } else if (size >= KB) {
            return format.format(size / (double)KB) + "KB";
        } else {
            return size + "B";
        }
    }
}
