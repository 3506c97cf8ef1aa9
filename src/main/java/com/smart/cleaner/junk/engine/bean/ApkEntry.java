package com.smart.cleaner.junk.engine.bean;

import java.io.File;

/**
 * An APK file queued for parsing, with the ignore rule that matched it (if any).
 */
public class ApkEntry {
    private File file;
    private JunkIgnoreItem ignoreItem;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public JunkIgnoreItem getIgnoreItem() {
        return ignoreItem;
    }

    public void setIgnoreItem(JunkIgnoreItem ignoreItem) {
        this.ignoreItem = ignoreItem;
    }
}
