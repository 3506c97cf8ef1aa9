/*
 * One match in UrlQueryResponseModle: threat, platform and entry types as strings, a
 * UrlThreatModle, and a cacheDuration string.
 */
package com.valbetia.antivirus.engine.modle;

public class UrlQueryResponseEngtryModle {
    public String threatType;
    public String platformType;
    public String threatEntryType;
    public UrlThreatModle threat;
    public String cacheDuration;
}
