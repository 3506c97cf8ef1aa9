/*
 * Activity that shows app-manager and lock pages in a ViewPager driven by a CategoryTabStrip, with
 * LockTabManager as the shared source of the current lock tab tag. onCreate only asks
 * PermissionPresenter to check permission; onPermissionGranted then runs initPage, which builds
 * the views, applies the requested start tab and registers a receiver for system-dialog-close
 * broadcasts. Page changes, tab changes and that receiver all read or update the static
 * selectedPage and LockTabManager's tab. Delayed work is posted on one Handler, and each task
 * re-checks the activity's state before touching fragments. onDestroy clears that Handler.
 */
package com.smart.cleaner.appmgr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.smart.cleaner.appmgr.adapter.AppPagerAdapter;
import com.smart.cleaner.appmgr.applist.AppListFragment;
import com.smart.cleaner.appmgr.applist.LockMainFragment;
import com.smart.cleaner.appmgr.applist.LockTabManager;
import com.smart.cleaner.appmgr.appmanager.AppManagerModel;
import com.smart.cleaner.appmgr.presenter.PermissionPresenter;
import com.smart.cleaner.appmgr.uninstall.UninstallMonitor;
import com.smart.cleaner.appmgr.view.CategoryTabStrip;
import com.smart.cleaner.appmgr.view2.PermissionView;
import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.util.DeviceInfo;

import device.usage.UsageAccessHelper;

import app.permission.PermissionSettings;

/**
 * Views are built only once permission is granted, in initPage; onDestroy skips teardown
 * when that never ran.
 */
public class AppMgrActivity extends BaseActivity implements View.OnClickListener, PermissionView, LockTabManager.OnTabChangedListener {

	/**
	 * Index of the visible page; onBackClick treats 1 as the second page and steps back to 0
	 * instead of leaving.
	 */
	private int currentTab = 0;

	private CategoryTabStrip tabStrip;
	private ViewPager viewPager;
	private AppPagerAdapter pagerAdapter;

	private PermissionPresenter presenter;
	private SystemDialogReceiver dialogReceiver;

	private Handler handler = new Handler();
	/**
	 * Static so that SystemDialogReceiver can read it; it is updated both on page selection and
	 * when scrolling settles.
	 */
	public static int selectedPage = 0;

	private boolean initialized = false;


	private int getLockTabVersion() {
		return LockTabManager.getInstance().getVersion();
	}

	private void initViews() {
		viewPager = findViewById(AppMgrIds.viewpager);
		tabStrip = findViewById(AppMgrIds.group_view);

		// LockTabManager gets the report entries and this activity as its listener before the
		// adapter exists, so later tab switches arrive in onTabChanged.
		LockTabManager.getInstance().init(AppMgrActivity.this, getPageEntry(), getFunEntry());
		LockTabManager.getInstance().setListener(this);
		pagerAdapter = new AppPagerAdapter(getSupportFragmentManager(), this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.requestDisallowInterceptTouchEvent(true);
		// Keeps fragments up to two pages on either side of the current one alive, so switching
		// between the first two pages does not recreate them.
		viewPager.setOffscreenPageLimit(2);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
				if (state == ViewPager.SCROLL_STATE_IDLE) {
					selectedPage = viewPager.getCurrentItem();
				}

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				selectedPage = position;
				currentTab = position;
				// Returning to the first page resets the lock tab to its initial choice, refreshes
				// the adapter when that choice is "applock_recommend", and then re-applies the app
				// list sort after a short delay.
				if (position == 0) {
					LockTabManager.getInstance().selectInitialTab(getBaseContext());
						if (LockTabManager.getInstance().getCurrentTab().equals("applock_recommend")) {
							pagerAdapter.refresh();
						}
					refreshFirstTab();
				} else if ("applock_lockmain".equals(LockTabManager.getInstance().getCurrentTab())) {
					// After 300 ms, asks the fragment on page 1 to decide whether to prompt for
					// setup, unless the activity is already finishing.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (isFinishing()) {
								if (handler != null) {
									// Clears every pending task on this handler, not only this
									// one, once the activity is finishing.
									handler.removeCallbacksAndMessages(null);
								}
								return;
							}
							LockMainFragment fragment = (LockMainFragment) pagerAdapter.getItem(1);
							if (fragment != null) {
								fragment.maybePromptSetup();
							}
						}
					}, 300);
				}
			}
		});

		tabStrip.setViewPager(viewPager);
		tabStrip.populateTabs();
	}

	private void refreshFirstTab() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// pagerAdapter is nulled in onDestroy, so a task that fires after teardown returns
				// here.
				if (isFinishing() || pagerAdapter == null) {
					return;
				}

				// isDestroyed exists only from API 17, hence the version check before calling it.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
						&& AppMgrActivity.this.isDestroyed()) {
					return;
				}

				AppListFragment fragment = (AppListFragment) pagerAdapter.getItem(0);
				if (fragment != null) {
					fragment.applySortSelection();
				}
			}
		}, 100);
	}

	private void registerDialogReceiver() {
		dialogReceiver = new SystemDialogReceiver();
		IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		registerReceiver(dialogReceiver, filter);
	}

	/**
	 * The null check makes repeated calls harmless and skips the call when the receiver was never
	 * registered, which happens when initPage never ran.
	 */
	private void unregisterDialogReceiver() {
		if (dialogReceiver != null) {
			unregisterReceiver(dialogReceiver);
			dialogReceiver = null;
		}
	}

	public String getFunEntry() {
		String from = reportEntrys.funEntry;
		// A blank funEntry falls back to the page entry, e.g. "  " trims to empty and
		// getPageEntry() is returned.
		if (from == null || from.trim().isEmpty()) {
			from = getPageEntry();
		}
		return from;
	}

	public String getPageEntry() {
		return reportEntrys.pageEntry;
	}

	public ViewGroup getTabStrip() {
		return tabStrip;
	}

	@Override
	public void onPermissionMissing() {
		presenter.showPermissionDialog();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 3 re-runs the permission check when the activity started for that request
		// returns.
		if (requestCode == 3) {
			presenter.checkPermission();
		}
	}

	@Override
	public boolean onBackClick() {
		// On the second page, Back returns to the first page and is consumed; otherwise the
		// app-list fragment reports its exit and LockTabManager is cleared before the default back
		// handling.
		if (currentTab == 1) {
			currentTab = 0;
			viewPager.setCurrentItem(currentTab);
			tabStrip.setCurrentPosition(currentTab);
			return true;
		}
		Fragment fragment = LockTabManager.getInstance().getFragment("appmgr");
		if (fragment != null) {
			((AppListFragment) fragment).reportPageExit ();
		}
		LockTabManager.getInstance().clear();
		return super.onBackClick();
	}

	@Override
	public void onClick(View v) {
		handleClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppMgrLayouts.appmgr_activity_appmgr);
		getActionBarCompat().setDisplayHomeAsUpEnabled(true);
		getActionBarCompat().setHomeButtonEnabled(true);

		presenter = new PermissionPresenter(this, this);
		// Views are not built here; initPage builds them from onPermissionGranted.
		presenter.checkPermission();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (!initialized) {
			return;
		}

		AppManagerModel.getInstance().registerCallback();

		UninstallMonitor.getInstance().reset();
		LockTabManager.getInstance().clear();
		// Nulling the adapter makes the delayed refreshFirstTab task return early; removing all
		// callbacks below drops the delayed tasks that are still pending.
		if (pagerAdapter != null) {
			pagerAdapter.clearFragments();
			pagerAdapter = null;
		}
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}

		unregisterDialogReceiver();

	}

	@Override
	public void onPermissionGranted() {
		initPage(null);
	}

	@Override
	public void onDialogConfirmed() {
		// The guard avoids calling finish on an activity that is already finishing.
		if (!isFinishing()) {
			finish();
		}
	}

	@Override
	public void onDialogCancelled() {
		if (isFinishing()) {
			return;
		}
		// Starts the usage-access request for this activity and then schedules the permission hint
		// window for "permission_usage".
		UsageAccessHelper.INSTANCE.requestUsageAccess(this, AppMgrActivity.class);
		PermissionSettings.showPermitWindowDelayed(this, "permission_usage");
	}

	private void handleClick(View v) {

	}

	private void initPage(Bundle savedInstanceState) {
		// The flag is set first so that onDestroy runs its teardown once initialization has
		// started. initViews must run before setupInitialTab, which uses tabStrip.
		initialized = true;
		initViews();
		setupInitialTab(savedInstanceState);
		registerDialogReceiver();
	}

	private void setupInitialTab(Bundle savedInstanceState) {
		if (getIntent() != null) {
			// The extra is accepted only when 0 <= tabNo < getLockTabVersion(); e.g. with a
			// version of 2, index 1 is used and index 2 leaves currentTab at 0. Only the tab strip
			// is moved to it here.
			int tabNo = getIntent().getIntExtra("selected_tab_index", 0);

			int minVersion = getLockTabVersion();
			if (tabNo >= 0 && tabNo < minVersion) {
				currentTab = tabNo;
			}
		}


		// initPage always passes null, so the app list load is always posted.
		if (savedInstanceState == null) {
			// Posted rather than run inline, so the list load starts after the current message;
			// the device check result is passed through.
			handler.post(new Runnable() {
				@Override
				public void run() {
					AppManagerModel.getInstance().loadAppList(DeviceInfo.isTclS720t());
				}
			});
		}

		tabStrip.setCurrentPosition(currentTab);

		PageEvent event = new PageEvent(getPageEntry(), "4001", "", "1");
		DataReporter.getInstance().report(event);
	}

	/**
	 * Every tab change rebuilds the adapter's pages. Switching to "applock_lockmain" also asks
	 * page 1 to consider a setup prompt after 200 ms, once it is confirmed to be a
	 * LockMainFragment and the activity is still alive.
	 */
	@Override
	public void onTabChanged(String tag) {
		pagerAdapter.refresh();
		if ("applock_lockmain".equals(tag)) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (isFinishing()) {
						return;
					}

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
							&& AppMgrActivity.this.isDestroyed()) {
						return;
					}

					Fragment fragment = pagerAdapter.getItem(1);
					if (fragment instanceof LockMainFragment) {
						((LockMainFragment) fragment).maybePromptSetup();
					}
				}
			}, 200);
		}
	}

	class SystemDialogReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
				// A system-dialog-close broadcast moves the lock tab from "applock_lockmain" to
				// "applock_protect" only while page 1 is selected and that tab is showing.
				if (selectedPage == 1 && "applock_lockmain".equals(LockTabManager.getInstance().getCurrentTab())) {
					LockTabManager.getInstance().switchTab("applock_lockmain", "applock_protect");
				}
			}
		}
	}
}
