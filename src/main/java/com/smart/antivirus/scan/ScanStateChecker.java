package com.smart.antivirus.scan;

/**
 * Whether timed virus scanning is on (a timing type from every day to every Sunday is set).
 */
public final class ScanStateChecker {

    private ScanStateChecker() {
    }

    public static boolean isScanningAllowed() {
        return !TimingScanManager.isTypeInvalid() && TimingScanManager.getScanType() != 4;
    }
}
