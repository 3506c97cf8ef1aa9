/*
 * Base for lock-screen windows that cover a locked app until the user unlocks it. onCreate
 * inflates the subclass layout for the current mode, wires the shared views, then calls
 * initContent and initAd. onStart reads the target package and app name from the bundle, shows
 * that app's icon and label, and decides whether subclasses should show an ad. Subclasses call
 * onUnlocked after a successful check, which tells the monitor to unlock the package and closes
 * the window. mode selects the layout and branches, and pkgName, confirmedPkg and startTime carry
 * state from the lifecycle callbacks into the reports.
 */
package com.smart.applock.module.ui.window.locker;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.smart.applock.module.ad.AdBannerManager;
import com.smart.applock.module.ui.theme.DefaultThemeProvider;
import com.smart.applock.module.ui.widget.BaseRightWrapper;
import com.smart.applock.module.ui.widget.LockBackView;
import com.smart.applock.module.ui.widget.WindowApplockRightWrapper;
import com.smart.applock.module.ui.window.UnlockPopupWindow;
import com.smart.applock.utils.AppPackageLists;
import com.smart.cleaner.util.DensityUtils;
import com.smart.applocklibrary.module.ad.AdDisplayPolicy;
import com.smart.applocklibrary.module.lock.service.monitor.MonitorImpl;
import com.smart.applocklibrary.module.unlock.control.library.XWindowImpl;
import com.smart.applocklibrary.module.unlock.control.library.annotation.WindowType;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.setting.control.bean.ApplockControl;
import com.smart.cleaner.setting.control.bean.CloudControlDisplayBean;
import com.smart.cleaner.util.LanguageUtil;
import com.smart.mig.commonframework.base.BaseApplication;

import app.lock.core.AppLockHelper;
import app.lock.core.ColorResources;
import app.res.color.DrawableRes;
import app.lock.core.IdRes;
import app.lock.core.StringRes;
import app.lock.core.config.LockConfig;
import app.report.FunEventReporter;
import app.report.PageEventReporter;
import com.smart.applock.utils.Logger2;

public abstract class BaseUnlockWindow extends XWindowImpl implements UnlockPopupWindow.UnlockCallback {

	private ImageView bgImage;
	private ViewGroup rootView;
	protected WindowApplockRightWrapper rightWrapper;
	private LockBackView backView;
	private ImageView appIcon;
	protected String pkgName;
	/**
	 * 0 means primary mode. It picks the layout and the branches in initBaseViews, initAd and
	 * onStart.
	 */
	private int mode;
	private String confirmedPkg;
	protected AdBannerManager adManager;
	protected FrameLayout adContainer;
	/**
	 * Written only by checkAdEligibility, for subclasses to read.
	 */
	protected boolean showAd = false;
	private String pageId = "a501";
	private long startTime;
	protected Context context;
	protected String appName;
	private ImageView lockAppIcon;

	@SuppressWarnings("deprecation")
	protected BaseUnlockWindow(Context context, Object windowHost, Object appContext) {
		super(context, windowHost, appContext);
		new AdBannerManager.ReadyChecker() {
			@Override
			public boolean isReady() {
				return !BaseUnlockWindow.this.isFinish();
			}
		};
		this.context = context;
		adManager = AdBannerManager.getInstance();
	}

	/**
	 * The API level sets the default: allowed on 19 and up. The cloud entrance state then
	 * overrides it: 1 or 3 allow ads only for listed browser packages, 7 always allows them, 0
	 * never does, and other values keep the default. Ads also need fewer than 10 prior shows and
	 * primary mode. Example: state 7 with count 4 in primary mode calls initViews, sets showAd and
	 * stores 5.
	 */
	private void checkAdEligibility() {
		boolean showAd = isKitKat();
		int showCount = LockConfig.getInstance(context).getAdShowCount();
		CloudControlDisplayBean cloudControlConfig = AppLockHelper.getCloudControlConfig(context);
		if (cloudControlConfig != null) {
			ApplockControl applockControl = cloudControlConfig.applockControl;
			if (applockControl != null) {
				int adControlInfo = applockControl.getEntranceShowCloudState();

				switch (adControlInfo) {
				case 3:
				case 1:
					showAd = AppPackageLists.getBrowserPackages().contains(pkgName);
					break;
				case 7:
					showAd = true;
					break;
				case 0:
					showAd = false;
					break;
				default:
					break;
				}
			}
		}

		// Reset first, so a result from an earlier onStart never carries over.
		this.showAd = false;
		if (showAd && showCount < 10 && isPrimaryMode()) {
			initViews();
			this.showAd = true;

			// A stored count of -99 never advances, so it passes the under-10 check every time.
			if (showCount != -99) {
				LockConfig.getInstance(context).setAdShowCount(showCount + 1);
				if (DebugFlag.isEnabled())
					Logger2.log("AppLock", "show times:" + (showCount + 1), new Object[0]);
			}
		}

	}

	/**
	 * Must run after setContentView, since every lookup targets the inflated layout.
	 */
	private void initBaseViews() {
		new DefaultThemeProvider(getApplicationContext());

		rootView = (ViewGroup) findViewById(IdRes.root_view);
		rightWrapper = (WindowApplockRightWrapper) findViewById(IdRes.right_wrapper);
		rightWrapper.setPageId(this.getPageId());
		rightWrapper.setUnlockCallback(this);

		bgImage = (ImageView) findViewById(IdRes.bg_image);

		// Moves the back view below the status bar, by the height held in DensityUtils, for either
		// parent layout type. backView is found only in this branch but is used below and in
		// onStart, so overrides of setRootViewStatusBarPadding must keep returning true.
		if (setRootViewStatusBarPadding()) {
			backView = (LockBackView) rootView.findViewById(IdRes.back_view);
			ViewGroup.LayoutParams params = backView.getLayoutParams();
			if (params instanceof RelativeLayout.LayoutParams) {
				((RelativeLayout.LayoutParams) params).topMargin = DensityUtils.statusBarHeight;
			}

			if (params instanceof LinearLayout.LayoutParams) {
				((LinearLayout.LayoutParams) params).topMargin = DensityUtils.statusBarHeight;
			}

			backView.setLayoutParams(params);
		}

		// Primary mode shows this app's own icon and name in the back view. onStart later puts the
		// locked app's icon in appIcon.
		if (isPrimaryMode()) {
			appIcon = (ImageView) findViewById(IdRes.window_icon);
			backView.setmBackIcon(context.getResources().getDrawable(DrawableRes.base_brush));
			backView.setTitle(context.getResources().getString(StringRes.app_name));
		}

		backView.setTitleSize(20);
		backView.setTitleColor(ColorResources.result_card_title);

	}

	private void updateBackground() {
		bgImage.setImageResource(DrawableRes.background_color);
	}

	private boolean isKitKat() {
		boolean showAd;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			showAd = true;
		} else {
			showAd = false;
		}
		return showAd;
	}

	/**
	 * Apart from querying AdDisplayPolicy, it only writes debug logs.
	 */
	private void logAdStatus() {
		if (DebugFlag.isEnabled()) {
			Log.e("---->>", "applock间隔不符合要求000000");
		}

		if (!AdDisplayPolicy.shouldShowNextAd(BaseApplication.getContext())) {
			return;
		}

		if (DebugFlag.isEnabled()) {
			Log.e("---->>", "本次为applock准备展示广告的前一次, 准备广告ing000000");
		}
	}

	protected String getPageId() {
		return pageId;
	}

	@Override
	public boolean setRootViewStatusBarPadding() {
		return true;
	}

	/**
	 * Applies the stored locale to the context. onCreate calls it before setContentView, so the
	 * inflated views use that language.
	 */
	public void loadAdInfo() {
		AppLockHelper.LocaleInfo localeNow = AppLockHelper.getLocaleInfo(context);
		LanguageUtil.setLocale(localeNow.language, localeNow.country, context);
	}

	public abstract int getLayout(int mode);

	public abstract void initViews();

	public abstract void initContent();

	/**
	 * Non-primary mode hides the ad container. In both modes AdDisplayPolicy is queried here only
	 * to decide on logging.
	 */
	private void initAd() {
		if (!isPrimaryMode()) {
			Context context = getApplicationContext();
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

			int width = getScreenWidth(wm);

			adContainer = (FrameLayout) findViewById(IdRes.window_ad_container);
			adContainer.setVisibility(View.GONE);

			if (!AdDisplayPolicy.shouldShowAd(BaseApplication.getContext()))
				logAdStatus();

		} else {

			FrameLayout lockAdBottom = (FrameLayout) findViewById(IdRes.window_lock_ad_bottom);
			if (!AdDisplayPolicy.shouldShowAd(BaseApplication.getContext()))
				logAdStatus();
		}
	}

	@Override
	public void finish() {
		// The superclass finish runs 180 ms later. The cleanup and stay report below run at once.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				BaseUnlockWindow.super.finish();
			}
		}, 180);

		LockConfig.getInstance(getApplicationContext()).setWindowShowing(false);
		if (rightWrapper != null) {
			rightWrapper.dismissPopup();
			rightWrapper.onAfterInit();
		}

		// Clearing the field keeps a second finish from releasing the manager twice.
		if (adManager != null) {
			adManager.resetState();
			adManager.release();
			adManager = null;
		}

		// Stay time counts from onCreate. After an unlock this report follows the one from
		// onUnlocked, because unlockAndFinish calls finish.
		PageEventReporter.reportPageStay("1", getPageId(), (System.currentTimeMillis() - startTime) + "", "0");
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		PageEventReporter.reportPageResult(getPageId(), true);
	}

	/**
	 * confirmedPkg is set by OK in the popup and cleared by Cancel or a root tap. unlockAndFinish passes
	 * the monitor whether it is non-empty.
	 */
	@Override
	public void onConfirm() {
		confirmedPkg = pkgName;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startTime = System.currentTimeMillis();
		// Counted on every creation, before any ad decision.
		AdDisplayPolicy.increaseShownCount(BaseApplication.getContext());
		loadAdInfo();
		// setContentView must come before initBaseViews and initAd, because both look up views in
		// the inflated layout.
		setContentView(getLayout(mode));
		initBaseViews();
		initContent();
		initAd();

		PageEventReporter.reportPageView(getPageId());
	}

	@Override
	public void onDismiss() {
		confirmedPkg = null;
	}

	@SuppressWarnings("deprecation")
	@Override
	public synchronized void onStart(Bundle intent) {
		super.onStart(intent);
		pkgName = intent.getString("pkgname");
		appName = intent.getString("appName");

		if (DebugFlag.isEnabled())
			Logger2.log("UnlockWindow", "========pkgName:" + pkgName + "====appName:" + appName, new Object[] {});

		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo applicationInfo = pm.getApplicationInfo(pkgName, 0);

			// For the package named here, no icon or label is shown.
			if (!"com.google.android.packageinstaller".equals(pkgName)) {
				// Non-primary mode shows the locked app's icon and label in the back view and its
				// icon in the lock view. Primary mode only fills the icon view found in
				// initBaseViews.
				if (!isPrimaryMode()) {
					backView.setBackIconVisible(View.VISIBLE);
					backView.setmBackIcon(applicationInfo.loadIcon(pm));
					backView.setTitle(applicationInfo.loadLabel(pm).toString());

					lockAppIcon = (ImageView) findViewById(IdRes.lock_app_icon);
					lockAppIcon.setImageDrawable(applicationInfo.loadIcon(pm));
				} else {
					if (appIcon != null) {
						appIcon.setImageDrawable(applicationInfo.loadIcon(pm));
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		updateBackground();
		// Must run after pkgName is set, because the browser-list check reads it.
		checkAdEligibility();
	}

	protected boolean isPrimaryMode() {
		return mode == 0;
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	private int getScreenWidth(WindowManager wm) {
		// get a width of the screen
		DisplayMetrics dm = new DisplayMetrics();
		Display mDisplay = wm.getDefaultDisplay();
		mDisplay.getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * unlockAndFinish runs first, and its finish sends a stay report with result 0. This report
	 * follows it with 1 for PatternType or 2 for any other type, timed from the same startTime.
	 */
	protected void onUnlocked(WindowType type) {
		unlockAndFinish();
		FunEventReporter.reportOpenEntry("11");
		PageEventReporter.reportPageStay("1", getPageId(),
				(System.currentTimeMillis() - startTime) + "", type == WindowType.PatternType ? "1" : "2");

	}

	public void unlockAndFinish() {
		// Example: OK in the popup followed by an unlock sends pkgName with true. Cancel before
		// the unlock sends false.
		MonitorImpl.getIns().unlock(pkgName, !TextUtils.isEmpty(confirmedPkg));
		finish();
	}

}
