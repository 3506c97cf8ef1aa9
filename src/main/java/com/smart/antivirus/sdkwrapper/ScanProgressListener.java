/*
 * Receives progress, per-item results, completion count and errors from a virus scan.
 */
package com.smart.antivirus.sdkwrapper;

import com.valbetia.antivirus.engine.entry.ScanInfo;

public interface ScanProgressListener {
    void onError(String str);

    void onFinished(int i);

    void onProgress(int i);

    void onResult(int i, ScanInfo scanInfo);
}
