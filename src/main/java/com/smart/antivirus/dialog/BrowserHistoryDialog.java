/*
 * Shows a browser-history detail dialog that lists VirusGroup entries in a RecyclerView, with two
 * buttons that hand the dialog to a caller-supplied listener. The static flag inherited from
 * DialogState blocks a second dialog from opening while one is up. It is set once the dialog is
 * created and cleared in the dismiss listener. Closing the dialog is left to the listener, which
 * receives it in each callback.
 */
package com.smart.antivirus.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.antivirus.IdRes;
import app.lock.core.LayoutRes;
import com.smart.antivirus.expandable.BrowserDetailAdapter;
import com.smart.antivirus.result.VirusGroup;
import com.smart.antivirus.scan.AlertDialogFactory;

import java.util.ArrayList;

/**
 * 浏览器历史记录 - 详情
 */

public class BrowserHistoryDialog extends DialogState {

  public static void showBrowserHistory(
      final Activity activity, final ArrayList<VirusGroup> dataList,
      final BrowserHistoryListener listener) {
    // The flag is shared by every DialogState subclass, so an open clipboard, virus-detail or
    // timing dialog also blocks this one.
    if (showing) {
      return;
    }
    View contentView = View.inflate(activity, LayoutRes.antivirus_dialog_browser_history_detail, null);

    final AlertDialog alertDialog =
        AlertDialogFactory.create(activity, contentView, -1, -2, true, true);
    // If the factory returns null, nothing is shown and the flag stays false.
    if (alertDialog == null) {
      return;
    }
    showing = true;

    alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override public void onDismiss(DialogInterface dialog) {
        showing = false;
      }
    });

    BrowserHistoryHolder holder = new BrowserHistoryHolder(contentView);

    holder.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    BrowserDetailAdapter adapter = new BrowserDetailAdapter(activity);
    // The adapter also gets the listener and the dialog, so rows can act on the same dialog as the
    // buttons.
    adapter.setDialogListener(listener, alertDialog);
    holder.recyclerView.setAdapter(adapter);
    adapter.setData(dataList);

    holder.negativeButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The dialog is not dismissed here; the listener decides whether to close it.
        listener.onNegative(alertDialog);
      }
    });

    holder.removeButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        listener.onRemove(alertDialog);
      }
    });
  }

  private static class BrowserHistoryHolder {
    RecyclerView recyclerView;
    TextView negativeButton, removeButton;

    BrowserHistoryHolder(View dialogContentView) {
      this.recyclerView =
          (RecyclerView) dialogContentView.findViewById(IdRes.antivirus_browser_recyclerView);
      this.negativeButton =
          (TextView) dialogContentView.findViewById(IdRes.tv_btn_browser_history_record_negative);
      this.removeButton =
          (TextView) dialogContentView.findViewById(IdRes.tv_btn_browser_history_record_remove);
    }
  }

  public interface BrowserHistoryListener {
    void onNegative(Dialog dialog);

    void onRemove(Dialog dialog);
  }
}
