package com.smart.cleaner.junk.engine.junk;

/**
 * Request constants of the junk engine: the kinds of junk data a scan can produce.
 */
public class JunkRequest {

    public enum EM_JUNK_DATA_TYPE {
        UNKNOWN,
        SYSCACHE,
        SDCACHE,
        ADVERTISEMENT,
        APPLEFTOVER,
        TEMPFOLDER,
        APKFILE,
        BIGFILE,
        ALLTHUMBNAIL
    }
}
