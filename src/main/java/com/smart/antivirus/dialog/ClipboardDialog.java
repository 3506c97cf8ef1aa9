/*
 * Shows a dialog with the clipboard text in quotes and two buttons, ignore and clear, that pass
 * the dialog to an optional listener. It shares the DialogState flag with the other dialogs,
 * setting it after creation and clearing it on dismiss. After wiring the views, it measures two
 * labels to decide whether their row stacks vertically or sits side by side.
 */
package com.smart.antivirus.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.antivirus.IdRes;
import app.lock.core.LayoutRes;
import com.smart.antivirus.scan.AlertDialogFactory;
import com.smart.cleaner.util.DensityUtils;
import com.smart.mig.commonframework.base.BaseApplication;

/**
 * 剪切版内容详情
 */

public class ClipboardDialog extends DialogState {

  /**
   * 显示剪切板详情
   *
   * @param clipboardText 剪切板内容
   * @param listener 按钮点击监听
   */
  public static void showClipboard(final Activity activity, String clipboardText,
      final ClipboardListener listener) {

    if (showing) {
      return;
    }

    View contentView = View.inflate(activity, LayoutRes.antivirus_dialog_clipborad_detail, null);
    final AlertDialog alertDialog =
        AlertDialogFactory.create(activity, contentView, -1, -2, true, true);
    if (alertDialog == null) {
      return;
    }
    showing = true;

    alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override public void onDismiss(DialogInterface dialog) {
        ClipboardDialog.showing = false;
      }
    });

    ClipboardHolder holder = new ClipboardHolder(contentView);
    // Quotes are added around the text, and LinkMovementMethod makes any clickable spans in the
    // TextView respond to taps.
    holder.text.setText("\"" + clipboardText + "\"");
    holder.text.setMovementMethod(LinkMovementMethod.getInstance());

    holder.ignoreButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // With a null listener the buttons do nothing, and they do not dismiss the dialog either.
        if (listener != null) {
          listener.onIgnore(alertDialog);
        }
      }
    });
    holder.clearButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (listener != null) {
          listener.onClear(alertDialog);
        }
      }
    });

    // The row goes vertical when the two labels' text widths add up to at least three quarters of
    // the screen width minus 32dp. For example, on a 1080px screen where dpToPx(32) is 84px, the
    // limit is 1080/4*3 - 84 = 810 - 84 = 726px. The width is integer-divided by 4 before it is
    // multiplied by 3.
    if (holder.clipboardData.getPaint().measureText(holder.clipboardData.getText().toString())
        + holder.privacy.getPaint().measureText(holder.privacy.getText().toString())
        >= (DensityUtils.getScreenWidth(BaseApplication.getContext())) / 4 * 3 - DensityUtils
        .dpToPx(32.0F)) {
      ((LinearLayout) holder.clipboardData.getParent()).setOrientation(LinearLayout.VERTICAL);
    } else {
      ((LinearLayout) holder.clipboardData.getParent()).setOrientation(LinearLayout.HORIZONTAL);
    }
  }

  private static class ClipboardHolder {
    TextView text, ignoreButton, clearButton, clipboardData, privacy;

    ClipboardHolder(View dialogContentView) {
      this.text = (TextView) dialogContentView.findViewById(IdRes.tv_text);
      this.ignoreButton = (TextView) dialogContentView.findViewById(IdRes.tv_btn_ignore);
      this.clearButton = (TextView) dialogContentView.findViewById(IdRes.tv_btn_clear);
      this.clipboardData = (TextView) dialogContentView.findViewById(IdRes.tv_clipborad_data);
      this.privacy = (TextView) dialogContentView.findViewById(IdRes.tv_privacy);
    }
  }

  public interface ClipboardListener {
    void onIgnore(Dialog dialog);

    void onClear(Dialog dialog);
  }
}
