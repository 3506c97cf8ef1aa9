/*
 * Filter wrapper over the service rules that always passes deep as true, so it also checks account
 * packages. It returns true when any reason was added.
 */
package com.smart.cleaner.boost.process.model.filter;

import android.content.Context;

import com.smart.cleaner.boost.engine.data.ProcessModel;
import com.smart.cleaner.boost.process.base.enricher.ProcessRules;

import device.prefs.ProcessFilter;

/**
 * Keep advice, social apps, accounts and service-only processes (ProcessRules.applyServices).
 */
public class ServiceProcessFilter extends ProcessFilter {
    public ServiceProcessFilter(Context context) {
        super(context);
    }

    @Override
    public boolean filter(ProcessModel.ProcessInfo procInfo) {
        return ProcessRules.applyServices(context, procInfo, true);
    }
}
