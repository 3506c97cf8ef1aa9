package com.smart.cleaner.junk.engine.task;

/**
 * Holder of the scan record type the clean log formats.
 */
public class ScanTask {

    public static class ScanInfo2 extends com.smart.cleaner.junk.engine.junk.ScanInfo {
    }
}
