package com.smart.antivirus.scan;

import com.smart.antivirus.sdkwrapper.AntiVirusScanManager;

/**
 * Listener for the background scan of AntiVirusScanManager; override onCount, onError or onBatch.
 */
public class ScanListenerAdapter extends AntiVirusScanManager.ScanListenerAdapter {
}
