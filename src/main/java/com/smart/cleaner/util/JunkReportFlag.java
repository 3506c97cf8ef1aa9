/*
 * Returns GrayConfig's enabled state for the key junk_report, checked with the application
 * context.
 */
package com.smart.cleaner.util;

import com.smart.cleaner.GrayConfig;
import com.smart.mig.commonframework.base.BaseApplication;

public class JunkReportFlag {
    public static boolean isJunkReportEnabled() {
        return GrayConfig.isGrayEnabled(BaseApplication.getContext(), "junk_report");
    }
}
