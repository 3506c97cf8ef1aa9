/*
 * Shows a drop-down popup menu under an anchor view with three entries. Each entry closes the
 * popup and then reports a fixed code to the listener: 1 for ignore, 2 for file, 3 for timing.
 * Opening the menu and every click first check ScanHelper.isViewAlive on the anchor, so nothing
 * runs once the anchor is gone.
 */
package com.smart.antivirus.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;

import com.smart.antivirus.IdRes;
import app.lock.core.LayoutRes;
import com.smart.antivirus.scan.ScanHelper;
import com.smart.cleaner.util.DensityUtils;

public class PopupMenuHelper {

  /**
   * 弹出popup菜单
   *
   * @param listener 监听器
   */
  public static void showMenu(final View anchor, final MenuActionListener listener) {
    if (!ScanHelper.isViewAlive(anchor)) {
      return;
    }

    // The anchor is passed as the initial content view and replaced by the inflated menu below; -2
    // is WRAP_CONTENT for both width and height.
    final PopupWindow popupWindow = new PopupWindow(anchor, -2, -2);
    View inflate = View.inflate(anchor.getContext(), LayoutRes.antivirus_layout_menu, null);

    popupWindow.setTouchable(true);
    popupWindow.setFocusable(true);
    popupWindow.setOutsideTouchable(true);
    // Giving the popup a background drawable along with outside touch lets a tap outside it
    // dismiss the popup.
    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    popupWindow.setContentView(inflate);
    // The offsets move the popup 8dp right and 40dp up from its default spot below the anchor.
    popupWindow.showAsDropDown(anchor, DensityUtils.dpToPx(8.0F), -DensityUtils.dpToPx(40.0F));

    // 如果SD卡挂载不正常，那么就隐藏文件隔离区入口
    if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
      // The file entry is hidden only when external storage is not mounted, but its click listener
      // is still attached below.
      inflate.findViewById(IdRes.btn_file).setVisibility(View.GONE);
    }

    inflate.findViewById(IdRes.btn_ignore).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (!ScanHelper.isViewAlive(anchor)) {
          return;
        }
        popupWindow.dismiss();
        if (listener != null) {
          listener.onSelected(1);
        }
      }
    });

    inflate.findViewById(IdRes.btn_file).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (!ScanHelper.isViewAlive(anchor)) {
          return;
        }
        popupWindow.dismiss();
        // 文件隔离区
        if (listener != null) {
          listener.onSelected(2);
        }
      }
    });

    inflate.findViewById(IdRes.btn_timing).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (!ScanHelper.isViewAlive(anchor)) {
          return;
        }
        popupWindow.dismiss();
        // 扫描时间
        if (listener != null) {
          listener.onSelected(3);
        }
      }
    });
  }

  public interface MenuActionListener {
    /**
     * 选择菜单
     *
     * @param pos 1：白名单 2：文件隔离区 3：扫描时间
     */
    void onSelected(int pos);
  }
}
