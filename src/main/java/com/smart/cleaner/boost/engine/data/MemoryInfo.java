/*
 * Snapshot of memory use, built from a free-memory figure and the total reported by MemoryUtils.
 */
package com.smart.cleaner.boost.engine.data;

import com.smart.cleaner.boost.core.MemoryUtils;

public class MemoryInfo {

	public long totalSize;
	public long usedSize;
	public long freeSize;
	private int percentage;

	private MemoryInfo() {
	}

	public static MemoryInfo create(long free) {
		MemoryInfo info = new MemoryInfo();
		info.update(free);
		return info;
	}

	public void update(long free) {
		totalSize = MemoryUtils.getTotalMemory();
		freeSize = free;
		usedSize = totalSize - freeSize;
		// A zero total leaves the percentage at 0 and skips the sign corrections.
		if (totalSize == 0) {
			percentage = 0;
		} else {
			// Used share as a truncated whole percent: total 4000 and free 1000 give used 3000 and
			// a percentage of 75.
			percentage = (int) ((float) usedSize / totalSize * 100);
			// Negative values are flipped to positive before the range check below.
			if (percentage < 0)
				percentage = -percentage;
			if (usedSize < 0)
				usedSize = -usedSize;
			if (freeSize < 0)
				freeSize = -freeSize;
		}

		if (percentage <= 0 || percentage >= 100 || totalSize <= 0
				|| freeSize <= 0 || usedSize <= 0) {
			reset();
		}
	}

	private void reset() {
	}

	@Override
	public String toString() {
		return "MemoryInfo [totalSize=" + totalSize + ", usedSize=" + usedSize
				+ ", freeSize=" + freeSize + ", percentage=" + percentage + "]";
	}

    public int getPercentage() {
        return percentage;
    }
}
