/*
 * Declares one method, onEvent, taking a ScanProgressListener and untyped varargs.
 */
package app.scan;

import app.scan.callback.ScanProgressListener;

public interface ScanEventHandler {

	void onEvent(ScanProgressListener event, Object... args);
}
