/*
 * Shows a dialog after an uninstall with the freed total split across two gradient text views, in
 * one of two layouts picked by TipDialog's style field. Style 1 uses the ad layout with a close
 * image, and any other value uses the layout with a cloud tip line and a complete button. For
 * style 0, show reuses the tip cached in UninstallTips when the cached size equals the current
 * total; otherwise it fetches a new tip and caches it with that size. showTip copies in the
 * package list and page name, and dismiss clears the list and resets that cache.
 */
package com.smart.cleaner.appmgr.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.cleaner.appmgr.AppMgrColor;
import com.smart.cleaner.appmgr.AppMgrIds;
import com.smart.cleaner.appmgr.AppMgrLayouts;
import com.smart.cleaner.appmgr.AppMgrStyle;
import com.smart.cleaner.appmgr.appmanager.bean.InstalledPackageInfo;
import com.smart.cleaner.appmgr.util.UninstallTips;
import com.smart.cleaner.base.utils.AppUtils;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.main.view.GradientTextView;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.SizeFormatter;

import com.smart.applock.utils.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UninstallTipDialogFragment extends DialogFragment {

	private static final String TAG = UninstallTipDialogFragment.class.getSimpleName();

	public class TipDialog extends Dialog {

		private TextView completeView;
		private TextView cloudTipText;
		private GradientTextView sizeText;
		private GradientTextView numText;
		/**
		 * The int field defaults to 0. A value of 1 selects the ad layout in onCreate, and only 0
		 * makes show fill the cloud tip.
		 */
		private int style;
		private ImageView closeButton;

		public TipDialog(Context context) {
			super(context, AppMgrStyle.appmgr_update_dialog);
		}

		@Override
		protected void onCreate(android.os.Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			// Only the non-ad branch looks up cloudTipText and completeView, so in the ad layout
			// both stay null.
			if (style == 1) {
				setContentView(AppMgrLayouts.appmgr_dialog_uninstall_tip_ad);
				getWindow().setWindowAnimations(AppMgrStyle.appmgr_dlg_finish_uninstall);
				TextView tipText = (TextView) findViewById(AppMgrIds.uninstall_tip);
				numText = (GradientTextView) findViewById(AppMgrIds.uninstall_num);
				sizeText = (GradientTextView) findViewById(AppMgrIds.uninstall_size);

				closeButton = (ImageView) findViewById(AppMgrIds.dialog_uninstall_close);

				FrameLayout adContainer = (FrameLayout) findViewById(AppMgrIds.dialog_uninstall_adcontainer);
				closeButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Both close paths call the fragment's dismiss, so the package list and
						// tip cache are reset, and both report the same PageEvent with the stored
						// page name.
						UninstallTipDialogFragment.this.dismiss();
						PageEvent event = new PageEvent(pageName, "4012", "1", "4");
						DataReporter.getInstance().report(event);
					}

				});
			} else {
				setContentView(AppMgrLayouts.appmgr_dialog_uninstall_tip);
				getWindow().setWindowAnimations(AppMgrStyle.appmgr_dlg_finish_uninstall);
				TextView tipText = (TextView) findViewById(AppMgrIds.uninstall_tip);
				numText = (GradientTextView) findViewById(AppMgrIds.uninstall_num);
				sizeText = (GradientTextView) findViewById(AppMgrIds.uninstall_size);
				cloudTipText = (TextView) findViewById(AppMgrIds.uninstall_cloud_tip);
				completeView = (TextView) findViewById(AppMgrIds.uninstall_complete);
				completeView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						UninstallTipDialogFragment.this.dismiss();
						PageEvent event = new PageEvent(pageName, "4012", "1", "4");
						DataReporter.getInstance().report(event);
					}

				});
			}
			// Outside touches do not close the dialog, so the close image or the complete text
			// must be used.
			setCanceledOnTouchOutside(false);

		}

		/**
		 * Dialog.show runs onCreate on first display, so numText and sizeText are found before
		 * they are written below.
		 */
		@Override
		public void show() {
			try {
				super.show();
			} catch (Exception e) {
			}
			// The package totalSize values are summed, and a null or empty list gives 0.
			long size = 0;
			if (packages != null && !packages.isEmpty()) {
				for (Iterator<InstalledPackageInfo> iterator = packages.iterator(); iterator.hasNext();) {
					InstalledPackageInfo informations = iterator.next();
					size += informations.totalSize;
				}
			}
			String[] sizePoint = new String[2];
			SizeFormatter.formatSize(size, sizePoint);
			// Both gradient ends use the same white, so each part shows in a single colour.
			numText.setGradientText(sizePoint[0], ResourceUtil.getColor(AppMgrColor.appmgr_text_white),
					ResourceUtil.getColor(AppMgrColor.appmgr_text_white));
			sizeText.setGradientText(sizePoint[1], ResourceUtil.getColor(AppMgrColor.appmgr_text_white),
					ResourceUtil.getColor(AppMgrColor.appmgr_text_white));

			// Only style 0 writes a tip, since cloudTipText exists only in the non-ad layout.
			if (style == 0) {
				String tips = null;
				// If the cached size matches, the tip shown earlier is kept. For example, a first
				// show with total 4,000,000 against the reset size 0 fetches and caches a new tip,
				// and a later show with total 4,000,000 reuses it. A total of 0 matches the reset
				// value, so the stored tip is used with no fetch.
				if (UninstallTips.getUninstallAppSize() == size) {
					tips = UninstallTips.getUninstallAppTips();
					if (DebugFlag.isEnabled()) {
						Logger2.info(TAG, "直接还原之前的tips %s", tips);
					}
				} else {
					// Both sizes and the tip are stored together, so the next comparison and tip
					// lookup stay consistent.
					UninstallTips.setUninstallAppSize(size);
					UninstallTips.setCachedAppSize(size);
					tips = UninstallTips.getUninstallTips();
					UninstallTips.setUninstallAppTips(tips);
					if (DebugFlag.isEnabled()) {
						Logger2.info(TAG, "获取最新的的tips %s", tips);
					}
				}

				if (DebugFlag.isEnabled()) {
					Logger2.info(TAG, "show size %d", size);
				}

				// When buildMaskedText returns null, the raw tip text is set instead.
				SpannableString span = AppUtils.buildMaskedText(tips, AppMgrColor.app_uninstall_text_green_color, false);
				if (span != null) {
					cloudTipText.setText(span);
				} else {
					cloudTipText.setText(tips);
				}
			}
		}

	}

	/**
	 * Owned by the fragment: showTip fills it, TipDialog.show reads it, and dismiss clears it and
	 * sets it to null.
	 */
	private List<InstalledPackageInfo> packages;
	private String pageName;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new TipDialog(getActivity());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void showTip(List<InstalledPackageInfo> dataSet, FragmentManager manager, String tag, String pageName) {

		if (this.packages == null) {
			this.packages = new ArrayList<>(dataSet == null ? 0 : dataSet.size());
		}
		this.packages.clear();
		// dataSet must not be null, because addAll is called on it whether or not it is null.
		this.packages.addAll(dataSet);
		// The page name is stored before showing, because the close and complete handlers put it
		// in their events.
		this.pageName = pageName;
		try {
			show(manager, tag);
		} catch (Exception e) {
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		if (packages != null) {
			packages.clear();
		}
		packages = null;

		// After this reset, the next style-0 show with a nonzero total fetches a new tip instead
		// of reusing the old one.
		UninstallTips.setUninstallAppSize(0);
		UninstallTips.setCachedAppSize(0);
		UninstallTips.setUninstallAppTips("");
	}
}
