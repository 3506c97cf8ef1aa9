/*
 * Report task subclass that adds nothing of its own; createDefault() simply returns a new
 * instance.
 */
package com.smart.cleaner.cloud;

import com.smart.cleaner.base.task.AbstractReportTask;

public class DefaultFetcher extends AbstractReportTask {
    public static DefaultFetcher createDefault() {
        return new DefaultFetcher();
    }
}
