package com.smart.cleaner.event;

/**
 * Posted on the event bus when a junk clean finished, with the size it cleaned.
 */
public class JunkCleanEvent {
    public final long cleanedSize;

    public JunkCleanEvent(long cleanedSize) {
        this.cleanedSize = cleanedSize;
    }
}
