/*
 * Reads build properties through BuildPropReader and returns true when any of three ro.miui keys
 * is present. An IOException while reading leaves the result false.
 */
package com.smart.cleaner.util;

import java.io.IOException;

public class MiuiChecker {

    public static boolean isMiui() {
        boolean result = false;
        try {
            BuildPropReader instance = BuildPropReader.getInstance();
            result = instance.getProperty("ro.miui.ui.version.code", null) != null
                    || instance.getProperty("ro.miui.ui.version.name", null) != null
                    || instance.getProperty("ro.miui.internal.storage", null) != null;
        } catch (IOException e) {
        }
        return result;
    }
}
