package com.smart.antivirus;

/**
 * Resource ids of string arrays.
 */
public final class AntivirusArrayIds {
    /**
     * Raw resource id that must match the string array in the build's generated resources.
     */
    public static final int antivirus_timing_scan_items = 2130903042;
}
