/*
 * Drives the full-disk cleanup screen. On activity creation it removes the permit overlay, sizes
 * the header, starts a scan through FullDiskCleanPresenter and shows a one-time intro dialog. Scan
 * callbacks update the path and size labels, each throttled to one update per 80 ms, with
 * scannedSize holding the latest total and displayedSize the one on screen. onStart refreshes the
 * disk usage bar and the total, and onDestroy posts the gap between scanned and presenter totals
 * before cancelling scans.
 */
package com.smart.cleaner.fullDiskCleanUp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.cleaner.appmgr.appmanager.AppManagerModel;
import com.smart.cleaner.base.BaseFragment;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.fullDiskCleanUp.scan.FullDiskCleanPresenter;
import com.smart.cleaner.fullDiskCleanUp.view.FullDiskDescDialog;
import com.smart.cleaner.fullDiskCleanUp.view.RoundCapSimpleProgress;
import com.smart.cleaner.model.SizeInfo;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.DeviceInfo;
import com.smart.cleaner.util.FileUtil;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.StorageUtil;
import com.smart.phone.cleaner.R;

import device.StoragePaths;

public class FullDiskCleanFragment extends BaseFragment {
	private long lastPathUpdateTime;
	private long lastSizeUpdateTime;
	private long scannedSize;
	private long displayedSize ;
	/**
	 * Set by reportProgress so the usage percentage is reported at most once per fragment
	 * instance, even though updateDiskInfo runs on every onStart.
	 */
	private boolean reported = false;
	private FullDiskCleanPresenter scanner
			= new FullDiskCleanPresenter();

	private void reportProgress(int progress) {
		if (reported) {
			return;
		}
		reported = true;
		FBPageEvent.simpleReport("", "advancedclean", "9", progress+"");
	}

	private void showFirstTimeDialog() {

		Activity activity = getActivity();
		if (activity == null) {
			return;
		}
		// The flag lives in this activity's private preferences. The first call finds no
		// "key_first_in", writes "x" and shows the dialog, and every later call finds the value
		// and does nothing.
		SharedPreferences settings = activity.getPreferences(Context.MODE_PRIVATE);
		String st = settings.getString("key_first_in", null);
		if (st == null) {
			settings.edit().putString("key_first_in", "x").apply();
			new FullDiskDescDialog().show(activity.getFragmentManager(), null);
		}
	}

	private void startScan() {
		// Falls back to an empty root when the storage path lookup throws, which turns off the
		// prefix stripping in onPathChanged.
		String root = "";
		try {
			root = StoragePaths.INSTANCE.getStoragePath();
		} catch (Exception ignore) {
		}

		final String rootPath = root;
		scanner.bindView((LinearLayout) findViewInRoot(R.id.layout_bottom),
				new FullDiskCleanPresenter.ScanResultListener() {
					@Override
					public void onPathChanged(String path) {
						long ts = SystemClock.elapsedRealtime();
						if (ts - lastPathUpdateTime < 80) {
							return;
						}
						lastPathUpdateTime = ts;
						// Shows paths relative to storage, e.g. root "/storage/emulated/0" turns
						// "/storage/emulated/0/DCIM/a.jpg" into "/DCIM/a.jpg"; replace removes
						// every occurrence, not only the leading one.
						if (path != null && rootPath.length() > 0) {
							path = path.replace(rootPath, "");
						}
						showPath(path);
						// Re-runs the size update so that a size skipped earlier by its throttle
						// gets shown once the next path arrives.
						onSizeChanged(scannedSize);
					}

					@Override
					public void onSizeChanged(long size) {
						// The latest size is stored before the checks, so a throttled value is
						// kept and can be flushed later from onPathChanged.
						scannedSize = size;
						if (displayedSize == size) {
							return;
						}
						long ts = SystemClock.elapsedRealtime();
						if (ts - lastSizeUpdateTime < 80) {
							return;
						}
						lastSizeUpdateTime = ts;
						String[] sizeString = FileUtil.formatSizeParts(size);
						showSize(sizeString[0], sizeString[1]);
						displayedSize = size;
					}

					@Override
					public void onScanFinished() {
						// Takes the presenter's final total and shows it without the throttle,
						// then fades the path label out.
						scannedSize = scanner.getTotalSize();
						String[] sizeString = FileUtil.formatSizeParts(scannedSize);
						showSize(sizeString[0], sizeString[1]);
						showPath(null);
					}
				});
	}

	private void updateDiskInfo() {
		long capacity = StorageUtil.getTotalBytes();
		long free = StorageUtil.getAvailableBytes();
		long used = capacity - free;
		// E.g. 48 GB used of 64 GB gives 0.75 and progress 75, which the label shows as "75%/"
		// followed by the formatted capacity.
		final double useProgress = (double) used / capacity;
		int progress = (int) (useProgress * 100);
		reportProgress(progress);


		RoundCapSimpleProgress simpleProgress
				= (RoundCapSimpleProgress) findViewInRoot(R.id.cardInfoProgress);
		if(simpleProgress!=null){
			simpleProgress.setProgress(used,capacity,
					Color.parseColor("#FF660A"),Color.parseColor("#8890a3"));
		}

		// text display
		TextView tv_sdcard = (TextView) findViewInRoot(R.id.tv_sdcard_info);
		if (tv_sdcard != null) {
			StringBuilder sb = new StringBuilder();
			sb.append(progress);
			sb.append("%/");
			tv_sdcard.setText(sb.toString());
			tv_sdcard.append(Formatter.formatFileSize(hostContext, capacity));
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// try to remove the permit layer
		Activity activity = getActivity();
		// The view with id layer_1 is the overlay FullDiskPermitFragment adds to the window's
		// decor view; removing it exposes this screen.
		if (activity != null) {
			View layer1 = activity.findViewById(R.id.layer_1);
			if (layer1 != null) {
				((ViewGroup) layer1.getParent()).removeView(layer1);
			}
		}

		View topLayout = findViewInRoot(R.id.layout_top);

		// Header height scales with screen height at 155/640, e.g. 1280 px gives 310 px; screens
		// under 1000 px use 158/640 and set the progress card's top margin to 7 dp.
		topLayout.getLayoutParams().height = (int) (
				(float)DensityUtils.getScreenHeight(hostContext) / 640.0f * 155.0f);
		if (DensityUtils.getScreenHeight(activity) < 1000) {
			topLayout.getLayoutParams().height = (int) (
					(float)DensityUtils.getScreenHeight(hostContext) / 640.0f * 158.0f);

			View v = findViewInRoot(R.id.cardInfoProgress);
			ViewGroup.MarginLayoutParams params
					= (ViewGroup.MarginLayoutParams) v.getLayoutParams();
			params.topMargin = DensityUtils.dpToPx(7.0f);

		}

		topLayout.requestLayout();


		// initial size display
		showSize("0.0", "B");
		// The size labels start at "0.0 B" before the scan reports anything.
		startScan();

		// preloading app list
		AppManagerModel.getInstance().loadAppList(DeviceInfo.isTclS720t());

		showFirstTimeDialog();

		if (activity != null) {
			// Casts the host to FullDiskCleanActivity to read its page entry, so this fragment
			// only works inside that activity.
			FBPageEvent.reportPV(((FullDiskCleanActivity) activity).getPageEntry(),
					"advancedclean");
		}

	}

	@Override
	protected int getLayoutResId() {
		return R.layout.main_fragment_full_disk_cleanup;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		long diff = 0;
		if (scanner != null) {
			// The posted SizeInfo carries scannedSize minus the presenter's current total, which
			// is zero when both agree; it is posted before the scans are cancelled.
			diff = scannedSize - scanner.getTotalSize();
		}
		de.greenrobot.event.EventBus.getDefault().post(new SizeInfo(diff));
		if (scanner != null) {
			scanner.cancelScans();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		scanner.promptCleanIfLarge();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start so disk usage and the total reflect changes made while the screen
		// was hidden.
		updateDiskInfo();
		scanner.refreshTotal(new FullDiskCleanPresenter.TotalSizeListener() {
			@Override
			public void onTotalChanged(long newTotal) {
				String[] sizeStr = FileUtil.formatSizeParts(newTotal);
				showSize(sizeStr[0], sizeStr[1]);
			}
		});
	}

	private void showPath(String path) {
		TextView tvPath = (TextView) findViewInRoot(R.id.tv_path);
		if (tvPath != null) {
			if (path == null) {
				tvPath.animate().alpha(0).setDuration(200).start();
			} else {
				path = ResourceUtil.getString(
						R.string.antivirus_scanning_appname, path);
				tvPath.setText(path);
			}
		}
	}

	private void showSize(String sizeValueText, String sizeUnitText) {
		TextView tvSize = (TextView) findViewInRoot(R.id.tv_size);
		if (tvSize != null) {
			tvSize.setText(sizeValueText);
		}
		TextView tvUnit = (TextView) findViewInRoot(R.id.tv_unit);
		if (tvUnit != null) {
			tvUnit.setText(sizeUnitText);
		}
	}

}
