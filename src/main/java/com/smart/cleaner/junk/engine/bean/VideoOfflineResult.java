package com.smart.cleaner.junk.engine.bean;

/**
 * Offline video files kept by one video app.
 */
public class VideoOfflineResult {
}
