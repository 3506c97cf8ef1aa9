/*
 * Shows a details dialog for one detected item: an icon, the app name, a formatted threat name and
 * advice text, and a hash code. Two buttons hand the dialog to a listener. Like the other dialogs,
 * it does nothing while the shared DialogState flag is set, sets the flag once the dialog is
 * created and clears it on dismiss. riskLevel only picks the label of the first button; the
 * callbacks stay the same.
 */
package com.smart.antivirus.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.antivirus.IdRes;
import app.lock.core.LayoutRes;
import com.smart.antivirus.StringResourceIds;
import com.smart.antivirus.scan.AlertDialogFactory;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.StringUtils;
import com.smart.cleaner.util.imageloader.IconLoader;

/**
 * 显示病毒详情
 */

public class VirusDetailDialog extends DialogState {

  /**
   * 显示病毒详情弹框
   *
   * @param riskLevel 为1时按钮显示忽略，否则显示移除
   */
  public static void showVirusDetail(final Activity activity, int riskLevel, String iconUrl,
      String firstName, String secondName, String description, String hashCode,
      final VirusDetailListener listener) {

    if (showing) {
      return;
    }

    View contentView = View.inflate(activity, LayoutRes.antivirus_dialog_virus_detail, null);

    final AlertDialog alertDialog =
        AlertDialogFactory.create(activity, contentView, -1, -2, true, true);
    // A null dialog from the factory leaves the flag untouched and shows nothing.
    if (alertDialog == null) {
      return;
    }
    showing = true;

    // 监听Dialog关闭时
    alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override public void onDismiss(DialogInterface dialog) {
        VirusDetailDialog.showing = false;
      }
    });

    VirusDetailHolder holder = new VirusDetailHolder(contentView);
    IconLoader.getInstance().display(holder.appIcon, iconUrl, true);
    holder.appName.setText(firstName);
    // Each string resource is a format pattern filled with one argument, and newlines in the
    // formatted result are replaced by spaces.
    holder.name.setText(
        StringUtils.format(ResourceUtil.getStringOrEmpty(StringResourceIds.antivirus_ignore_virus_name),
            new Object[]{secondName}).replace("\n", " "));
    holder.desc.setText(
        StringUtils.format(ResourceUtil.getStringOrEmpty(StringResourceIds.antivirus_ignore_virus_suggest),
            new Object[]{description}).replace("\n", " "));
    holder.desc.setMovementMethod(LinkMovementMethod.getInstance());
    holder.riskCode.setText(hashCode);

    // riskLevel 1 labels the button with the ignore string, and any other value, such as 0 or 2,
    // gives the remove string. The click handler calls onIgnore either way.
    boolean state = riskLevel == 1;
    holder.ignoreButton.setText(
        state ? StringResourceIds.antivirus_ignore_btn_ignore : StringResourceIds.antivirus_ignore_btn_remove);
    holder.ignoreButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The dialog stays open, so closing it is left to the listener.
        listener.onIgnore(alertDialog);
      }
    });

    holder.uninstallButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        listener.onUninstall(alertDialog);
      }
    });
  }

  /**
   * 详情弹框布局解析类
   */
  private static class VirusDetailHolder {
    ImageView appIcon;
    TextView appName, name, desc, ignoreButton, uninstallButton, riskCode;

    /**
     * Each view is looked up by id once from the inflated content view.
     */
    VirusDetailHolder(View dialogContentView) {
      this.appIcon = (ImageView) dialogContentView.findViewById(IdRes.iv_app_icon);
      this.appName = (TextView) dialogContentView.findViewById(IdRes.tv_app_name);
      this.name = (TextView) dialogContentView.findViewById(IdRes.tv_name);
      this.desc = (TextView) dialogContentView.findViewById(IdRes.tv_desc);
      this.ignoreButton = (TextView) dialogContentView.findViewById(IdRes.tv_btn_ignore);
      this.uninstallButton = (TextView) dialogContentView.findViewById(IdRes.tv_btn_uninstall);
      this.riskCode = (TextView) dialogContentView.findViewById(IdRes.tv_risk_code);
    }
  }

  /**
   * 详情弹框监听
   */
  public interface VirusDetailListener {
    void onUninstall(Dialog dialog);

    void onIgnore(Dialog dialog);
  }
}
