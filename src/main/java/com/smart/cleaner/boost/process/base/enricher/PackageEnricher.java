/*
 * Enricher step that applies both the system rule and the visible-process rule to one process and
 * reports a match if either matched.
 */
package com.smart.cleaner.boost.process.base.enricher;

import android.content.Context;

import com.smart.cleaner.boost.engine.data.ProcessModel;

/**
 * System and visible processes: ProcessRules.applySystem and applyForeground.
 */
public class PackageEnricher extends ProcessEnricher {
    public PackageEnricher(Context context) {
        super(context);
    }

    @Override
    public boolean enrich(ProcessModel.ProcessInfo process) {
        // Both rules run before the OR so each can raise the level and add its reasons; a
        // short-circuit would skip the second rule.
        boolean system = ProcessRules.applySystem(context, process);
        boolean foreground = ProcessRules.applyForeground(context, process);
        return system || foreground;
    }
}
