package com.smart.cleaner.junk.config;

/**
 * An entry of a scan result list; its size decides the order (see JunkModel.compareTo).
 */
public interface JunkItem {
    long getSize();
}
