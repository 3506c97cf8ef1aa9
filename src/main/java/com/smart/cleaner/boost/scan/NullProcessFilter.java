/*
 * A ProcessFilter whose filter method only returns false and leaves the given ProcessInfo
 * untouched; ProcessScanTask puts it last in its chain.
 */
package com.smart.cleaner.boost.scan;

import android.content.Context;

import com.smart.cleaner.boost.engine.data.ProcessModel;
import device.prefs.ProcessFilter;

/**
 * 空结果进程过滤器,不会过滤任何进程
 */
public class NullProcessFilter extends ProcessFilter {
    public NullProcessFilter(Context context) {
        super(context);
    }

    @Override
    public boolean filter(ProcessModel.ProcessInfo procInfo) {
        return false;
    }
}
