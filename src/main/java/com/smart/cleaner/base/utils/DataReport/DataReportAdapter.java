/*
 * A sink whose report discards each event; reportBatch returns early on a null or empty batch,
 * otherwise passes every event to report and ignores immediate.
 */
package com.smart.cleaner.base.utils.DataReport;

import com.smart.cleaner.base.utils.analytics.ReportEvent;
import java.util.List;

public class DataReportAdapter implements DataReportSink {

  @Override
  public void report(ReportEvent reportEvent) {
  }

  @Override
  public void reportBatch(List<ReportEvent> batch, boolean immediate) {
    if (batch == null || batch.isEmpty()) return;
    for (ReportEvent event : batch) {
      report(event);
    }
  }
}
