/*
 * Contract for event outputs: one event goes through report, and a list goes through reportBatch
 * with an immediate flag.
 */
package com.smart.cleaner.base.utils.DataReport;

import com.smart.cleaner.base.utils.analytics.ReportEvent;
import java.util.List;

// 数据上报输出端
public interface DataReportSink {
  void report(ReportEvent event);

  void reportBatch(List<ReportEvent> batch, boolean immediate);
}
