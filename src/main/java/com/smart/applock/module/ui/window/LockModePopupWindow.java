/*
 * Full-screen modal dialog where the user picks a relock mode from a radio group. OK reports a
 * changed choice to the listener and to page-event reporting, while Cancel or a tap on the root
 * only closes it. selectedIndex holds the last confirmed choice, so confirmSelection acts only
 * when the pick differs from it. It is seeded from the group at inflation and replaced by
 * setSelectedIndex. Every report is tagged with pkgName, so callers set it before showing.
 */
package com.smart.applock.module.ui.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.smart.applock.module.ui.widget.LinearRadioGroup;
import com.smart.applock.module.ui.widget.OnLockTimeSelectedListener;
import com.smart.applock.module.ui.widget.ReLockModeRadioButton;

import app.lock.core.IdRes;
import app.lock.core.LayoutRes;
import app.report.PageEventReporter;
import app.report.PageIdLookup;

public class LockModePopupWindow implements View.OnClickListener {
	private Context context;
	private View contentView;
	private LinearRadioGroup radioGroup;
	private Button cancelButton, okButton;
	private OnLockTimeSelectedListener listener;
	private int selectedIndex;
	private PopupWindow popupWindow;
	private String pkgName;

	public LockModePopupWindow(Context context) {
		this.context = context;
		initView(context);
	}

	private void initView(Context context) {
		contentView = View.inflate(context, LayoutRes.window_lockmode, null);
		contentView.setClickable(true);
		// Taps on the root reach onClick, which turns them into a dismissal.
		contentView.findViewById(IdRes.window_root).setOnClickListener(this);
		radioGroup = (LinearRadioGroup) contentView.findViewById(IdRes.window_lockmode_radiogroup);
		cancelButton = (Button) contentView.findViewById(IdRes.window_lockmode_btn_cancel);
		okButton = (Button) contentView.findViewById(IdRes.window_lockmode_btn_ok);
		// Baseline for the change check in confirmSelection.
		selectedIndex = radioGroup.getSelectedChildIndex();

		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	/**
	 * Compares the group's current pick with the last confirmed index. Example: with selectedIndex
	 * 0 and the second radio chosen, index 1 differs, so the listener gets 1 and that button's
	 * text, and the page id for 1 is reported. Confirming the same index again notifies nobody.
	 * The popup is dismissed in every case.
	 */
	private void confirmSelection() {
		int index = radioGroup.getSelectedChildIndex();
		ReLockModeRadioButton button = radioGroup.getSelectedView();
		if (selectedIndex != index) {
			// Updated even when no listener is set, so a later OK with the same pick stays silent.
			selectedIndex = index;
			if (listener != null) {
				listener.onLockTimeSelected(index, button.getText().toString());
				// Sent only when a listener is attached.
				PageEventReporter.reportPageState(getPkgName(), PageIdLookup.getPageId(index));
			}
		}

		dismiss();
	}

	public String getPkgName() {
		return pkgName;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == IdRes.window_lockmode_btn_ok) {
			confirmSelection();
			// Sent after confirmSelection, so it follows the mode-change report when both are
			// sent.
			PageEventReporter.reportPageState(getPkgName(), "2008");
		} else if (id == IdRes.window_lockmode_btn_cancel) {
			dismiss();
			PageEventReporter.reportPageState(getPkgName(), "2007");
		} else if (id == IdRes.window_root) {
			dismiss();
		}
	}

	public void show(View anchor) {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			// A finishing Activity gets no popup.
			if (context instanceof Activity && ((Activity) context).isFinishing()) {
				return;
			}
			popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(0x20000000));
			popupWindow.setOutsideTouchable(true);
			// Any exception from showAtLocation is swallowed, leaving a PopupWindow object that is
			// not showing.
			try {
				popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
			} catch (Exception e) {
			}
		}
	}

	public void dismiss() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Sets both the baseline and the checked radio, so an OK with no user change reports nothing.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		radioGroup.setChildSelected(selectedIndex);
	}

	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;

	}

	public void setListener(OnLockTimeSelectedListener listener) {
		this.listener = listener;
	}

}
