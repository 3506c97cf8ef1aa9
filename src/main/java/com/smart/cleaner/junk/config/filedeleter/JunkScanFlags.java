package com.smart.cleaner.junk.config.filedeleter;

/**
 * Process-wide flags of the junk scan: parts to skip, and whether the storage content is the
 * same as at the last scan.
 */
public class JunkScanFlags {
    public static volatile boolean skipSystemJunk = false;
    public static volatile boolean skipJunkInfo = false;
    public static volatile boolean isSdcardDataSame = false;
}
