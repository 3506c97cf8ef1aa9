/*
 * Callback contract for a file scan: each file found, then a completion flag.
 */
package com.smart.cleaner.util;

import java.io.File;

public interface FileScanListener {
	public void onFileFound(File file);

	void onScanFinished(boolean finished);
}
