package com.smart.cleaner.boost.process.base.enricher;

import android.content.Context;

import com.smart.cleaner.boost.engine.data.ProcessModel;

/**
 * Adds what it knows about one scanned process (keep level and reasons) before BoostScanEngine
 * folds the processes into models.
 */
public abstract class ProcessEnricher {
    protected final Context context;

    protected ProcessEnricher(Context context) {
        this.context = context;
    }

    /** Returns whether a rule of this enricher matched the process. */
    public abstract boolean enrich(ProcessModel.ProcessInfo process);
}
