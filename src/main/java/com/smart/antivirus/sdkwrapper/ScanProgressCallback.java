package com.smart.antivirus.sdkwrapper;

import com.valbetia.antivirus.engine.entry.ScanInfo;

import java.util.List;

/**
 * Progress of a scan run by ScanEngine: the state (1 running), each scanned item, the progress
 * in percent, the whole batch once the run ends, or an error.
 */
public interface ScanProgressCallback {
    void onStateChanged(int state);

    void onError(String message);

    void onItem(int index, ScanInfo scanInfo);

    void onBatch(List<ScanInfo> list);

    void onCount(int percent);
}
