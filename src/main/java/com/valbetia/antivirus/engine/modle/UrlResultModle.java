/*
 * Record pairing a boolean result with a UrlQueryResponseModle.
 */
package com.valbetia.antivirus.engine.modle;

public class UrlResultModle {
    public boolean result;
    public UrlQueryResponseModle response;
}
