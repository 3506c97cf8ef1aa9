package com.smart.cleaner.junk.engine.task;

import android.content.Context;

import com.smart.cleaner.junk.config.ProgressListener;
import com.smart.cleaner.junk.engine.bean.APKModel;

import java.io.File;
import java.util.List;

/**
 * A junk scan step over the storage volumes. Parsed APKs are reported to the progress listener
 * as code 3 with the model as payload.
 */
public abstract class JunkTask implements ApkCallback {
    protected Context context;
    protected ProgressListener progressListener;
    protected List<String> storagePaths;

    public abstract boolean start(CancelChecker cancelChecker);

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void onApkAnalyzed(File file, APKModel model) {
        if (progressListener != null && model != null) {
            progressListener.onProgress(3, 4, 0, model);
        }
    }
}
