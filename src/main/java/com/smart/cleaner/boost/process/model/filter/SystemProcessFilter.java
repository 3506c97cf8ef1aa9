/*
 * Filter wrapper over the system rule. System uids, core packages and persistent packages get
 * level 2, unupdated system apps get level 1, and any of these returns true.
 */
package com.smart.cleaner.boost.process.model.filter;

import android.content.Context;

import com.smart.cleaner.boost.engine.data.ProcessModel;
import com.smart.cleaner.boost.process.base.enricher.ProcessRules;

import device.prefs.ProcessFilter;

/**
 * System processes are left out or kept (ProcessRules.applySystem).
 */
public class SystemProcessFilter extends ProcessFilter {
    public SystemProcessFilter(Context context) {
        super(context);
    }

    @Override
    public boolean filter(ProcessModel.ProcessInfo procInfo) {
        return ProcessRules.applySystem(context, procInfo);
    }
}
