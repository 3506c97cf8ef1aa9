/*
 * Full-screen confirmation dialog over a dimmed backdrop that reports its outcome to an
 * UnlockCallback. OK calls onConfirm, while Cancel and a backdrop tap call onDismiss, and each
 * path then closes the popup. The page view and the OK and Cancel clicks are reported with
 * pkgName, which callers set before show.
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
import android.widget.RelativeLayout;

import app.lock.core.IdRes;
import app.lock.core.LayoutRes;
import app.report.PageEventReporter;

public class UnlockPopupWindow implements View.OnClickListener {
	private Context context;
	private View contentView;
	private RelativeLayout rootLayout;
	private Button cancelButton;
	private Button okButton;
	private UnlockCallback callback;
	private String pkgName;

	/**
	 * BaseUnlockWindow implements this to record or clear its confirmed package.
	 */
	public interface UnlockCallback {
		void onConfirm();

		void onDismiss();
	}

	private PopupWindow popupWindow;

	public UnlockPopupWindow(Context context) {
		this.context = context;
		initView(context);
	}

	private void initView(Context context) {
		contentView = View.inflate(context, LayoutRes.window_unlock, null);
		contentView.setClickable(true);
		rootLayout = (RelativeLayout) contentView.findViewById(IdRes.window_root);
		cancelButton = (Button) contentView.findViewById(IdRes.window_unlock_btn_cancel);
		okButton = (Button) contentView.findViewById(IdRes.window_unlock_btn_ok);

		rootLayout.setOnClickListener(this);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	private void notifyConfirm() {
		if (callback != null) {
			callback.onConfirm();
		}
	}

	public String getPkgName() {
		return pkgName;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == IdRes.window_unlock_btn_ok) {
			// The callback runs before dismiss, so the confirmation is recorded while the popup is
			// still up.
			notifyConfirm();
			dismiss();
			PageEventReporter.reportPageState(getPkgName(), "1001");
		} else if (id == IdRes.window_unlock_btn_cancel) {
			if (callback != null) {
				callback.onDismiss();
			}
			dismiss();
			PageEventReporter.reportPageState(getPkgName(), "1002");
		} else if (id == IdRes.window_root) {
			if (callback != null) {
				callback.onDismiss();

			}
			dismiss();
		}
	}

	/**
	 * Toggle like the other popups: a call while showing only dismisses. Exceptions from
	 * showAtLocation reach the caller and skip the page-view report, which is sent only after the
	 * window is on screen.
	 */
	public void show(View anchor) {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			if (context instanceof Activity && ((Activity) context).isFinishing()) {
				return;
			}
			popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(0x20000000));
			popupWindow.setOutsideTouchable(true);
			popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
			PageEventReporter.reportPageView(getPkgName());
		}

	}

	public void setCallback(UnlockCallback callback) {
		this.callback = callback;
	}

	public void dismiss() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}

}
