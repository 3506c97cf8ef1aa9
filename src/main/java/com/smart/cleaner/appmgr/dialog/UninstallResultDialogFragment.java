/*
 * Reports how much space an uninstall freed, in a full-screen dialog. showResults copies the
 * uninstalled packages into the fragment, and the dialog's show sums their totalSize and formats
 * it into the result string. After each resume the fragment closes itself two seconds later unless
 * it is paused first, and the OK button also closes it. dismiss empties and drops the list and
 * resets the shared UninstallTips values.
 */
package com.smart.cleaner.appmgr.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.smart.cleaner.appmgr.AppMgrIds;
import com.smart.cleaner.appmgr.AppMgrLayouts;
import com.smart.cleaner.appmgr.AppMgrString;
import com.smart.cleaner.appmgr.AppMgrStyle;
import com.smart.cleaner.appmgr.AppUnInstallActivity;
import com.smart.cleaner.appmgr.appmanager.bean.InstalledPackageInfo;
import com.smart.cleaner.appmgr.util.UninstallTips;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.SizeFormatter;

import com.smart.applock.utils.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UninstallResultDialogFragment extends DialogFragment {

	/**
	 * This is the fragment's own list, filled by showResults and read by ResultDialog.show.
	 * dismiss sets it to null, so the next showResults allocates a new one.
	 */
	private List<InstalledPackageInfo> packages;

	private final Handler handler = new Handler(Looper.getMainLooper());

	public class ResultDialog extends Dialog {
		private Button okButton;
		private TextView contentText;

		public ResultDialog(Context context) {
			super(context, AppMgrStyle.appmgr_unintall_confirm_dialog);
		}

		@Override
		protected void onCreate(android.os.Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			Logger2.debug("AppManager", "====onCreate===");
			setContentView(AppMgrLayouts.dialog_uninstall_complete);
			Window window = getWindow();
			window.setWindowAnimations(AppMgrStyle.appmgr_dlg_finish_uninstall);
			WindowManager.LayoutParams params = getWindow().getAttributes();
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.MATCH_PARENT;
			window.setAttributes(params);
			contentText = (TextView)findViewById(AppMgrIds.uninstall_complete_content);
			okButton = (Button)findViewById(AppMgrIds.uninstall_complete_btn_ok);
			okButton.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					UninstallResultDialogFragment.this.dismiss();
                    AppUnInstallActivity.reportPageEvent("6", "");
				}
				
			});
			// Outside touches are ignored; only the OK button or the timed close dismiss it.
			setCanceledOnTouchOutside(false);
            AppUnInstallActivity.reportPageEvent("5", "1");
		}
		
		@Override
		public void show() {
			Logger2.verbose("AppManager", "----show---");
			try {
				super.show();
			} catch (Exception e) {
			}
			// The sizes are summed as a long, and a null or empty list gives 0. For example,
			// packages of 1,500,000 and 2,500,000 give 4,000,000 to the formatter.
			long size = 0;
			if (packages != null && !packages.isEmpty()) {
				for (Iterator<InstalledPackageInfo> iterator = packages.iterator(); iterator.hasNext();) {
					InstalledPackageInfo informations = iterator.next();
					size += informations.totalSize;
				}
			}
			// formatSize fills both slots, and both go as format arguments into the result string.
			String[] sizePoint = new String[2];
			SizeFormatter.formatSize(size,  sizePoint);
			contentText.setText(ResourceUtil.getString(AppMgrString.appmgr_uninstall_result, sizePoint[0], sizePoint[1]));
			// The size log is written only when debugging is on.
			if (DebugFlag.isEnabled()) {
				Logger2.info("AppManager", "show size %d", size);
			}
	}
		
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new ResultDialog(getActivity());
	}
	
    


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The handler is on the main looper, so dismiss runs on the UI thread. Each onResume
		// posts a delayed close, and onPause removes it, so at most one is pending.
		handler.postDelayed(new Runnable(){

			@Override
			public void run() {
				// The check skips dismiss when the fragment is already detached or being removed.
				if (!isDetached() && !isRemoving()) {
					dismiss();
				}

			}
			
		}, 2000);
	}

	@Override
	public void onPause() {
		// Passing null removes every pending callback on this handler, including the delayed close
		// posted in onResume.
		handler.removeCallbacksAndMessages(null);
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	
	
	/**
	 * data must not be null, because addAll is called on it whether or not it is null.
	 */
	public void showResults(List<InstalledPackageInfo> data, FragmentManager manager, String tag, String pageName) {

		if (this.packages == null) {
			this.packages = new ArrayList<>(data == null ? 0 : data.size());
		}
		// Clearing before adding replaces the contents, so repeated calls do not add up old
		// packages in the total.
		this.packages.clear();
		this.packages.addAll(data);

		try {
			show(manager, tag);
		} catch (Exception e) {
			Logger2.debug("AppManager", e.getMessage());
		}
		
	}


	@Override
	public void dismiss() {
		// Exceptions from the framework dismiss are swallowed so that the list and UninstallTips
		// cleanup below always runs.
		try {
			super.dismiss();
		} catch (Exception e) {
		}
		if (packages != null) {
			packages.clear();
		}
		packages = null;

  		UninstallTips.setUninstallAppSize(0);
  		UninstallTips.setCachedAppSize(0);
  		UninstallTips.setUninstallAppTips("");
	}
}
