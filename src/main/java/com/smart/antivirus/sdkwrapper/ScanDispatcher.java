/*
 * Connects a ScanProgressCallback to the state of the background scan. It reads the scan state
 * once and then either reports an error, replays the stored results or subscribes to the running
 * scan.
 */
package com.smart.antivirus.sdkwrapper;

import com.valbetia.antivirus.engine.entry.ScanInfo;
import com.smart.antivirus.sdkwrapper.ScanProgressCallback;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ScanDispatcher {

    // Replays a finished scan at once, or follows a running one.
    public static void dispatchCurrentResults(final ScanProgressCallback scanProgressListener) {
        int scanState = AntiVirusScanManager.instance.getScanState();
        // States -1 (error) and 3 (waiting for the network) both end in onError(""). State 0 falls
        // through to the return at the end with no callback at all.
        if (scanState != -1 && scanState != 3) {
            if (scanState == 2) {
                // Replays a finished scan synchronously: state 1, count 100, then the live results
                // list.
                scanProgressListener.onStateChanged(1);
                scanProgressListener.onCount(100);
                scanProgressListener.onBatch(AntiVirusScanManager.instance.getResults());
                return;
            } else {
                if (scanState == 1) {
                    // Makes sure onStateChanged(1) is sent exactly once, before the first count or
                    // batch, whichever comes first.
                    final AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                    AntiVirusScanManager.instance.addListener(new AntiVirusScanManager.ScanListenerAdapter() {
                        @Override
                        public void onError(String str) {
                            scanProgressListener.onError(str);
                        }

                        @Override
                        public void onBatch(List<ScanInfo> list) {
                            if (!atomicBoolean.get()) {
                                atomicBoolean.set(true);
                                scanProgressListener.onStateChanged(1);
                            }
                            // Sends the live results list, which is the same list finishScan
                            // passes as its batch.
                            scanProgressListener.onBatch(AntiVirusScanManager.instance.getResults());
                        }

                        @Override
                        public void onCount(int i) {
                            if (!atomicBoolean.get()) {
                                atomicBoolean.set(true);
                                scanProgressListener.onStateChanged(1);
                            }
                            scanProgressListener.onCount(i);
                        }
                    });
                    return;
                }
                return;
            }
        }
        scanProgressListener.onError("");
    }
}
