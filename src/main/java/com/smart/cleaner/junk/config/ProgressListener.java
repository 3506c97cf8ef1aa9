package com.smart.cleaner.junk.config;

/**
 * Single callback that receives an int progress value.
 */
public interface ProgressListener {
	void onProgress(int progress);

	/**
	 * Scan task report: what is a code (1 finished, 2 scanning a folder, 3 found an item,
	 * 4 parsing a file, 6 parse progress, 7 started), arg1/arg2 its numbers and obj its payload.
	 */
	default void onProgress(int what, int arg1, int arg2, Object obj) {
		if (what == 6) {
			onProgress(arg1);
		}
	}
}
