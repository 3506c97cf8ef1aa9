/*
 * Asks the user to confirm an uninstall in a full-screen dialog. The caller registers a
 * ConfirmListener with setConfirmListener and then calls showConfirm, which stores the page name
 * that the button handlers put into analytics events. Confirm runs the listener before dismissing
 * and reporting, while cancel only dismisses and reports. Every dismiss resets the shared
 * UninstallTips size, cached size and tip text.
 */
package com.smart.cleaner.appmgr.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.smart.cleaner.appmgr.AppMgrIds;
import com.smart.cleaner.appmgr.AppMgrLayouts;
import com.smart.cleaner.appmgr.AppMgrStyle;
import com.smart.cleaner.appmgr.AppUnInstallActivity;
import com.smart.cleaner.appmgr.util.UninstallTips;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;

public class UninstallConfirmDialogFragment extends DialogFragment {
	
	/**
	 * Called from the confirm button before the fragment is dismissed, so the uninstall can begin
	 * while the dialog closes.
	 */
	public interface ConfirmListener {
		public void onConfirm();
	}
	
	public class ConfirmDialog extends Dialog {
		private Button cancelButton;
		private Button confirmButton;
		public ConfirmDialog(Context context) {
			super(context, AppMgrStyle.appmgr_unintall_confirm_dialog);
		}

		@Override
		protected void onCreate(android.os.Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(AppMgrLayouts.dialog_uninstall_confirm);
			Window window = getWindow();
			window.setWindowAnimations(AppMgrStyle.appmgr_dlg_finish_uninstall);
			WindowManager.LayoutParams params = getWindow().getAttributes();
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.MATCH_PARENT;
			window.setAttributes(params);
			confirmButton = (Button)findViewById(AppMgrIds.uninstall_confirm_btn_ok);
			cancelButton = (Button)findViewById(AppMgrIds.uninstall_confirm_btn_cancel);
			confirmButton.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					// With no listener registered, confirm still dismisses and reports; it just
					// starts nothing.
					if (confirmListener != null) {
						confirmListener.onConfirm();
					}
					// Calls the fragment's dismiss rather than the dialog's, so the UninstallTips
					// reset below also runs.
					UninstallConfirmDialogFragment.this.dismiss();
                    AppUnInstallActivity.reportPageEvent("4", "");
					PageEvent event = new PageEvent(pageName, "4012", "1", "4");
					DataReporter.getInstance().report(event);
				}
				
			});
			cancelButton.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					// Cancel sends the same PageEvent values as confirm, but it skips the listener
					// and the "4" page report.
					UninstallConfirmDialogFragment.this.dismiss();
					PageEvent event = new PageEvent(pageName, "4012", "1", "4");
					DataReporter.getInstance().report(event);
				}
				
			});
			// Touches outside the window do not close it; the buttons are the way out.
			setCanceledOnTouchOutside(false);
            AppUnInstallActivity.reportPageEvent("3", "1");
		}
		
		@Override
		public void show() {
			// Any exception thrown while showing is swallowed, so a failed show leaves the dialog
			// hidden and does not propagate.
			try {
				super.show();
			} catch (Exception e) {
			}		
		}
		
	} 
	
	private ConfirmListener confirmListener;
	private String pageName;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new ConfirmDialog(getActivity());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	public void setConfirmListener(ConfirmListener listener) {
		confirmListener = listener;
	}
	
	/**
	 * The page name has to be stored before show, because the click handlers read it later;
	 * exceptions from show are ignored.
	 */
	public void showConfirm(FragmentManager manager, String tag,String pageName) {
		this.pageName = pageName;
		try {
			show(manager, tag);
		} catch (Exception e) {
		}
	}
	
	

  	@Override
	public void dismiss() {
		super.dismiss();
  		// The zero and empty resets discard the size and tip stored by the tip dialog, so its next
  		// show fetches a new tip.
  		UninstallTips.setUninstallAppSize(0);
  		UninstallTips.setCachedAppSize(0);
  		UninstallTips.setUninstallAppTips("");
	}

	 
}
