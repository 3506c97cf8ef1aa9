/*
 * Supplies the delay, in milliseconds, before each EventReporter upload round.
 */
package com.smart.cleaner.base.utils.analytics;

public abstract interface ReportIntervalProvider
{
  public abstract long getInterval();
}
