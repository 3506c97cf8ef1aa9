/*
 * Base event class holding shared action codes and a status key; reportEvent passes a non-null
 * event to the DataReporter singleton and drops null.
 */
package com.smart.cleaner.base.utils.analytics.bean;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.ReportEvent;

public class AdviceCleanBaseEvent extends ReportEvent{

  protected static final String ACTION_NORMAL = "1";
  protected static final String ACTION_AUTO = "2";
  protected static final String STATUS = "status";

  protected static void reportEvent(ReportEvent reportEvent){
    if(reportEvent != null){
      DataReporter.getInstance().report(reportEvent);
    }
  }
}
