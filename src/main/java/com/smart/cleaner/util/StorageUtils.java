package com.smart.cleaner.util;

import com.smart.cleaner.junk.engine.bean.ExternalStorageInfo;

import java.util.List;

/**
 * Storage volume helpers.
 */
public class StorageUtils {
    /**
     * True when a removable volume (second SD card) is mounted.
     */
    public static boolean hasSecondSd() {
        List<String> secondary = new ExternalStorageInfo().getExternalStorages();
        return secondary != null && !secondary.isEmpty();
    }
}
