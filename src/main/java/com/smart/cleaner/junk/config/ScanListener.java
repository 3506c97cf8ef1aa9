/*
 * Scanner callback: reports scanned files and asks whether one has expired.
 */
package com.smart.cleaner.junk.config;

public interface ScanListener {
	void onScanned(String fileName, long mtime, int type, int width, int height);
	boolean isExpired(String fileName, long mtime);
}
