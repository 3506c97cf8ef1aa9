/*
 * Supplies the folders scanned for APK files, each relative to a storage root, with item type 4,
 * the ".apk" extension and both size limits 0. The download and bluetooth folders are listed in
 * both capitalisations as separate rules.
 */
package com.smart.cleaner.junk.config.rule;

import com.smart.cleaner.junk.engine.task.JunkRule;

/**
 * The folders scanned for APK files besides the storage root (which excludes them).
 */
public class JunkRuleProvider {

    private static final int TYPE_APK = 4;

    public static JunkRule[] getRules() {
        // Builds a new array on each call, so a caller may change it without affecting others.
        return new JunkRule[]{
                new JunkRule("download", TYPE_APK, ".apk", 0, 0),
                new JunkRule("Download", TYPE_APK, ".apk", 0, 0),
                new JunkRule("bluetooth", TYPE_APK, ".apk", 0, 0),
                new JunkRule("Bluetooth", TYPE_APK, ".apk", 0, 0),
                new JunkRule("Android/data", TYPE_APK, ".apk", 0, 0),
                new JunkRule("tencent/QQfile_recv", TYPE_APK, ".apk", 0, 0),
                new JunkRule("tencent/MicroMsg/Download", TYPE_APK, ".apk", 0, 0),
        };
    }
}
