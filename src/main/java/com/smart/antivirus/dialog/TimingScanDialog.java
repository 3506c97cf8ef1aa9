/*
 * Shows a single-choice dialog for the timed-scan setting, with TimingScanManager's current type
 * preselected. Picking an item stores it, shows a success toast, dismisses the dialog and reports
 * the choice. The shared DialogState flag is set from the result of DialogUtils.showDialog and
 * cleared on dismiss.
 */
package com.smart.antivirus.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.app.AlertDialog;

import com.smart.antivirus.AntivirusActivity;
import com.smart.antivirus.AntivirusArrayIds;
import com.smart.antivirus.StringResourceIds;
import gen.applock.res.StyleIds;
import com.smart.antivirus.event.FBAntivirusNewEvent;
import com.smart.antivirus.scan.TimingScanManager;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.util.DialogUtils;
import com.smart.cleaner.util.ResourceUtil;

/**
 * 扫描时间 - 防病毒弹窗
 */

public class TimingScanDialog extends DialogState {

  /**
   * 汇报选择
   *
   * @param options 对应的Option，与string.array同步
   */
  private static void reportSelection(int options) {

    // report
    PageEvent pageEvent =
        new PageEvent(AntivirusActivity.getReportPageId(), "6009", options + 1 + "", "2");
    // The choice index is sent 1-based, so picking the first item (which = 0) reports "1". The
    // same value goes to both DataReporter and FBAntivirusNewEvent under event id 6009.
    DataReporter.getInstance().report(pageEvent);

    FBAntivirusNewEvent.reportPageEvent(AntivirusActivity.getReportPageId(), "6009",
        (options + 1) + "");
  }

  public static void showTimingScan(final AntivirusActivity activity) {
    if (showing) {
      return;
    }

    String title = ResourceUtil.getStringOrEmpty(StringResourceIds.antivirus_scan_timing);
    SpannableString titleSpan = new SpannableString(title);
    // A black foreground span covers the whole title, from index 0 to its length.
    titleSpan
        .setSpan(new ForegroundColorSpan(Color.BLACK), 0, titleSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    AlertDialog.Builder builder = new AlertDialog.Builder(activity, StyleIds.TimingScanDialog);
    builder.setTitle(titleSpan);
    builder.setSingleChoiceItems(activity.getResources().getStringArray(AntivirusArrayIds.antivirus_timing_scan_items),
        TimingScanManager.getScanType(), new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            TimingScanManager.setScanType(which);
            TimingScanManager.showSuccessToast();
            dialog.dismiss();

            reportSelection(which);
          }
        });
    Dialog alertDialog = builder.create();

    // If showDialog reports failure, no dismiss listener is added and the flag stays false.
    showing = DialogUtils.showDialog(alertDialog);
    if (showing) {
      alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override public void onDismiss(DialogInterface dialog) {
          TimingScanDialog.showing = false;
        }
      });
    }
  }
}
