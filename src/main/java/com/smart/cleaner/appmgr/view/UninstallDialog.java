/*
 * A confirmation dialog that lists the apps picked for uninstall and shows their count and
 * combined size, then reports which of its two buttons was pressed. Callers build it, call
 * setItems and setListeners, then show it; onCreate inflates the layout, and initWindow and
 * initViews wire up the list, labels and buttons. setItems can run before or after onCreate:
 * before, it only fills the list that the adapter later wraps; after, the initialized flag makes
 * it lay out and rebind the list again. Each button dismisses the dialog, reports a PageEvent
 * whose codes depend on mode, and calls the matching listener.
 */
package com.smart.cleaner.appmgr.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.appmgr.AppMgrColor;
import com.smart.cleaner.appmgr.AppMgrDimen;
import com.smart.cleaner.appmgr.AppMgrIds;
import com.smart.cleaner.appmgr.AppMgrLayouts;
import com.smart.cleaner.appmgr.AppMgrString;
import com.smart.cleaner.appmgr.AppMgrStyle;
import com.smart.cleaner.appmgr.appmanager.AppManagerModel;
import com.smart.cleaner.appmgr.appmanager.bean.InstalledPackageInfo;
import com.smart.cleaner.base.utils.AppUtils;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.SizeFormatter;
import com.smart.cleaner.util.imageloader.IconLoader;

import java.util.ArrayList;
import java.util.List;

public class UninstallDialog extends Dialog implements View.OnClickListener {	
	
	/**
	 * Passed through setListeners; onClick reports the "4011" event codes for MODE_APP_MANAGER and
	 * the "2019" codes for any other value.
	 */
	public static int MODE_APP_MANAGER = 1;
	public static int MODE_OTHER = 2;
	
	public interface CancelListener {
		public void onCancel();
	}

	public interface ConfirmListener {
		public void onConfirm();
	}

	/**
	 * Wraps the dialog's own items list object. setItems clears and refills that same list, so the
	 * adapter sees new contents without being rebuilt.
	 */
	class AppListAdapter extends RecyclerView.Adapter<AppViewHolder> {

		private List<InstalledPackageInfo> items;
		private LayoutInflater inflater;
		private Context context;

		public AppListAdapter(Context context,List<InstalledPackageInfo> items){
			this.context = context;
			this.items = items;
			inflater = LayoutInflater.from(this.context);
		}		

		@Override
		public void onBindViewHolder(AppViewHolder vh, int position) {
			// An out-of-range position or a null entry returns early, leaving the row with
			// whatever the recycled view last showed.
			if (null == items || position < 0
					|| position > items.size() - 1) {
				return;
			}
			InstalledPackageInfo appItem = items.get(position);
			if (null == appItem) {
				return;
			}
			AppViewHolder viewHolder = (AppViewHolder) vh;
			viewHolder.nameView.setText(appItem.appName);
			// 设置体积
			long size = appItem.totalSize;
			// A size of zero or less shows the "computing" text instead of a formatted size.
			viewHolder.sizeView.setText(formatSize(size));
			// 加载图标
			IconLoader.getInstance().display(viewHolder.icon,
					appItem.packageName, true);
		}

		@Override
		public int getItemCount() {
			if (items != null)
				return items.size();
			return 0;
		}

		@Override
		public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = inflater
					.inflate(AppMgrLayouts.appmgr_item_uninstall_dlg, parent, false);
			return new AppViewHolder(itemView);
		}
	}

	class AppViewHolder extends RecyclerView.ViewHolder{
		public ImageView icon;
		public TextView nameView;
		public TextView sizeView;

		public AppViewHolder(View view){
			super(view);
			icon = (ImageView) view.findViewById(AppMgrIds.icon);
			nameView = (TextView) view.findViewById(AppMgrIds.pkgName);
			sizeView = (TextView) view.findViewById(AppMgrIds.size);
		}
	}


	private ConfirmListener confirmListener;
	private CancelListener cancelListener;
	private List<InstalledPackageInfo> items;
	private RecyclerView appList;
	private AppListAdapter adapter;
	private Context context;
	private Window window;
	/**
	 * Reused buffer: SizeFormatter.format writes two strings into it, and formatSize joins them.
	 */
	private String[] sizeParts = new String[2];
	private TextView titleView;
	private TextView appSizeView;
	private String computingText = ResourceUtil.getStringOrEmpty(AppMgrString.appmgr_computing);
	/**
	 * Set at the end of initViews. setItems checks it because appList and adapter stay null until
	 * onCreate runs.
	 */
	private boolean initialized = false;
	private int mode = MODE_APP_MANAGER;
	
	private String pageName;

	public UninstallDialog(Context context) {
		super(context, AppMgrStyle.AppMgrUninstallDialogTheme);
		this.context = context;
		items = new ArrayList<InstalledPackageInfo>();
		initialized = false;
	}

	/**
	 * Sets the window width to 80% of the screen width (for example 1080 px becomes 864) and
	 * blocks outside-touch cancel. Then it builds the views, so it must run after setContentView.
	 */
	private void initWindow() {
		window = getWindow();
		View v = window.getDecorView();
		if (v != null) {
			v.setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams lp = window.getAttributes();
			if (lp != null) {
				int screenWidth = (int) (DensityUtils
						.getScreenWidth(getContext()) * 8.0f / 10.0f);
				lp.width = screenWidth;
			}
		}
		setCanceledOnTouchOutside(false);
		initViews();
	}

	private void refreshLabels() {
		if (titleView != null) {

			// The title is formatted with the current item count and passed through
			// AppUtils.buildMaskedText with the red color. If that returns null, the plain string
			// is used.
			String str = ResourceUtil.getString(AppMgrString.appmgr_uninstall_confirm,
					Integer.valueOf((items != null) ? items.size() : 0));
			SpannableString content = AppUtils.buildMaskedText(str,
					AppMgrColor.appmgr_uninstall_text_red_color, false);

			if (content != null) {

				titleView.setText(content);

			} else {

				titleView.setText(str);

			}

		}

		if (null != appSizeView) {
			// Combined size of all listed items, computed by AppManagerModel.
			String totalSize = "" + AppManagerModel.getInstance().formatTotalSize(items);
			appSizeView.setText(totalSize);
		}
	}

	/**
	 * Shows at most three rows; the rest scroll. For example, 5 items with a 60 px item height
	 * give a 180 px list, and 0 items give a height of 0. The new height takes effect on the next
	 * layout pass.
	 */
	private void layoutList() {
		int size = items.size();
		size = size > 3 ? 3 : size;
		// 重新设置标题...
		refreshLabels();
		appList.getLayoutParams().height = size
				* ResourceUtil.getDimensionPixelOffset(AppMgrDimen.appmgr_dlg_item_height);
	}

	/**
	 * Any exception from the platform dismiss is swallowed, so callers never see it.
	 */
	@Override
	public void dismiss() {
		try {
			super.dismiss();
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (AppMgrIds.dialog_button1 == id) {
			// Both branches dismiss first, then report, then call the listener.
			dismiss();
			if (mode == MODE_APP_MANAGER) {
				PageEvent pageEvent = new PageEvent(pageName,
						"4011", "2",
						"5");
				DataReporter.getInstance().report(pageEvent);
			} else {
				PageEvent pageEvent = new PageEvent(
						pageName,
						"2019",
						"2",
						"5");
				DataReporter.getInstance().report(pageEvent);
			}

			if (confirmListener != null) {
				confirmListener.onConfirm();
			}
		} else if (AppMgrIds.dialog_button2 == id) {
			dismiss();
			// In the cancel branch, the listener runs before the report, and the report is sent
			// only when a cancel listener is set.
			if (cancelListener != null) {
				cancelListener.onCancel();

				if (mode == MODE_APP_MANAGER) {

					PageEvent pageEvent = new PageEvent(pageName,
							"4011",
							"1",
							"4");
					DataReporter.getInstance().report(pageEvent);
				} else {
					PageEvent pageEvent = new PageEvent(
							pageName,
							"2019",
							"1",
							"4");
					DataReporter.getInstance().report(pageEvent);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(AppMgrLayouts.appmgr_lay_uninstall_dlg);
		initWindow();
	}

	@Override
	public void show() {
		// A dialog on an Activity that is already finishing is not shown, and any exception from
		// the platform show is swallowed.
		Context c = getContext();
		if (c != null && c instanceof Activity) {
			Activity act = (Activity) c;
			if (act.isFinishing()) {
				return;
			}
		}
		try {
			super.show();
		} catch (Exception e) {
		}
	}

	public UninstallDialog setCancelListener(CancelListener callback) {
		cancelListener = callback;
		return this;
	}

	/**
	 * Replaces both listeners and the mode in one call; a null listener just skips that callback.
	 */
	public UninstallDialog setListeners(CancelListener cancelListener,
			ConfirmListener confirmListener, int mode) {
		this.cancelListener = cancelListener;
		this.confirmListener = confirmListener;
		this.mode = mode;
		return this;
	}

	/**
	 * Turns a byte count into display text through the shared sizeParts buffer.
	 */
	private String formatSize(long v) {
		if (v <= 0) {
			return computingText;
		}
		SizeFormatter.format(v, sizeParts);
		return sizeParts[0] + sizeParts[1];
	}

	/**
	 * Runs once from initWindow and always returns null. The adapter must be attached before
	 * layoutList, which reads appList's layout params.
	 */
	private View initViews() {
		appList = (RecyclerView) findViewById(AppMgrIds.listview);
		appList.setHasFixedSize(true);
		adapter = new AppListAdapter(context, items);
		appList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		View button1 = findViewById(AppMgrIds.dialog_button1);
		button1.setOnClickListener(this);

		titleView = (TextView) findViewById(AppMgrIds.title);
		appSizeView = (TextView) findViewById(AppMgrIds.app_size);
		refreshLabels();

		// dialog_button2 gets the appmgr_ok label and is handled by the cancel branch of onClick.
		TextView okButton = (TextView) findViewById(AppMgrIds.dialog_button2);
		okButton.setText(ResourceUtil.getStringOrEmpty(AppMgrString.appmgr_ok));
		okButton.setOnClickListener(this);
		appList.setAdapter(adapter);
		layoutList();

		initialized = true;
		return null;
	}

	/**
	 * 清空并填充数据...
	 * 
	 * @param items
	 *            待删除的app列表...
	 */
	public void setItems(List<InstalledPackageInfo> items, String pageName) {

		// Kept for the PageEvent reports that onClick sends.
		this.pageName = pageName;
		if (this.items == null) {
			this.items = new ArrayList<InstalledPackageInfo>();
		}
		// Copies into the existing list instead of replacing it, so the adapter keeps pointing at
		// the live data. A null argument leaves the list empty.
		this.items.clear();
		if (items != null) {
			this.items.addAll(items);
		}
		// Before onCreate nothing is laid out yet, and initViews will read the filled list then.
		if (initialized) {
			layoutList();
			// Setting the adapter again makes every row bind afresh.
			appList.setAdapter(adapter);
		}
	}

}
