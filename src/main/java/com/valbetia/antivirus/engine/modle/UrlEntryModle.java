/*
 * Record holding one url string.
 */
package com.valbetia.antivirus.engine.modle;

public class UrlEntryModle {
    public String url;
}
