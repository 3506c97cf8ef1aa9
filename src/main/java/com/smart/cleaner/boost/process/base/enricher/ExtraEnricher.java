/*
 * Enricher step that marks a process as using abnormal memory through the shared memory rule; it
 * never raises the process's keep level.
 */
package com.smart.cleaner.boost.process.base.enricher;

import android.content.Context;

import com.smart.cleaner.boost.engine.data.ProcessModel;

/**
 * Processes with abnormal memory use (ProcessRules.applyMemory).
 */
public class ExtraEnricher extends ProcessEnricher {
    public ExtraEnricher(Context context) {
        super(context);
    }

    @Override
    public boolean enrich(ProcessModel.ProcessInfo process) {
        return ProcessRules.applyMemory(context, process);
    }
}
