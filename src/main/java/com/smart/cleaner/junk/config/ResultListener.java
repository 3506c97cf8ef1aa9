/*
 * Receives one rule's result: name, size, type and several counters.
 */
package com.smart.cleaner.junk.config;

public interface ResultListener {
    void onResult(String ruleName, long fileSize, int type , long skipped, long oldFile, long orphanFile, long junkDepth);
}
