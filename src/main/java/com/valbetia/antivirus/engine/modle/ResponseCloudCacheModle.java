/*
 * Record pairing an integer CacheTime with a nested ResponseMcAfeeModle.
 */
package com.valbetia.antivirus.engine.modle;

public class ResponseCloudCacheModle {
    public int CacheTime;
    public ResponseMcAfeeModle McAfee;
}
