package com.smart.cleaner.boost.process.base.enricher;

import android.content.Context;

import com.smart.cleaner.boost.engine.data.ProcessModel;

/**
 * Keep advice, social apps, services and (on a deep scan) accounts: ProcessRules.applyServices.
 */
public class ServiceEnricher extends ProcessEnricher {
    private boolean deepScan;

    public ServiceEnricher(Context context) {
        super(context);
    }

    /** A deep scan also looks up which apps hold accounts. */
    public void setDeepScan(boolean deepScan) {
        this.deepScan = deepScan;
    }

    @Override
    public boolean enrich(ProcessModel.ProcessInfo process) {
        return ProcessRules.applyServices(context, process, deepScan);
    }
}
