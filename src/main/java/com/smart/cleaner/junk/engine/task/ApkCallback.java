package com.smart.cleaner.junk.engine.task;

import com.smart.cleaner.junk.engine.bean.APKModel;

import java.io.File;

/**
 * Receives each APK file once it has been parsed (model is null for an unreadable file).
 */
public interface ApkCallback {
    void onApkAnalyzed(File file, APKModel model);
}
