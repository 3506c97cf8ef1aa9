/*
 * Receives one ScanInfo; ScanManager.notifyResult passes it with an info string to the callback
 * adapter.
 */
package app.scan.callback;

import com.valbetia.antivirus.engine.entry.ScanInfo;

public interface ScanInfoCallback {
    void onScanInfo(ScanInfo info);
}
