package com.smart.cleaner.junk;

import android.content.Context;

import com.smart.cleaner.junk.engine.task.ApkParser;

/**
 * APK reader used by the install-remain check: an ApkParser loaded once and reused.
 */
public class ApkReader extends ApkParser {

    public ApkReader(Context context) {
        super(context);
    }

    public void load() {
        prepare();
    }
}
