package com.smart.cleaner.junk.config;

import java.util.Locale;
import java.util.Set;

/**
 * Matches file names against a FileMatchConfig. Set entries are compared case-insensitively and
 * may be a name, a "*.ext" suffix pattern or a "prefix*" pattern.
 */
public class FileMatcher {

    /**
     * True when the file should be cleaned under config.
     */
    public boolean matches(String fileName, FileMatchConfig config) {
        if (config == null || config.mode == FileMatchConfig.MODE_ALL) {
            return true;
        }
        boolean listed = inSet(fileName, config.nameSet) || inSet(fileName, config.extraNameSet);
        return config.mode == FileMatchConfig.MODE_INCLUDE ? listed : !listed;
    }

    private static boolean inSet(String fileName, Set<String> set) {
        if (set == null || fileName == null) {
            return false;
        }
        String name = fileName.toLowerCase(Locale.US);
        for (String entry : set) {
            if (entry == null) {
                continue;
            }
            String e = entry.toLowerCase(Locale.US);
            if (e.startsWith("*") && name.endsWith(e.substring(1))) {
                return true;
            }
            if (e.endsWith("*") && name.startsWith(e.substring(0, e.length() - 1))) {
                return true;
            }
            if (name.equals(e)) {
                return true;
            }
        }
        return false;
    }
}
