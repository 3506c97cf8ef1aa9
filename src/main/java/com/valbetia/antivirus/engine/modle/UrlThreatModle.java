/*
 * Record holding the url string of one match, nested in UrlQueryResponseEngtryModle.
 */
package com.valbetia.antivirus.engine.modle;

public class UrlThreatModle {
    public String url;
}
