package com.smart.cleaner.boost.process.base.enricher;

import android.content.Context;

import com.smart.cleaner.boost.engine.data.ProcessModel;

/**
 * Apps used in the last minutes are kept (ProcessRules.applyUsage).
 */
public class UsageEnricher extends ProcessEnricher {
    public UsageEnricher(Context context) {
        super(context);
    }

    @Override
    public boolean enrich(ProcessModel.ProcessInfo process) {
        return ProcessRules.applyUsage(context, process);
    }
}
