/*
 * Filter wrapper over the foreground rule. A visible process or a home-screen package is raised to
 * keep level 1 with a DefNotClean reason, and true is returned.
 */
package com.smart.cleaner.boost.process.model.filter;

import android.content.Context;

import com.smart.cleaner.boost.engine.data.ProcessModel;
import com.smart.cleaner.boost.process.base.enricher.ProcessRules;

import device.prefs.ProcessFilter;

/**
 * Processes the user sees and the home screen are kept (ProcessRules.applyForeground).
 */
public class ForegroundProcessFilter extends ProcessFilter {
    public ForegroundProcessFilter(Context context) {
        super(context);
    }

    @Override
    public boolean filter(ProcessModel.ProcessInfo procInfo) {
        return ProcessRules.applyForeground(context, procInfo);
    }
}
