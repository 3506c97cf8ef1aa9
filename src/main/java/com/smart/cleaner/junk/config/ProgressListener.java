package com.smart.cleaner.junk.config;

/**
 * Single callback that receives an int progress value.
 */
public interface ProgressListener {
	void onProgress(int progress);
}
