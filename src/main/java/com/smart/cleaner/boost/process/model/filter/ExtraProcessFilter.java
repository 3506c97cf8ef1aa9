/*
 * Filter wrapper over the memory rule: it only adds the abnormal-memory reason, leaves the keep
 * level unchanged, and returns true only when the reason was added.
 */
package com.smart.cleaner.boost.process.model.filter;

import android.content.Context;

import com.smart.cleaner.boost.engine.data.ProcessModel;
import com.smart.cleaner.boost.process.base.enricher.ProcessRules;

import device.prefs.ProcessFilter;

/**
 * Processes with abnormal memory use (ProcessRules.applyMemory).
 */
public class ExtraProcessFilter extends ProcessFilter {
    public ExtraProcessFilter(Context context) {
        super(context);
    }

    @Override
    public boolean filter(ProcessModel.ProcessInfo procInfo) {
        return ProcessRules.applyMemory(context, procInfo);
    }
}
