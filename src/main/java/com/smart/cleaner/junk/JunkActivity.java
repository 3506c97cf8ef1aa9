/*
 * Runs a junk scan through the shared JunkEngineWrapper engine, shows what it finds as checkable
 * groups in a sticky expandable list with a header that shrinks as the list scrolls, cleans the
 * checked items (by user tap or in auto-clean mode), plays a clean animation and ends on a
 * completion page, which may come after an interstitial ad. onCreate builds junkGroups and
 * registers junkCallback on the engine. initViewsAndStartScan creates the adapter on the same list
 * and starts the scan after the first layout. Engine callbacks (onScanProgress, onScanEnd,
 * onCleanStart, onCleanEnd and others) then drive the UI, and the header transition's end switches
 * the button to CLEAN. checkedSize, checkedCount and totalJunkSize are shared running totals that
 * the adapter's check callbacks keep in step with the groups, and pageEntryType records the
 * current stage for the analytics ids.
 */
package com.smart.cleaner.junk;

import com.smart.phone.cleaner.R;
import app.delegate.Callback;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import com.smart.cleaner.adlibrary.loader.adver.AdHelper;
import com.smart.cleaner.adlibrary.loader.adver.ad.AdEventListener;
import com.smart.cleaner.adlibrary.loader.adver.ad.AdLoadCallback;
import com.smart.cleaner.adlibrary.loader.adver.ad.AdLoadListener;
import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.data.AppUsageInfo;
import com.smart.cleaner.base.utils.DataReport.DataReportManager;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.base.utils.DataReport.EntrysRegistry;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.TipWindow;
import com.smart.cleaner.base.utils.analytics.Analytics;
import com.smart.cleaner.base.utils.analytics.bean.CleanEvent;
import com.smart.cleaner.base.utils.analytics.bean.CleanEventSimple;
import com.smart.cleaner.base.utils.analytics.bean.EarthCleanEventNew;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageTimeEvent;
import com.smart.cleaner.base.utils.analytics.bean.SpacePreScanBuilder;
import com.smart.cleaner.base.utils.system.SystemCacheManager;
import com.smart.cleaner.base.view.complete.CompleteFragment;
import com.smart.cleaner.base.view.complete.CompleteViewNew;
import com.smart.cleaner.base.view.complete.PositionListener;
import com.smart.cleaner.base.view.statescalebtn.StateScaleButton;
import com.smart.cleaner.boost.color.state.BoostStateHelper;
import com.smart.cleaner.boost.core.AppSettingsWatcher;
import com.smart.cleaner.boost.core.MemoryUtils;
import com.smart.cleaner.boost.core.UserStopManager;
import com.smart.cleaner.boost.engine.data.ProcessModel;
import com.smart.cleaner.event.JunkCleanEvent;
import com.smart.cleaner.junk.adapter.JunkExpandableAdapter;
import com.smart.cleaner.junk.auxiliary.sync.AuxiliaryCleanManager;
import com.smart.cleaner.junk.autoclean.AutoCleanPrefs;
import com.smart.cleaner.junk.autoclean2.AutoCleanDialogs;
import com.smart.cleaner.junk.cleanauxiliary.bean.CleanOperation;
import com.smart.cleaner.junk.cleanauxiliary.bean.RomQueryInfo;
import com.smart.cleaner.junk.cleanmgr.CleanEngine;
import com.smart.cleaner.junk.cleanmgr.CleanEngineListener;
import com.smart.cleaner.junk.cleanmgr.CleanManager;
import com.smart.cleaner.junk.cleanmgr.EngineStartMode;
import com.smart.cleaner.junk.cleanmgr.JunkEngineWrapper;
import com.smart.cleaner.junk.engine.bean.BaseJunkBean;
import com.smart.cleaner.junk.engine.bean.CacheJunkBean;
import com.smart.cleaner.junk.engine.bean.JunkChildItem;
import com.smart.cleaner.junk.engine.bean.JunkChildModel;
import com.smart.cleaner.junk.engine.bean.JunkGroup;
import com.smart.cleaner.junk.JunkGroupInit;
import com.smart.cleaner.junk.engine.bean.JunkModel;
import com.smart.cleaner.junk.engine.junk.JunkEngineFlags;
import com.smart.cleaner.junk.engine.junk.JunkResult;
import com.smart.cleaner.junk.engine.junk.local.info.MemoryInfoHelper;
import com.smart.cleaner.junk.cache.JunkSystemCacheKt;
import com.smart.cleaner.junk.newui.JunkActivityNewUIKt;
import com.smart.cleaner.junk.stat.CleanStatistics;
import com.smart.cleaner.junk.sysclean.event.SystemCacheEvent;
import com.smart.cleaner.junk.view.AutoTextView;
import com.smart.cleaner.junk.view.CleanAnimaFlameView;
import com.smart.cleaner.junk.view.CleanAnimationProxy;
import com.smart.cleaner.junk.view.GradientLinearProgress;
import com.smart.cleaner.junk.view.ICleanAnimView;
import com.smart.cleaner.junk.view.ObservableScrollViewCallbacks;
import com.smart.cleaner.junk.view.ScanViewNew;
import com.smart.cleaner.junk.view.ScrollState;
import com.smart.cleaner.junk.view.ScrollUtils;
import com.smart.cleaner.junk.view.StickyObservableExpandListView;
import com.smart.cleaner.junk.TextSizeTransition;
import com.smart.cleaner.setting.control.bean.CloudControlDisplayBean;
import com.smart.cleaner.setting.control.bean.ResultPageControl;
import com.smart.cleaner.setting.junk.bean.TaskCacheInfo;
import com.smart.cleaner.setting.rate.RateConfig;
import com.smart.cleaner.setting.recommend.RecommendHelper;
import com.smart.cleaner.setting.recommend.RecommendManager;
import com.smart.cleaner.setting.recommend.bean.JunkScanInfoBean;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplayBean;
import com.smart.cleaner.util.ActivityEventBus;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.DeviceInfo;
import com.smart.cleaner.util.GradientColorHelper;
import com.smart.cleaner.util.MiuiChecker;
import com.smart.cleaner.util.PackageUtils;
import com.smart.cleaner.util.PermissionUtil2;
import com.smart.cleaner.util.PreferenceUtil;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.SizeFormatter;
import com.smart.cleaner.util.TimingTracker;
import com.smart.cleaner.util.ViewSlideAnimator;
import com.smart.mig.commonframework.base.BaseApplication;

import app.permission2.ViewPermissionRequest;
import app.deviceinfo.TaskExecutor;
import common.framework.util.display.DensityHelper;
import com.smart.applock.utils.Logger2;
import notify.bridge.LastCleanTimeReporter;
import notify.bridge.NotificationRefresher;
import notify.bridge.NotificationSizeBridge;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import space.accessibility.McsAccessibilityService;
import space.accessibility.cacheclean.CleanWindowManager;

//Cleaner Storage Activity
public class JunkActivity extends BaseActivity implements
		ObservableScrollViewCallbacks,
		JunkExpandableAdapter.ChildCheckListener,
		JunkExpandableAdapter.GroupCheckListener,
		StickyObservableExpandListView.OnHeaderUpdateListener,
		JunkExpandableAdapter.JunkOperationListener,
		CleanEngineListener,
		androidx.transition.Transition.TransitionListener,
		Animator.AnimatorListener {
	/**
	 * Set in the static block to the simple class name; used as the log tag and as
	 * junkCallback.tag.
	 */
	private static final String TAG;
	/**
	 * Static, so it outlives this instance. The shown code sets it false only in the static block
	 * and true only when the button is pressed during the SCANING state. getBackPageEntry and
	 * onStopExtra pick "2002" over "2003" when it is set.
	 */
	private static boolean autoCleanFlag;
	LinearLayout topLayout;
	/**
	 * startScanning writes this both before and after cleanManager.start, so the later value is
	 * the one kept; reportPreScan sends it next to scanEndTime.
	 */
	private long scanStartTime;
	TextView cleanPromptView;
	private long scanEndTime;
	LinearLayout otherLayout;
	RelativeLayout listLayout;
	FrameLayout revealLayout;
	ICleanAnimView cleanAnimView;
	View backgroundView;
	private SystemCacheEvent systemCacheEvent;
	CompleteViewNew completeView;
	private View headerSpacerView;
	/**
	 * A CopyOnWriteArrayList created in initJunkGroups and shared with the adapter and
	 * junkCallback.groups, so a group's index here is also its group position in the list view.
	 */
	public List<JunkGroup> junkGroups;
	JunkGroup selectGroup;
	private int headerSpacerHeight;
	private JunkGroup tempGroup;
	private boolean headerSpacerShown;
	private int fadingEdgeLength;
	private boolean scrollTrackFlag;
	private boolean headerReported;
	private Menu optionsMenu;
	private long pageStartTime;
	public long cleanStartTime;
	public long sysCacheCleanStartTime;
	/**
	 * Built only after topLayout's first layout, so it is null before that; every use checks it
	 * and its headerView for null.
	 */
	private GroupHeaderHolder groupHeader;
	/**
	 * Filled lazily by hasCleanOperations and kept once it is non-null.
	 */
	private List<CleanOperation> cleanOperations;
	private JunkSysCacheCleanReceiver mSysCacheCleanReceiver;
	/**
	 * Set by onItemClean while the user is in the system app-details page; onResume then calls
	 * refreshSystemCache to re-read that item's cache size.
	 */
	private boolean awaitingAccessibility;
	private CompleteFragment completeFragment;
	/**
	 * pendingGroupIndex, pendingSysCacheGroup and pendingSysCacheView describe the single item
	 * waiting for manual cache clearing; they are set together and reset together (to 0 and null).
	 */
	private int pendingGroupIndex;
	private RelativeLayout contentContainer;
	private JunkChildItem pendingSysCacheGroup;
	private View pendingSysCacheView;
	/**
	 * pendingProcessModel, its position and pendingProcessChild are stored by onProcessClean and
	 * cleared in onResume once the app is stopped or no longer running.
	 */
	private ProcessModel pendingProcessModel;
	JunkGroup sysCacheGroup;
	private int pendingProcessModelPosition;
	private boolean hidden;
	private JunkChildItem pendingProcessChild;
	/**
	 * Set when a system cache task starts on Android O or later while no checked system-cache size
	 * was known; onNewIntent then adds the returned accessSize to checkedSize instead of
	 * subtracting it.
	 */
	private boolean accessTaskPending;
	JunkExpandableAdapter expandAdapter;
	private ImageView browserButton;
	private String scanningTitle;
	/**
	 * Starts as the scanned total in onScanEnd, and onCheckChanged lowers it by each removed
	 * amount; it feeds the "total junk" text.
	 */
	private long totalJunkSize;
	/**
	 * Bytes of checked junk. The check callbacks adjust it step by step, onJunkSizeChanged
	 * overwrites it with the engine's value, and updateCompleteSizes recomputes it from the
	 * groups.
	 */
	long checkedSize;
	private long scannedTotalSize;
	private long defaultCheckedSize;
	private ArrayList<RecommendDisplayBean> recommendList;
	public TextView sizeNumberView;
	TextView sizeNumber2View;
	TextView sizeInfoView;
	TextView sizeUnitView;
	AutoTextView extraInfoView;
	androidx.transition.TransitionSet transitionSet;
	ScanViewNew mScanView;
	StateScaleButton mCleanNow;
	long uptimeAtStart;
	StickyObservableExpandListView junkGroupListView;
	GradientLinearProgress scanProgress;
	CleanEngine cleanManager;
	/**
	 * Set true only on the API 23 branch of runCleanAnimation, the same branch that creates
	 * systemCacheEvent; onCleanEnd reports that event only while this is true.
	 */
	private boolean resultShown = false;
	/**
	 * 40dp, set in initViewsAndStartScan; onScrollChanged uses it with fadingEdgeLength to cap a
	 * margin value.
	 */
	private int listTopOffset = 0;
	/**
	 * Returned by computeExtraHeadOffsetsY. onScrollChanged sets it to the part of topLayout still
	 * visible: with a 600 px top layout, scrollY 200 gives 400 and scrollY 900 gives 0.
	 */
	private int extraHeadOffset = 0;
	/**
	 * Set by cancelScan; once true, cancelScan does nothing more and onCleanEnd returns early.
	 */
	private boolean cleanRunning = false;
	private boolean isScanEnd = false;
	private boolean showUncheckToast = true;
	/**
	 * Reused output buffer for SizeFormatter.splitSize: index 0 gets the number text and index 1
	 * the unit.
	 */
	String[] sizeTextParts = new String[2];
	/**
	 * Chooses the clean page id in getCleanPageEntry: "2028" when the completion page was shown
	 * with no result, otherwise "2004".
	 */
	private boolean noResultFlag = false;
	private JunkGroup selectedGroup = null;
	GradientColorHelper reportHelper = new GradientColorHelper();
	/**
	 * When the completion fragment reports position 1, the toolbar's navigation icon becomes the
	 * close icon.
	 */
	private PositionListener positionListener = new PositionListener() {
		@Override
		public void onPositionSelected(int position) {
			if (position == 1) {
				initToolbar().setNavigationIcon(R.drawable.ad_close);
			}
		}
	};
	/**
	 * Set when the user taps clean, so onScrollChanged stops moving the header texts during the
	 * clean animation.
	 */
	private boolean cleaningAnimating = false;
	/**
	 * Number of checked leaf entries. For type 0 groups it counts JunkChildModel entries and for
	 * other groups JunkChildItem entries; the clean button's enabled state follows it.
	 */
	private int checkedCount = 0;
	private boolean listShown = false;
	/**
	 * Stage code for analytics: 2 while scanning, 3 after the header transition ends, 5 when
	 * cleaning starts, and 6 after the clean animation finishes. homeListener, exitPage and
	 * onStopExtra choose their ids from it.
	 */
	private int pageEntryType = 2;
	/**
	 * Registered on the engine in initJunkGroups with the group list and this activity as
	 * listener. It is unregistered in onDestroy, and also by each engine callback that arrives
	 * while the activity is finishing.
	 */
	private JunkResult junkCallback = new JunkResult();
	/**
	 * Built with no looper argument while the activity is constructed, so it posts to the main
	 * thread and every delayed runnable below touches views there.
	 */
	Handler uiHandler = new Handler();

	/**
	 * Switches the header from the scanning layout to the result layout once the scan is done.
	 */
	Runnable transitionRunnable = new Runnable() {
		@Override
		public void run() {
			androidx.transition.ChangeBounds changeBounds = new androidx.transition.ChangeBounds();
			androidx.transition.Fade fade = new androidx.transition.Fade();
			androidx.transition.ChangeClipBounds greenTopGone = new androidx.transition.ChangeClipBounds();
			TextSizeTransition textBig = new TextSizeTransition();
			androidx.transition.Transition showSizeInfo = new androidx.transition.Slide();
			showSizeInfo.addTarget(sizeInfoView);
			androidx.transition.TransitionSet transaction = new androidx.transition.TransitionSet();
			transaction.addTransition(showSizeInfo);
			transaction.addTransition(changeBounds);
			transaction.addTransition(fade);
			transaction.addTransition(greenTopGone);
			transaction.addTransition(textBig);
			transitionSet = transaction;
			transitionSet.setDuration(500L);
			// The list is left out so its rows are not animated along with the header.
			transitionSet.excludeTarget(junkGroupListView, true);
			transitionSet.addListener(JunkActivity.this);
			// beginDelayedTransition records the current layout before the changes below, so the
			// text size and visibility changes are animated. If it throws, the error is only
			// logged in debug builds and the changes still apply, without animation.
			try {
				androidx.transition.TransitionManager.beginDelayedTransition(contentContainer, transitionSet);
			} catch (Exception ex) {
				if (DebugFlag.isDebug()) {
					Logger2.error(ex);
				}
			}
			sizeNumberView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					ResourceUtil.getDimensionPixelOffset(R.dimen.junk_clean_value_size_complete));

			sizeInfoView.setVisibility(View.VISIBLE);
			extraInfoView.setVisibility(View.VISIBLE);
			mScanView.setVisibility(View.GONE);
			otherLayout.setVisibility(View.GONE);

			// The target header positions can only be measured after a layout pass with the new
			// sizes; the listener removes itself first so it runs once.
			sizeInfoView.getViewTreeObserver().addOnGlobalLayoutListener(
					new ViewTreeObserver.OnGlobalLayoutListener() {

						@Override
						public void onGlobalLayout() {
							sizeInfoView.getViewTreeObserver().removeGlobalOnLayoutListener(
									this);
							updateHeaderSizes();
						}
					});
			reportPreScan();
		}
	};
	/**
	 * True when the function entry is "100"; together with AppUsageInfo's auto-clean setting it
	 * decides isAutoCleanMode.
	 */
	private boolean fromAutoClean = false;
	boolean cleanStarted = false;
	/**
	 * autoTryCleanStarted, autoCleanToastShown, groupFinishReported and finishTimerStarted each
	 * let one action happen at most once per instance.
	 */
	private boolean autoTryCleanStarted = false;
	private boolean autoCleanToastShown = false;
	private boolean groupFinishReported = false;
	private boolean finishTimerStarted = false;
	/**
	 * The click handler acts only on SCANING and CLEAN; onTransitionEnd moves the state to CLEAN.
	 */
	private BTN_STATE buttonState = BTN_STATE.SCANING;
	/**
	 * Volatile flag, true from stopScanning until onTransitionEnd; while it is set,
	 * onScrollChanged ignores scrolling.
	 */
	private volatile boolean cleanLayoutResizing = false;
	/**
	 * The first scroll event after the spacer is shown is dropped.
	 */
	boolean firstScrollSkip = true;
	/**
	 * Where the size number moves to when the header is fully collapsed. It starts at 28dp and
	 * updateHeaderSizes replaces it with 15dp.
	 */
	private Point headerStartPoint = new Point(DensityHelper.dip2px(BaseApplication.getContext(), 28.0F), 0);
	/**
	 * Placeholder targets for the unit and info texts, replaced with measured values in
	 * updateHeaderSizes.
	 */
	private Point headerTitlePoint = new Point(160, 30);
	private Point headerSizePoint = new Point(230, 30);
	/**
	 * Bounds captured by updateHeaderSizes and read by onScrollChanged to compute the scale and
	 * move of each header text.
	 */
	private RectF headerRectBig = new RectF();
	private RectF titleRect = new RectF();
	private RectF unitRect = new RectF();
	private Point unitPoint = new Point();
	private Point sizeInfoPoint = new Point();
	/**
	 * -1 means no group is pinned; hideHeaderView resets it so the next updatePinnedHeader binds
	 * the header again.
	 */
	private int pinnedHeaderPosition = -1;
	/**
	 * Set on the half-checked image of the pinned header, so tapping it toggles the check of the
	 * pinned group.
	 */
	View.OnClickListener headerCheckListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			expandAdapter.toggleGroupCheck(pinnedHeaderPosition);
		}
	};
	/**
	 * Registered in onStart and unregistered in onStop, so home clicks are reported only while the
	 * page is visible; each stage reports a different page id and stores it as the previous entry.
	 */
	private ActivityEventBus.HomeClickListener homeListener = new ActivityEventBus.HomeClickListener() {
		@Override
		public void onHomeClick() {
			if (DebugFlag.isDebug()) {
				Logger2.debug("YYY", "=============JunkActivity onHomeClick=============");
			}
			if (pageEntryType == 2) {
				FBPageEvent.reportHomeBack(getPageEntry(), "2001");
				setPreEntry("2001");
			} else if (pageEntryType == 3) {
				FBPageEvent.reportHomeBack(getPageEntry(), getBackPageEntry());
				setPreEntry("2003");
			} else if (pageEntryType == 6) {
				FBPageEvent.reportHomeBack(getPageEntry(), getCleanPageEntry());
				setPreEntry(getCleanPageEntry());
			} else if (pageEntryType == 5) {
				FBPageEvent.reportHomeBack(getPageEntry(), "2025");
				setPreEntry("2025");
			}
		}
	};
	boolean browserEntryReported = false;

	static {
		// Lets vector drawables be loaded from resources on older platforms, before any layout of
		// this class is inflated.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
		TAG = JunkActivity.class.getSimpleName();
		autoCleanFlag = false;
	}

	/**
	 * The adapter keeps each group's expanded flag; this copies it to the list view, and does
	 * nothing while the adapter is null or not attached.
	 */
	private void syncGroupExpansion() {
		for (int i = 0; i < junkGroups.size(); i++) {
			if (expandAdapter != null) {
				ExpandableListView listView = junkGroupListView;
				if (listView != null && listView.getAdapter() != null) {
					boolean expand = expandAdapter.isGroupExpand(junkGroups.get(i));
					// Expand or collapse is called only when the two states differ, so groups
					// already in the right state are left alone.
					if (expand != junkGroupListView.isGroupExpanded(i)) {
						if (expand) {
							junkGroupListView.expandGroup(i);
						} else {
							junkGroupListView.collapseGroup(i);
						}
					}
				}
			}
		}
	}

	/**
	 * The expansion sync runs after notifyDataSetChanged, so groups that moved or were removed get
	 * the adapter's state at their new positions.
	 */
	final void refreshGroupList() {
		if (expandAdapter != null) {
			expandAdapter.notifyDataSetChanged();
			syncGroupExpansion();
		}
	}

	/**
	 * Used when the engine reports cached results: it fills the progress bar to 100 over 2.5 s,
	 * then opens the completion page as a no-result page in state 4 with the in-cache source.
	 */
	private void showInCacheResult() {
		if (isFinishing()) {
			return;
		}
		uiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The activity may finish during the 2.5 s delay, so the completion page is built
				// only if it is still alive.
				if (!isFinishing()) {
					showCompleteView(true, (short) 4, true, false);
					contentContainer.setVisibility(View.INVISIBLE);
				}
			}
		}, 2500L);
		scanProgress.setDuration(2500L);
		// The listener is removed so filling the bar does not trigger the auto-clean toast.
		scanProgress.setOnProgressListener(null);
		scanProgress.setPercent(100);
		showScanningView();
	}

	/**
	 * Splits the checked total into memory cache and the rest for the completion page. Example:
	 * 300 MB checked with 50 MB of it in the memory group shows RAM 50 MB, ROM 250 MB and 300 MB
	 * cleaned.
	 */
	private void updateCompleteSizes() {
		long memorySize = calculateMemorySize();
		String[] ramParts = new String[2];
		SizeFormatter.splitSize(memorySize, ramParts);
		completeView.setRamValue(ramParts[0]);
		completeView.setRamUnit(ramParts[1]);
		// checkedSize is recomputed here from the check states, replacing the running total before
		// the ROM part is derived from it.
		checkedSize = calculateCheckedSize();
		long romSize = checkedSize - memorySize;
		String[] romParts = new String[2];
		SizeFormatter.splitSize(romSize, romParts);
		completeView.setRomValue(romParts[0]);
		completeView.setRomUnit(romParts[1]);
		SizeFormatter.splitSize(checkedSize, sizeTextParts);
		completeView.setmCleanedValue(sizeTextParts[0]);
		completeView.setmCleanedUnit(sizeTextParts[1]);
		completeView.setmCommands(recommendList);
	}

	/**
	 * A zero-height, non-selectable first row. resizeHeaderSpacer later gives it the header's
	 * height so the groups start below the header and can scroll up over it.
	 */
	private void addHeaderSpacer() {
		headerSpacerView = new View(this);
		headerSpacerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		headerSpacerView.setEnabled(false);
		headerSpacerView.setClickable(false);
		junkGroupListView.addHeaderView(headerSpacerView, null, false);
	}

	/**
	 * Setting cleanLayoutResizing makes onScrollChanged ignore scrolling until onTransitionEnd
	 * clears it.
	 */
	final void stopScanning() {
		cleanLayoutResizing = true;
		mScanView.stopScan();
	}

	/**
	 * Groups with nothing checked are skipped. A fully checked child adds its whole size, and a
	 * partly checked child adds only its checked models. Example: a 100 MB child fully checked
	 * adds 100 MB, and a child with models of 30 MB (checked) and 20 MB (unchecked) adds 30 MB.
	 */
	private long calculateCheckedSize() {
		List<JunkGroup> list = junkGroups;
		long size = 0L;
		if (list != null) {
			for (JunkGroup group : list) {
				if (!group.isNoneChecked()) {
					for (JunkChildItem child : group.getChildren()) {
						if (child.isAllChecked()) {
							size += child.size;
							continue;
						}
						if (child.isPartChecked()) {
							for (JunkChildModel model : child.getChildren()) {
								if (model.isChildChecked) {
									size += model.size;
								}
							}
						}
					}
				}
			}
		}
		return size;
	}

	/**
	 * Keeps type -1 groups even when empty. The list built in initJunkGroups is a
	 * CopyOnWriteArrayList, so removing while iterating is allowed, because the loop walks a
	 * snapshot.
	 */
	final void removeEmptyGroups() {
		// The list is disabled while groups are removed; onTransitionEnd enables it again.
		junkGroupListView.setEnabled(false);
		for (JunkGroup group : junkGroups) {
			if (group.type != -1 && !group.hasChild()) {
				junkGroups.remove(group);
			}
		}
	}

	/**
	 * Runs at the end of onTransitionEnd. Outside auto-clean mode it does nothing. With nothing
	 * checked it shows a toast; otherwise it hides the button and cleans after one second.
	 */
	private void autoCleanIfNeeded() {
		if (!isAutoCleanMode()) {
			return;
		}
		if (checkedCount == 0) {
			Toast.makeText(BaseApplication.getContext(), ResourceUtil.getStringOrEmpty(R.string.junk_choose), Toast.LENGTH_SHORT).show();
			return;
		}
		mCleanNow.setVisibility(View.GONE);
		uiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isFinishing()) {
					return;
				}
				performClean();
			}
		}, 1000L);
	}

	/**
	 * The flag is set even outside auto-clean mode, so after the first call later calls never
	 * broadcast.
	 */
	private void tryAutoClean() {
		if (autoTryCleanStarted) {
			return;
		}
		autoTryCleanStarted = true;
		if (isAutoCleanMode()) {
			androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.clean.earth.junk.try_auto_clean"));
		}
	}

	/**
	 * Any exception, such as reportEntrys being null, counts as not an advanced clean.
	 */
	private boolean isAdvancedClean() {
		try {
			return "advancedclean".equals(reportEntrys.pageEntry);
		} catch (Exception e) {
			return false;
		}
	}

	private String getCleanPageEntry() {
		if (noResultFlag) {
			return "2028";
		}
		return "2004";
	}

	/**
	 * Only the memory cache group (type 5 in initJunkGroups) counts here, and only its checked
	 * children. A null list gives 0.
	 */
	private long calculateMemorySize() {
		List<JunkGroup> list = junkGroups;
		long size = 0L;
		if (list == null) {
			return 0L;
		}
		for (JunkGroup group : list) {
			if (group.type == 5) {
				for (JunkChildItem child : group.getChildren()) {
					if (child.isChildChecked) {
						size += child.size;
					}
				}
			}
		}
		return size;
	}

	/**
	 * Recounts checkedCount from the groups: type 0 counts checked JunkChildModel entries, and
	 * other groups count checked JunkChildItem entries. Any exception returns 0, because count is
	 * assigned only after the loop ends.
	 */
	private int countCheckedChildren() {
		int count = 0;
		try {
			int checked = 0;
			for (JunkGroup group : junkGroups) {
				if (group.type == 0) {
					for (JunkChildItem child : group.getChildren()) {
						for (JunkChildModel childModel : child.getChildren()) {
							if (childModel.isChildChecked) {
								checked++;
							}
						}
					}
					continue;
				}
				for (JunkChildItem child : group.getChildren()) {
					if (child.isChildChecked) {
						checked++;
					}
				}
			}
			count = checked;
		} catch (Exception e) {
		}
		return count;
	}

	/**
	 * Static, since it reads only the static autoCleanFlag.
	 */
	public static String getBackPageEntry() {
		return autoCleanFlag ? "2002" : "2003";
	}

	/**
	 * Puts the device brand in front of the system cache title, for example "Brand " plus the
	 * localized text; an empty brand leaves just the text.
	 */
	private String buildSysCacheTitle() {
		StringBuilder builder = new StringBuilder();
		String brand = DeviceInfo.getBrand();
		if (!TextUtils.isEmpty(brand)) {
			builder.append(brand).append(" ");
		}
		return builder.append(ResourceUtil.getStringOrEmpty(R.string.junk_sys_cache)).toString();
	}

	/**
	 * Re-reads the cache size of the item the user cleaned in the system settings page.
	 */
	private void refreshSystemCache() {
		TipWindow.getInstance().dismiss();
		if (pendingSysCacheGroup == null || junkGroups == null) {
			return;
		}
		// The size query runs on TaskExecutor and its result is posted back to uiHandler, because
		// the groups and views may only be touched on the main thread.
		TaskExecutor.execute(new Runnable() {
			@Override
			public void run() {
				SystemCacheManager.getInstance().querySize(pendingSysCacheGroup.packageName, new SystemCacheManager.SizeCallback() {
					@Override
					public void onResult(CacheJunkBean bean) {
						final long highestSize = bean.getSize();
						uiHandler.post(new Runnable() {
							@Override
							public void run() {
								if (pendingSysCacheView == null) {
									return;
								}
								// Groups may have been removed while the user was away, so a stale
								// index is ignored.
								if (junkGroups == null || pendingGroupIndex >= junkGroups.size()) {
									return;
								}
								final JunkGroup group = junkGroups.get(pendingGroupIndex);
								boolean isCurrentChecked = pendingSysCacheGroup.isChildChecked;
								// A size of zero means the item was cleared completely. Its size
								// is taken off the group, the selection is told (weight 1 removes
								// one from the count if it was checked), and the row slides out;
								// it is removed from the data only when the slide ends.
								if (highestSize == 0L) {
									long removeSize = pendingSysCacheGroup.size;
									group.size -= removeSize;
									group.sizeText = SizeFormatter.format(group.size);
									onCheckChanged(isCurrentChecked, false, removeSize, 1);
									Animation.AnimationListener listener = new Animation.AnimationListener() {
										@Override
										public void onAnimationStart(Animation animation) {
										}

										@Override
										public void onAnimationRepeat(Animation animation) {
										}

										@Override
										public void onAnimationEnd(Animation animation) {
											// The pending item may already have been cleared by
											// another refresh before the slide finished.
											if (pendingSysCacheGroup != null) {
												group.getChildren().remove(pendingSysCacheGroup);
												if (!group.hasChild()) {
													// When the group has no children left it is removed
													// by its stored index.
													junkGroups.remove(pendingGroupIndex);
												}
												refreshGroupList();
												SystemCacheManager.updateCacheSize(pendingSysCacheGroup.packageName, 0L);
												if (expandAdapter != null) {
													expandAdapter.removeJunk(
															pendingSysCacheGroup.groupType,
															pendingSysCacheGroup.junkType,
															pendingSysCacheGroup.bean.getSize(),
															null);
												}
												awaitingAccessibility = false;
												pendingGroupIndex = 0;
												pendingSysCacheGroup = null;
												pendingSysCacheView = null;
											}
										}
									};
									ViewSlideAnimator.slideOutLeft(pendingSysCacheView, listener, 300L);
								} else if (pendingSysCacheGroup.size > highestSize) {
									long removeSize = pendingSysCacheGroup.size - highestSize;
									pendingSysCacheGroup.size = highestSize;
									pendingSysCacheGroup.sizeText = SizeFormatter.format(highestSize);

									group.size -= removeSize;
									group.sizeText = SizeFormatter.format(group.size);
									onCheckChanged(isCurrentChecked, false, removeSize, 0);
									refreshGroupList();
									SystemCacheManager.updateCacheSize(pendingSysCacheGroup.packageName, highestSize);

									awaitingAccessibility = false;
									pendingGroupIndex = 0;
									pendingSysCacheGroup = null;
									pendingSysCacheView = null;
								}
								// Runs after every branch, including when nothing changed.
								updateGroupAfterClean(group);
							}
						});
					}
				});
			}
		});
	}

	/**
	 * Each progress update goes to showAutoCleanToast, which shows its toast once the scan passes
	 * 50%.
	 */
	private void bindProgressListener() {
		scanProgress.setOnProgressListener(new GradientLinearProgress.onProgressListener() {
			@Override
			public void onCurrentProgress(int progress) {
				showAutoCleanToast(progress);
			}
		});
	}

	private void initExpandableList() {
		// The spacer header is added before setAdapter, which older Android versions require for
		// addHeaderView.
		addHeaderSpacer();
		junkGroupListView.setAdapter(expandAdapter);
		junkGroupListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				CleanEngine engine = cleanManager;
				// Group taps are ignored while cleaning. Returning true stops the list's own
				// toggle, since the listener expands or collapses the group itself and reports
				// which action it took.
				if (engine != null && !engine.isCleaning()) {
					JunkGroup group = junkGroups.get(groupPosition);
					if (!group.getChildren().isEmpty()) {
						if (junkGroupListView.isGroupExpanded(groupPosition)) {
							junkGroupListView.collapseGroup(groupPosition);
							FBPageEvent event = new FBPageEvent(getPageEntry(), getBackPageEntry(), "4", "2",
									String.valueOf(group.type));
							DataReporter.getInstance().report(event);
						} else {
							junkGroupListView.expandGroup(groupPosition);
							FBPageEvent event = new FBPageEvent(getPageEntry(), getBackPageEntry(), "5", "2",
									String.valueOf(group.type));
							DataReporter.getInstance().report(event);
						}
					}
				}
				return true;
			}
		});
		junkGroupListView.setOnHeaderUpdateListener(this);
		junkGroupListView.setScrollViewCallbacks(this);
		// Cached for the margin computed in onScrollChanged.
		fadingEdgeLength = junkGroupListView.getVerticalFadingEdgeLength();
	}

	/**
	 * Computes the target positions of the size texts when the list is scrolled up.
	 */
	private void updateHeaderSizes() {
		setRectFromView(unitRect, sizeUnitView);
		setRectFromView(headerRectBig, sizeNumberView);
		setRectFromView(titleRect, sizeNumber2View);
		unitPoint.x = sizeUnitView.getLeft();
		unitPoint.y = sizeUnitView.getTop();
		sizeInfoPoint.x = sizeInfoView.getLeft();
		sizeInfoPoint.y = sizeInfoView.getTop();
		// The collapsed header starts 15dp from the left, with 10dp gaps after the number and
		// after the unit.
		int startX = DensityHelper.dip2px(BaseApplication.getContext(), 15.0F);
		int titleMargin = DensityHelper.dip2px(BaseApplication.getContext(), 10.0F);
		int sizeMargin = DensityHelper.dip2px(BaseApplication.getContext(), 10.0F);
		double titleHeight = titleRect.height();
		double infoHeight = sizeInfoView.getHeight();
		// Vertical target for the unit and info texts. Example: a title height of 100 px and an
		// info height of 40 px gives 90 - 40 = 50 px.
		int offsetY = (int) (titleHeight * 0.9 - infoHeight);
		// The unit text shrinks to the info text's height, so its collapsed width is its width
		// times this ratio.
		float textRatio = (float) sizeInfoView.getHeight() / sizeUnitView.getHeight();
		headerStartPoint = new Point(startX, 0);
		float startXf = startX;
		// The unit text lands right after the collapsed number. Example: title width 200, start 45
		// and margin 30 give x = 275.
		headerTitlePoint = new Point((int) (titleRect.width() + startXf) + titleMargin, offsetY);
		headerSizePoint = new Point((int) (startXf + unitRect.width() * textRatio + titleRect.width()) + sizeMargin + titleMargin, offsetY);
	}

	/**
	 * The button stays hidden until updateBrowserButton shows it. A tap starts the browser
	 * activity by class name with the clean page id as entry, and reports the click.
	 */
	private void initBrowserButton() {
		browserButton = (ImageView) findViewById(R.id.header_right_imgv);
		browserButton.setVisibility(View.GONE);
		browserButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClassName(context, "com.mcs.android.browser.BrowserActivity");
				intent.putExtra("entry", getCleanPageEntry());
				intent.putExtra("more_feature", 1);
				intent.putExtra("browser_open_type", 1);
				startActivity(intent);
				PageEvent pageEvent = new PageEvent(getPageEntry(), getCleanPageEntry(), "pb", "2", "1");
				DataReporter.getInstance().report(pageEvent);
			}
		});
	}

	/**
	 * Also starts the "ScanEngine" timer and turns the pinned header off while scanning.
	 */
	private void showScanningView() {
		topLayout.setVisibility(View.VISIBLE);
		listLayout.setVisibility(View.VISIBLE);
		backgroundView.setVisibility(View.VISIBLE);
		junkGroupListView.setShouldDrawHead(false);
		TimingTracker.startTiming("ScanEngine");
		buttonState = BTN_STATE.SCANING;
	}

	private void findViews() {
		sizeNumberView = (TextView) findViewById(R.id.boost_view_number);
		sizeNumber2View = (TextView) findViewById(R.id.boost_view_number2);
		sizeInfoView = (TextView) findViewById(R.id.boost_view_info);
		sizeUnitView = (TextView) findViewById(R.id.boost_view_unit);
		extraInfoView = (AutoTextView) findViewById(R.id.extra_info);
		FrameLayout root = (FrameLayout) findViewById(
				R.id.clean_root_layout);
		mScanView = (ScanViewNew) findViewById(R.id.scan_view);
		mCleanNow = (StateScaleButton) findViewById(
				R.id.clean_now);
		junkGroupListView = (StickyObservableExpandListView) findViewById(
				R.id.sticky_observable_expandable_listView);
		scanProgress = (GradientLinearProgress) findViewById(
				R.id.scan_progress);
		topLayout = (LinearLayout) findViewById(
				R.id.top_layout);
		contentContainer = (RelativeLayout) findViewById(
				R.id.content_container);
		cleanPromptView = (TextView) findViewById(R.id.clean_prompt_tv);
		otherLayout = (LinearLayout) findViewById(
				R.id.other_layout);
		FrameLayout rootLayout = (FrameLayout) findViewById(R.id.root_layout);
		listLayout = (RelativeLayout) findViewById(R.id.list_layout);
		revealLayout = (FrameLayout) findViewById(R.id.reveal_1);
		backgroundView = findViewById(
				R.id.background_view);
	}

	/**
	 * True when auto-clean is on in AppUsageInfo or the page was opened with function entry "100".
	 */
	private boolean isAutoCleanMode() {
		return AppUsageInfo.getInstance().isAutoClean() || fromAutoClean;
	}

	/**
	 * A type -1 group sits at position 0, and updatePinnedHeader shows no pinned header for it.
	 */
	private boolean hasHiddenGroup() {
		List<JunkGroup> list = junkGroups;
		if (list != null) {
			for (JunkGroup parentGroup : list) {
				if (parentGroup.type == -1) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * With no display config or no result page control, or when the check throws, the browser
	 * entry stays hidden.
	 */
	private boolean shouldShowBrowser() {
		CloudControlDisplayBean displayBean = CloudControlCache.getInstance().getDisplayBean();
		if (displayBean != null) {
			ResultPageControl resultPageControl = displayBean.resultPageControl;
			if (resultPageControl != null) {
				try {
					return resultPageControl.isResultShowBrowerEntrance(0);
				} catch (Exception e) {
					e.printStackTrace();
					return false;
				}
			}
		}

		return false;
	}

	/**
	 * @return true when no group other than the system cache is checked
	 */
	private boolean allGroupsSafe() {
		if (null != junkGroups && null != expandAdapter) {
			for (JunkGroup parentGroup : junkGroups) {
				if (parentGroup.type != 4 && (parentGroup.checked || parentGroup.halfChecked)) {
					return false;
				}
			}
			return true;
		}

		return false;
	}

	private void loadAdvert() {
		// Preloads the interstitial for ad space 2, the same space showInterstitialAd checks when
		// the completion page opens.
		AdHelper.INSTANCE.loadInterstitial(this, 2, (AdLoadListener) null);
	}

	private void reportScanPageShown() {
		FBPageEvent event = new FBPageEvent(getPageEntry(), "2025", "", "1");
		DataReporter.getInstance().report(event);
	}

	/**
	 * Reports the scan page time once: pageStartTime becomes -1 afterwards, so a second call
	 * reports nothing.
	 */
	private void reportScanDuration() {
		if (pageStartTime != -1L) {
			long duration = System.currentTimeMillis() - pageStartTime;
			FBPageEvent event = new FBPageEvent(getPageEntry(), "2001", "6", "", String.valueOf(duration));
			DataReporter.getInstance().report(event);
		}
		pageStartTime = -1L;
	}

	private void reportPreScan() {
		// Sends the scan start and end times together with the cache and app scan times stored by
		// MemoryInfoHelper.
		SpacePreScanBuilder.SpacePreScanEvent preScanEvent = SpacePreScanBuilder.createSpacePreScanEvent();
		preScanEvent.setScantime1("" + scanStartTime);
		preScanEvent.setScantime("" + scanEndTime);
		preScanEvent.setScantime3("" + MemoryInfoHelper.getCacheScanTime(BaseApplication.getContext()));
		preScanEvent.setScantime2("" + MemoryInfoHelper.getAppScanTime(BaseApplication.getContext())).sendEvent();
		if (DebugFlag.isDebug()) {
			Logger2.debug(TAG, "PRE SCAN REPORT = " + preScanEvent.toJson());
		}
	}

	/**
	 * Shows the result interstitial if one is ready; the complete page is shown after it is closed.
	 */
	private boolean showInterstitialAd() {
		if (AdHelper.INSTANCE.hasInterstitial(2)) {
			AdHelper.INSTANCE.showInterstitial(2, new AdEventListener() {
				@Override
				public void onAdClosed(int adSpace) {
					uiHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (isFinishing()) {
								// When the activity is finishing, all pending handler work is
								// dropped and nothing is built.
								Handler handler = uiHandler;
								if (handler != null) {
									handler.removeCallbacksAndMessages(null);
								}
								return;
							}
							// The fragment and the stub view are created here only if
							// showCompleteView has not already made them.
							if (completeFragment == null) {
								createCompleteFragment(noResultFlag, false, false);
							}
							if (completeView == null) {
								ViewStub stub = (ViewStub) findViewById(R.id.junk_stub_import);
								if (stub == null) {
									return;
								}
								completeView = (CompleteViewNew) stub.inflate();
							}
							if (completeFragment != null && completeView != null) {
								showCompleteSection(JunkSystemCacheKt.isCheckedSystemCache(JunkActivity.this, junkGroups));
							}
							updateBrowserButton();
						}
					}, 150L);
				}

				@Override
				public void onAdShown(int adSpace) {
				}

				@Override
				public void onAdClicked(int adSpace) {
				}
			});
			return true;
		}
		return false;
	}

	/**
	 * Order matters: the button is hidden, the start times are recorded, the engine's clean
	 * starts, and then the notification times, rate config, clean counters and analytics are
	 * updated. In auto-clean mode it also records the auto-clean size, broadcasts the
	 * try-auto-clean intent and counts the clean once.
	 */
	private void performClean() {
		RecommendHelper.onCleanStart();
		Button cleanButton = mCleanNow;
		if (cleanButton != null) {
			cleanButton.setVisibility(View.INVISIBLE);
		}
		cleanStartTime = System.currentTimeMillis();
		// Read by onCleanEnd to time the system cache event, and reset there to -1.
		sysCacheCleanStartTime = System.currentTimeMillis();
		BoostStateHelper.updateState(1, expandAdapter.getCheckedPackages());
		com.smart.cleaner.setting.history.cache.HistoryManager.getInstance().addCleaned(junkGroups);
		cleanManager.startClean();

		LastCleanTimeReporter.reportLastCleanTime(System.currentTimeMillis());
		NotificationSizeBridge.reportJunkCleanTime(System.currentTimeMillis());
		NotificationRefresher.requestRefresh();

		// Splits the total for the rate config. Example: 500 MB checked with 120 MB of memory
		// records 120 MB as memory and 380 MB as excluded, and the same 380 MB goes to the
		// size-without-memory counter.
		RateConfig.setCleanSize(SizeFormatter.formatShort(checkedSize));
		long memorySize = expandAdapter.getMemorySize();
		RateConfig.setMemorySize(memorySize);
		RateConfig.setExcludeSize(checkedSize - memorySize);
		CleanManager.addCleanSize(BaseApplication.getContext(), checkedSize, true);
		CleanManager.addCleanSizeWithoutMemory(BaseApplication.getContext(), checkedSize - memorySize, true);
		CleanManager.addCleanCount(BaseApplication.getContext(), 1L, true);

		if (isAutoCleanMode()) {
			CleanEvent cleanEvent = new CleanEvent(getFunEntry(), "13", DataReportManager.getInstance().getSessionId(), "", "", "", "");
			DataReporter.getInstance().report(cleanEvent);
		} else {
			CleanEvent cleanEvent = new CleanEvent(getFunEntry(), "12", DataReportManager.getInstance().getSessionId(), "", "", "", "");
			DataReporter.getInstance().report(cleanEvent);
		}
		EarthCleanEventNew.reportStartClean(getPageEntry(), 4, DataReportManager.getInstance().getSessionId(), isAutoCleanMode());

		CleanEventSimple.report("4");

		if (isAutoCleanMode()) {
			AutoCleanPrefs.addAutoCleanSize(checkedSize);
			tryAutoClean();
			// Counts the auto clean once; groupFinishReported blocks a second count from
			// showCompleteView.
			markCleanEnded(false);
		}
	}

	private void runCleanAnimation() {
		// When the clean did not start from a button press during scanning and shouldSkipAnimation
		// holds, the engine is told to finish without animation; the animation below still runs.
		if (!autoCleanFlag && shouldSkipAnimation()) {
			((JunkEngineWrapper) cleanManager).finishWithoutAnimation();
		}

		ExpandableListView listView = junkGroupListView;
		// Without an adapter on the list there is nothing to animate, and the activity finishes.
		if (listView != null && listView.getExpandableListAdapter() != null) {
			int junkGroupCount = junkGroupListView.getExpandableListAdapter().getGroupCount();
			// The checked system cache size, or 0 when that group is unchecked.
			long processSize = calculateSysCacheSize(false);
			reportScanPageShown();
			cleanAnimView = new CleanAnimationProxy(this, revealLayout, processSize, false);
			cleanAnimView.setJunkCheckSize(checkedSize);
			cleanAnimView.show(false, initToolbar().getNavigationIcon());

			// Only on API 23 when MiuiChecker.isMiui() is false: builds the system cache event
			// that onCleanEnd sends. The rom id comes from the cached operations, or else from the
			// manager's current list.
			if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M && !MiuiChecker.isMiui()) {
				resultShown = true;
				systemCacheEvent = new SystemCacheEvent();
				if (hasCleanOperations()) {
					systemCacheEvent.setIsmate(true);
					systemCacheEvent.setRomId(cleanOperations.get(0).getRomId());
				} else {
					List<CleanOperation> operations = AuxiliaryCleanManager.getInstance().getOperations();
					if (operations != null && operations.size() != 0) {
						systemCacheEvent.setIsmate(true);
						systemCacheEvent.setRomId(operations.get(0).getRomId());
					} else {
						systemCacheEvent.setIsmate(false);
					}
				}
				systemCacheEvent.setContent(new RomQueryInfo().toQueryString());
			}

			cleanAnimView.setComplishCallback(new CleanAnimaFlameView.AnimEndCallback() {

				@Override
				public void onCleanAnimaFinish(long release) {
					// Picks the completion state. With cache permission and only the system cache
					// group checked (allGroupsSafe) it uses state 3 with cleanSys; with permission
					// otherwise it uses state 0 with cleanSys; without permission it uses state 0
					// without cleanSys.
					contentContainer.setVisibility(View.INVISIBLE);
					pageEntryType = 6;
					reportCleanDuration();

					ICleanAnimView view = cleanAnimView;
					if (view != null && view.isCacheHasPermission() && allGroupsSafe()) {
						showCompleteView(false, (short) 3, false, true);
					} else {
						ICleanAnimView animView = cleanAnimView;
						if (animView != null && animView.isCacheHasPermission()) {
							if (DebugFlag.isDebug()) {
								Logger2.debug(TAG, "showComplete 5 onCleanAnimaFinish()");
							}
							showCompleteView(false, (short) 0, false, true);
						} else {
							if (DebugFlag.isDebug()) {
								Logger2.debug(TAG, "showComplete 6 onCleanAnimaFinish()");
							}
							showCompleteView(false, (short) 0, false, false);
						}
					}
				}

				@Override
				public void onCleanFinish() {
					if (DebugFlag.isDebug()) {
						Logger2.debug(TAG, "onCleanFinish()");
					}
				}

				@Override
				public void onTimeOut() {
				}
			});
			// The queue is refilled with the children of every group, so the animation shows all
			// kinds of checked junk.
			cleanAnimView.clearJunkChildTypeQueue();
			boolean collapseAll = true;
			for (int i = 0; i < junkGroupCount; i++) {
				JunkGroup junkGroup = (JunkGroup) junkGroupListView.getExpandableListAdapter().getGroup(i);
				cleanAnimView.setJunkChildTypeList(junkGroup.getChildren());
				if (collapseAll && junkGroupListView.isGroupExpanded(i)) {
					collapseAll = false;
				}
			}
			// With every group collapsed the animation gets a count of 6; otherwise it gets the
			// icon views of the child rows now on screen.
			if (collapseAll) {
				cleanAnimView.setViewList(6);
			} else {
				int start = junkGroupListView.getFirstVisiblePosition();
				int end = junkGroupListView.getLastVisiblePosition();

				List<ImageView> iconViews = new ArrayList<>();
				// getChildAt counts from the first visible row, so indexes 0 to end - start cover
				// just the visible rows.
				for (int i = 0; i <= end - start; i++) {
					if (junkGroupListView.getChildAt(i) != null) {
						Object object = junkGroupListView.getChildAt(i).getTag();
						if (object instanceof JunkExpandableAdapter.ChildViewHolder) {
							iconViews.add(((JunkExpandableAdapter.ChildViewHolder) object).getIconView());
						}
					}
				}
				if (iconViews.size() > 0) {
					cleanAnimView.setViewList(iconViews);
				}
			}
			cleanAnimView.startCleanAnimation(1000);
			return;
		}
		finish();
	}

	/**
	 * On low-memory devices the scan view's bubbles are turned off. The engine starts in
	 * auto-clean or normal mode depending on isAutoCleanMode.
	 */
	private void startScanning() {
		if (MemoryUtils.isLowMemory()) {
			mScanView.setShowPop(false);
			if (DebugFlag.isDebug()) {
				Logger2.info(TAG, "<=512M手机，不显示泡泡");
			}
		}
		mScanView.startScan();
		scanStartTime = System.currentTimeMillis();
		if (isAutoCleanMode()) {
			cleanManager.start(EngineStartMode.MODE_AUTO_CLEAN);
		} else {
			cleanManager.start(EngineStartMode.MODE_NORMAL);
		}
		scanStartTime = System.currentTimeMillis();

		FBPageEvent pageEvent = new FBPageEvent(getPageEntry(), "2001", "", "1");
		DataReporter.getInstance().report(pageEvent);
	}

	private void cancelScan() {
		// Runs only once; the flag also makes onCleanEnd ignore a clean that ends after the
		// cancel.
		if (cleanRunning) {
			return;
		}
		cleanRunning = true;
		CleanEngine engine = cleanManager;
		if (engine != null) {
			engine.cancel();
		}
	}

	private void unregisterSysCacheCleanReceiver() {
		Context ctx = context;
		if (ctx != null && mSysCacheCleanReceiver != null) {
			androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ctx).unregisterReceiver(mSysCacheCleanReceiver);
			mSysCacheCleanReceiver = null;
		}
	}

	public boolean shouldResetEntrys() {
		// Returns true unless the configured longestTime is exactly 14999, and onDestroy resets
		// the engine's entries only when it is true.
		return CloudControlCache.getInstance().getCleaningRulesBean().authorization.longestTime != 14999L;
	}

	public String getFunEntry() {
		return reportEntrys.funEntry;
	}

	/**
	 * The groups are built in display order: system cache (type 4), app cache (0), residual (1),
	 * ad junk (2), obsolete apks (3), and memory cache (5) only when it is enabled. The shared
	 * engine gets the report entries before the callback is registered.
	 */
	public void initJunkGroups() {
		junkGroups = new CopyOnWriteArrayList<>();
		List<JunkGroupInit> groupInits = new ArrayList<>();
		groupInits.add(new JunkGroupInit(buildSysCacheTitle(), "System cache", R.drawable.junk_init_sys_cache, 4));
		groupInits.add(new JunkGroupInit(ResourceUtil.getStringOrEmpty(R.string.junk_app_cache), "App cache",
				R.drawable.junk_init_app_cache, 0));
		groupInits.add(new JunkGroupInit(ResourceUtil.getStringOrEmpty(R.string.junk_residual_cache), "App Residual",
				R.drawable.junk_init_unload_residual, 1));
		groupInits.add(new JunkGroupInit(ResourceUtil.getStringOrEmpty(R.string.junk_ad_rubblish), "AD Junk", R.drawable.junk_init_ad, 2));
		groupInits.add(new JunkGroupInit(ResourceUtil.getStringOrEmpty(R.string.junk_useless_apk), "Obsolete apks",
				R.drawable.junk_init_useless_package, 3));

		if (AppUsageInfo.getInstance().isMemoryCacheEnabled()) {
			groupInits.add(new JunkGroupInit(ResourceUtil.getStringOrEmpty(R.string.junk_sys_cache_new), "Memory Cache",
					R.drawable.junk_init_process_cache, 5));
		}

		for (JunkGroupInit junkGroupInit : groupInits) {
			// tempGroup is reused for each new group; the list keeps each instance.
			tempGroup = new JunkGroup();
			tempGroup.iconRes = junkGroupInit.getIconRes();
			tempGroup.title = junkGroupInit.getTitle();
			tempGroup.sizeText = "";
			tempGroup.type = junkGroupInit.getType();
			tempGroup.englishName = junkGroupInit.getEnglishName();
			junkGroups.add(tempGroup);
		}

		junkCallback.groups = junkGroups;
		junkCallback.listener = this;
		junkCallback.tag = TAG;

		cleanManager = JunkEngineWrapper.getInstance();
		cleanManager.setEntrys(reportEntrys);
		cleanManager.registerCallback(junkCallback);
	}

	public void initViewsAndStartScan() {
		mCleanNow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				switch (buttonState) {
					// While scanning, a press before the scan ends only reports, disables further
					// clicks and sets autoCleanFlag. After the scan ends the press is ignored.
					case SCANING:
						if (isScanEnd) {
							return;
						}
						if (PermissionUtil2.INSTANCE.hasUsageStatsPermission(JunkActivity.this)) {
							FBPageEvent pageEvent = new FBPageEvent(getPageEntry(), "2001", "2", "2");
							DataReporter.getInstance().report(pageEvent);
						}
						mCleanNow.setClickable(false);
						autoCleanFlag = true;
						break;
					case CLEAN:
						// With nothing checked, the clean is refused with a toast and the refusal
						// is reported.
						if (checkedCount == 0) {
							Toast.makeText(BaseApplication.getContext(), R.string.junk_choose,
									Toast.LENGTH_SHORT).show();
							FBPageEvent pageEvent = new FBPageEvent(getPageEntry(), getBackPageEntry(), "", "6", "115");
							DataReporter.getInstance().report(pageEvent);
							return;
						}
						FBPageEvent event = new FBPageEvent(getPageEntry(), getBackPageEntry(), "2", "2");
						DataReporter.getInstance().report(event);
						// The pinned header is hidden so it does not float above the clean
						// animation.
						if (groupHeader != null && groupHeader.headerView != null) {
							groupHeader.headerView.setVisibility(View.INVISIBLE);
						}
						cleaningAnimating = true;
						performClean();
						AutoCleanDialogs.markCleanButtonClicked();
						break;
					default:
						break;
				}
			}
		});
		expandAdapter = new JunkExpandableAdapter(this, junkGroups, reportEntrys);
		expandAdapter.setChildCheckListener(this);
		expandAdapter.setGroupCheckListener(this);
		expandAdapter.setJunkOperationListener(this);
		listTopOffset = DensityUtils.dip2px(this, 40.0F);
		scanProgress.setMax(100);
		mScanView.setCallback(this);

		TextPaint p = new TextPaint();
		p.setTextSize(ResourceUtil.getDimensionPixelOffset(R.dimen.junk_clean_value_size_complete));
		Rect rect = new Rect();
		// The number view's minimum size is measured for "0.00" at the completed text size, so it
		// is never smaller than that text.
		p.getTextBounds("0.00", 0, 4, rect);
		sizeNumberView.setMinWidth(rect.width());
		sizeNumberView.setMinHeight(rect.height());
		ResourceUtil.getColor(R.color.junk_percent_value_color);

		// The list, the header holder and the scan wait for topLayout's first layout, when the
		// header views exist and have sizes.
		ScrollUtils.addOnGlobalLayoutListener(topLayout,
				new Runnable() {
					@Override
					public void run() {
						groupHeader = new GroupHeaderHolder();
						initExpandableList();
						uptimeAtStart = SystemClock.uptimeMillis();
						// On API 23 and later with usage stats permission, cache scanning is
						// turned on in both the engine flags and the preferences, once.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionUtil2.INSTANCE.hasUsageStatsPermission(JunkActivity.this) && !PreferenceUtil.isCacheScanEnabled()) {
							JunkEngineFlags.setCacheScanEnabled(true);
							PreferenceUtil.setCacheScanEnabled(true);
						}
						DataReportManager.getInstance().startReport();
						startScanning();
					}
				});
		bindProgressListener();
	}

	/**
	 * A null result is not cached, so the manager is asked again on each call until it returns a
	 * list.
	 */
	boolean hasCleanOperations() {
		if (cleanOperations == null) {
			cleanOperations = AuxiliaryCleanManager.getInstance().getOperationsUnlessLimited();
		}
		return cleanOperations != null;
	}

	/**
	 * Skips the animation when no more than 100 bytes are left unchecked (1000 total with 950
	 * checked leaves 50, so it is true). Otherwise it is true only when every non-memory group is
	 * fully checked and the memory group, if present, is at least half checked.
	 */
	public boolean shouldSkipAnimation() {
		if (totalJunkSize - checkedSize <= 100L) {
			return true;
		}
		boolean hasMemoryGroup = false;
		boolean memoryChecked = false;
		for (int i = 0; i < junkGroups.size(); i++) {
			JunkGroup group = junkGroups.get(i);
			if (group.type != 5) {
				if (!group.checked) {
					return false;
				}
			} else {
				memoryChecked = group.halfChecked || group.checked;
				hasMemoryGroup = true;
			}
		}
		return !hasMemoryGroup || memoryChecked;
	}

	/**
	 * Sends the clean duration once; cleanStartTime becomes -1 afterwards.
	 */
	public void reportCleanDuration() {
		if (cleanStartTime != -1L) {
			FBPageEvent event = new FBPageEvent(getPageEntry(), "2025",
					"5", "", String.valueOf(System.currentTimeMillis() - cleanStartTime));
			DataReporter.getInstance().report(event);
		}
		cleanStartTime = -1L;
	}

	/**
	 * The first uncheck of the page shows a long toast and reports it; later unchecks do nothing
	 * here.
	 */
	public void showUncheckToastOnce() {
		if (showUncheckToast) {
			showUncheckToast = false;
			Toast.makeText(BaseApplication.getContext(), ResourceUtil.getStringOrEmpty(R.string.junk_uncheck_toast), Toast.LENGTH_LONG).show();
			FBPageEvent event = new FBPageEvent(getPageEntry(), getBackPageEntry(), "", "6", "113");
			DataReporter.getInstance().report(event);
		}
	}

	/**
	 * Shows or hides the browser entry from the cloud config, and reports its first display once
	 * per instance.
	 */
	public void updateBrowserButton() {
		if (shouldShowBrowser()) {
			browserButton.setImageResource(R.drawable.base_broswer);
			browserButton.setVisibility(View.VISIBLE);
			if (!browserEntryReported) {
				browserEntryReported = true;
				PageEvent pageEvent = new PageEvent(getPageEntry(), getCleanPageEntry(), "pb", "2", "0");
				DataReporter.getInstance().report(pageEvent);
			}
		} else {
			browserButton.setVisibility(View.GONE);
		}
	}

	@Override
	public int computeExtraHeadOffsetsY() {
		return extraHeadOffset;
	}

	@Override
	public int getHeaderHeight() {
		return groupHeader != null && groupHeader.headerView != null ? groupHeader.headerView.getHeight() : 0;
	}

	@Override
	public void hideHeaderView() {
		// Reset so the next updatePinnedHeader binds the header again even for the same position.
		pinnedHeaderPosition = -1;
		if (groupHeader != null && groupHeader.headerView != null) {
			groupHeader.headerView.setVisibility(View.INVISIBLE);
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Logger2.verbose("devlog", "onActivityResult");
		// Handles only the result of JunkPermissionRequestActivity. sysCacheSize is the size of
		// the first checked system cache group, or 0.
		if (resultCode == JunkPermissionRequestActivity.Companion.getResultCode()) {
			long sysCacheSize = 0L;

			for (JunkGroup group : junkGroups) {
				if (group.type == 4 && group.checked) {
					sysCacheSize = group.size;
					break;
				}
			}

			if (data != null && data.getBooleanExtra(JunkPermissionRequestActivity.Companion.getExtraKey(), false)) {
				// On Android O and later the system cache list is fetched asynchronously. A
				// non-empty list starts the accessibility clean; an empty list shows the
				// completion page directly.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					final long shouldRemovedSize = sysCacheSize;
					JunkSystemCacheKt.getSysCache(this, new Function1<ArrayList<TaskCacheInfo>, Unit>() {
						@Override
						public Unit invoke(ArrayList<TaskCacheInfo> taskCacheInfos) {
							if (taskCacheInfos.size() > 0) {
								McsAccessibilityService.startSystemCacheClean(JunkActivity.this, taskCacheInfos);
								if (shouldRemovedSize == 0L) {
									accessTaskPending = true;
								}
							} else {
								if (completeView == null) {
									showCompleteView(false, (short) 0, false, true);
								} else if (completeFragment != null) {
									showCompleteSection(false);
								}
							}
							return null;
						}
					});
				} else {
					// Before O the packages come from the groups, and the accessibility clean
					// starts only when some system cache size was checked.
					if (sysCacheSize > 0L) {
						ArrayList<TaskCacheInfo> infos = new ArrayList<>();
						infos.addAll(JunkSystemCacheKt.getSystemCachePkg(this, junkGroups, false));
						McsAccessibilityService.startSystemCacheClean(this, infos);
					} else {
						if (null == completeView) {
							showCompleteView(false, (short) 0, false, false);
						} else {
							if (completeFragment != null) {
								showCompleteSection(false);
							}
						}
					}
				}
			} else {
				// Permission was denied, so the system cache does not count as cleaned. Example:
				// 400 MB checked with 150 MB of system cache shows 250 MB; it is subtracted only
				// when checkedSize is larger.
				if (checkedSize > sysCacheSize) {
					checkedSize = checkedSize - sysCacheSize;
				}
				if (completeView == null) {
					showCompleteView(false, (short) 0, false, false);
				} else {
					if (completeFragment != null) {
						showCompleteSection(false);
						completeView.updateCleanedText(checkedSize);
					}
				}
			}
		}
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Runs when the scan animation ends. The list is disabled during the header transition,
		// all groups are expanded in the adapter data and then in the view, and the list scrolls
		// to the top before the transition is posted.
		junkGroupListView.setEnabled(false);

		if (expandAdapter != null) {
			expandAdapter.expandAll();// 展开组(数据层面)
			refreshGroupList();// UI层面真正展开
		}

		junkGroupListView.smoothScrollToPosition(0);

		uiHandler.post(transitionRunnable);
	}

	@Override
	public boolean onBackClick() {
		// While the clean animation is attached to the window, back is consumed and nothing
		// happens.
		ICleanAnimView view = cleanAnimView;
		if (view != null && view.isAddToWindow()) {
			return true;
		}
		exitPage(true);
		return super.onBackClick();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Passing null makes the base class restore no saved view or fragment state;
		// savedInstanceState is still read below for the report entries.
		super.onCreate(null);

		fromAutoClean = "100".equals(reportEntrys.funEntry);
		// 当前activity可能是被系统重新创建
		if (TextUtils.isEmpty(reportEntrys.pageEntry) && null != savedInstanceState && savedInstanceState.containsKey("reportPageEntry")) {
			try {
				restoreReportEntrys(savedInstanceState);
				EntrysRegistry.putEntrys(getClass().getName(), reportEntrys);
			} catch (Throwable tr) {
				reportEntrys = new Entrys("", "", "");
			}
		}
		setContentView(R.layout.junk_activity_junk);
		findViews();

		getActionBarCompat().setDisplayHomeAsUpEnabled(true);
		getActionBarCompat().setDisplayShowTitleEnabled(true);
		getActionBarCompat().setBackgroundDrawable(new ColorDrawable(0));

		// The clean button stays hidden until onTransitionEnd shows it.
		mCleanNow.setVisibility(View.GONE);
		scanningTitle = ResourceUtil.getStringOrEmpty(R.string.junk_tag_junk_scanning_title);
		// Must come before initViewsAndStartScan, which builds the adapter from junkGroups, and before
		// the scan starts, because the engine callback is registered here.
		initJunkGroups();
		initBrowserButton();
		// Permission helper for external storage reads, shown over contentContainer and allowed to
		// request.
		permissionHelper = new ViewPermissionRequest(this, contentContainer, "android.permission.READ_EXTERNAL_STORAGE");
		permissionHelper.setAllowRequest(true);

		initViewsAndStartScan();

		if (DebugFlag.isDebug()) {
			Logger2.info(TAG, "onCreate");
		}
		setActionBarTitleRes(R.string.junk_title_activity_junk);

		pageStartTime = System.currentTimeMillis();
		RecommendManager.getInstance().fetchIfOnline(2);

		AdHelper.INSTANCE.loadNativeAd(this, 1, (AdLoadCallback) null);
		AuxiliaryCleanManager.getInstance().refresh();

		loadAdvert();
		accessTaskPending = false;

		JunkActivityNewUIKt.initNewUI(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (cleanManager != null) {
			// cancelScan also sets cleanRunning, so a clean end that arrives late is ignored.
			cancelScan();
			cleanManager.onDestroy();
			cleanManager.unregisterCallback(junkCallback);

			if (shouldResetEntrys()) {
				((JunkEngineWrapper) cleanManager).resetEntrys();
			}
		}

		// The transition listener and the list target are removed so the pending transition cannot
		// call back into this destroyed activity.
		androidx.transition.TransitionSet set = transitionSet;
		if (set != null) {
			set.removeListener(this);
			transitionSet.removeListener(this);
			transitionSet.removeTarget(junkGroupListView);
		}
		RelativeLayout container = contentContainer;
		if (container != null) {
			// Ends any running transition on the container so onTransitionEnd does not fire
			// afterwards.
			androidx.transition.TransitionManager.endTransitions(container);
		}
		uiHandler.removeCallbacks(transitionRunnable);
		junkGroupListView.setOnHeaderUpdateListener(null);
		junkGroupListView.setScrollViewCallbacks(null);
		if (expandAdapter != null) {
			expandAdapter.setChildCheckListener(null);
			expandAdapter.setJunkOperationListener(null);
			expandAdapter.setGroupCheckListener(null);
		}
		if (cleanAnimView != null) {
			cleanAnimView.setComplishCallback(null);
		}
		if (uiHandler != null) {
			uiHandler.removeCallbacksAndMessages(null);
		}
		if (mScanView != null) {
			mScanView.setCallback(null);
		}

		// Clears the shared system cache state so it does not carry over to the next page.
		SystemCacheManager.clear();
		// 停止数据上报
		DataReportManager.getInstance().stopReport();

		cleanManager.unregisterCallback(junkCallback);

		unregisterSysCacheCleanReceiver();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Handles the return from the accessibility clean. Example: with accessTaskPending, 200 MB
		// checked and accessSize 50 MB gives 250 MB; without it, 150 MB. If checkedSize is not
		// larger than accessSize it is left unchanged.
		if (intent != null && intent.getBooleanExtra("accessTask", false)) {
			long accessSize = intent.getLongExtra("accessSize", 0L);
			if (accessSize > 0L) {
				if (accessTaskPending) {
					checkedSize += accessSize;
				} else if (checkedSize > accessSize) {
					checkedSize -= accessSize;
				}
			}
			if (null == completeView) {
				showCompleteView(false, (short) 0, false, true);
			} else {
				if (completeFragment != null) {
					showCompleteSection(false);
					completeView.updateCleanedText(checkedSize);
				}
			}

			// The clean window is dismissed one second later, after the completion page is shown.
			uiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					CleanWindowManager.getInstance(getApplicationContext()).dismiss();
				}
			}, 1000L);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// SystemCacheManager.startUptime is recorded only the first time it is still 0.
		if (0L == SystemCacheManager.startUptime) {
			SystemCacheManager.startUptime = SystemClock.uptimeMillis();
		}
		// Once the list is shown, the spacer is resized after layout, because topLayout's height
		// may have changed while paused.
		if (listShown) {
			View view = headerSpacerView;
			if (view != null) {
				view.post(new Runnable() {
					@Override
					public void run() {
						resizeHeaderSpacer(topLayout.getHeight());
					}
				});
			}
		}
		if (awaitingAccessibility) {
			refreshSystemCache();
		}
		// 用户在系统设置里停止了该进程后，从列表中移除
		ProcessModel model = pendingProcessModel;
		// The pending process is removed when the user stopped it in system settings or it no
		// longer runs.
		if (model != null && (PackageUtils.getAppState(context, model.getPackageName()) == PackageUtils.STATE_STOPPED
				|| !PackageUtils.isAppRunning(context, pendingProcessModel.getPackageName()))) {
			if (expandAdapter != null) {
				expandAdapter.removeProcessChild(pendingProcessModelPosition, pendingProcessChild);
			}
			pendingProcessModel = null;
			pendingProcessChild = null;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
		if (DebugFlag.isDebug()) {
			Logger2.debug(TAG, "scrollY" + scrollY + "firstScroll" + firstScroll + "dragging" + dragging);
			Logger2.debug(TAG, "isScanEnd = " + isScanEnd + ", isCleaningAnimate = " + cleaningAnimating + ", isCleanLayoutResize = " + cleanLayoutResizing
					+ ", mHasHeaderView" + headerSpacerShown);
		}

		// The header texts move only after the scan, and never during the clean animation or the
		// layout resize.
		if (!isScanEnd || cleaningAnimating || cleanLayoutResizing) {
			return;
		}

		int curtop = -Math.min(scrollY,
				topLayout.getHeight());
		extraHeadOffset = topLayout.getHeight()
				+ curtop;

		int margin = Math
				.min(scrollY / 4, listTopOffset - fadingEdgeLength);

		if (headerSpacerShown) {
			if (firstScrollSkip) {
				firstScrollSkip = false;
				return;
			}

			float h = headerSpacerView.getHeight();

			// Collapse progress from 0 to 1. Example: a 400 px spacer scrolled by 100 px gives
			// 0.25, and at 400 px or more it stays 1.
			float ratio = clamp(scrollY / h, 0, 1);

			//sizeNumberView位置
			Point sizeMoveTo = new Point((int) ((headerStartPoint.x - sizeNumberView.getLeft()) * ratio), (int) ((headerStartPoint.y - sizeNumberView.getTop()) * ratio));

			// Scales the big number toward the title size. Example: a title width of 100 and a big
			// width of 200 at ratio 0.25 gives (0.5 - 1) * 0.25 + 1 = 0.875.
			float scaleX = (titleRect.width() / headerRectBig.width() - 1.0F) * ratio + 1.0F;
			float scaleY = (titleRect.height() / headerRectBig.height() - 1.0F) * ratio + 1.0F;

			//Title位置
			int titleStartX = headerTitlePoint.x;
			int titleStartY = headerTitlePoint.y;
			Point titleMoveTo = new Point((int) ((titleStartX - unitPoint.x) * ratio), (int) ((titleStartY - unitPoint.y) * ratio));

			//size位置
			int sizeStartX = headerSizePoint.x;
			int sizeStartY = headerSizePoint.y;
			Point sizeInfoTo = new Point((int) ((sizeStartX - sizeInfoPoint.x) * ratio), (int) ((sizeStartY - sizeInfoPoint.y) * ratio));

			sizeNumberView.setTranslationX(sizeMoveTo.x);
			sizeNumberView.setTranslationY(sizeMoveTo.y);
			// The pivot is the top-left corner, so scaling keeps that corner on the translated
			// point.
			sizeNumberView.setPivotX(0);
			sizeNumberView.setPivotY(0);
			sizeNumberView.setScaleX(scaleX);
			sizeNumberView.setScaleY(scaleY);

			sizeUnitView.setTranslationX(titleMoveTo.x);
			sizeUnitView.setTranslationY(titleMoveTo.y);
			sizeUnitView.setPivotX(0);
			sizeUnitView.setPivotY(0);
			// The unit text shrinks linearly from full size to infoHeight / unitHeight at ratio 1.
			float sizeTextRatio = 1f - (1f - ((float) sizeInfoView.getHeight()) / unitRect.height()) * ratio;
			sizeUnitView.setScaleX(sizeTextRatio);
			sizeUnitView.setScaleY(sizeTextRatio);

			sizeInfoView.setTranslationX(sizeInfoTo.x);
			sizeInfoView.setTranslationY(sizeInfoTo.y);

			// The extra text stays opaque up to ratio 0.24 and is fully faded at 0.32, since 4 -
			// 12.5 * ratio crosses 1 and 0 there.
			float eAlpha = clamp(4f - ratio * 2.5f * 5f, 0f, 1f);

			extraInfoView.setAlpha(eAlpha);

			if (DebugFlag.isDebug()) {
				Logger2.debug(TAG, eAlpha + " eAlpha");
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityEventBus.getInstance().register(homeListener);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityEventBus.getInstance().unregister(homeListener);
	}

	@Override
	public void onTopTrans(int transY) {
		if (groupHeader != null && groupHeader.headerView != null) {
			groupHeader.headerView.setTranslationY(transY);
		}
		// The first header scroll after the list is shown is reported once.
		if (scrollTrackFlag && !headerReported) {
			FBPageEvent pageEvent = new FBPageEvent(getPageEntry(), getBackPageEntry(), "3", "2");
			DataReporter.getInstance().report(pageEvent);
			headerReported = true;
		}
	}

	@Override
	public void updatePinnedHeader(int pagePosition, boolean dataChanged) {
		// A type -1 group sits at position 0 and gets no pinned header.
		int hidden = hasHiddenGroup() ? 1 : 0;
		if (!isScanEnd || pagePosition < hidden) {
			if (groupHeader != null && groupHeader.headerView != null) {
				groupHeader.headerView.setVisibility(View.INVISIBLE);
			}
			return;
		}

		// The header is bound again only when the pinned group changes or its data changed;
		// otherwise it is just made visible.
		if (pinnedHeaderPosition != pagePosition || dataChanged) {
			if (DebugFlag.isDebug()) {
				Logger2.debug(TAG, "updatePinnedHeader:" + pagePosition + ",dataChanged:" + dataChanged);
			}
			pinnedHeaderPosition = pagePosition;
			updateHeader(headerSpacerView, pagePosition);
		} else {
			if (groupHeader != null && groupHeader.headerView != null) {
				groupHeader.headerView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Callers must have created completeFragment and completeView first. It also starts the
	 * delayed auto-clean success dialog.
	 */
	private void showCompleteSection(boolean hasSystemCache) {
		completeFragment.setSourceType(1);
		completeView.showComplete(getSupportFragmentManager(), completeFragment);
		scheduleFinish(3500);
	}

	/**
	 * Runs once; the auto-clean count goes up only for a real result in auto-clean mode.
	 */
	private void markCleanEnded(boolean noResult) {
		if (groupFinishReported) {
			return;
		}
		groupFinishReported = true;
		if (!noResult && isAutoCleanMode()) {
			AutoCleanPrefs.incrementAutoCleanCount();
		}
	}

	/**
	 * Cancels the scan, reports the exit with the id of the current stage (and the page time while
	 * scanning), stores the previous entry and finishes. It always returns true.
	 */
	private boolean exitPage(boolean hitBack) {
		cancelScan();
		String btnId = hitBack ? "10002" : "10001";
		int entryType = pageEntryType;
		if (entryType == 2) {
			FBPageEvent event = new FBPageEvent(getPageEntry(), "2001", btnId, "2");
			if (pageStartTime > 0L) {
				event.mContent1 = String.valueOf(System.currentTimeMillis() - pageStartTime);
			}
			DataReporter.getInstance().report(event);
			setPreEntry("2001");
		} else if (entryType == 3) {
			FBPageEvent.reportBack(getPageEntry(), getBackPageEntry(), !hitBack);
			setPreEntry("2003");
		} else if (entryType == 6) {
			FBPageEvent.reportBack(getPageEntry(), getCleanPageEntry(), !hitBack);
			setPreEntry(getCleanPageEntry());
		} else if (entryType == 5) {
			FBPageEvent.reportBack(getPageEntry(), "2025", !hitBack);
			setPreEntry("2025");
		}
		finish();
		return true;
	}

	/**
	 * The receiver finishes this activity when the system cache clean broadcast arrives after the
	 * completion page is shown; it is registered only when the scan info asks for the system cache
	 * card.
	 */
	private void registerSysCacheReceiver(boolean needShowSysCache) {
		if (context != null && needShowSysCache) {
			mSysCacheCleanReceiver = new JunkSysCacheCleanReceiver();
			IntentFilter filter = new IntentFilter("junk.intent.action.JUNK_SYSCACHE_CLEAN_FINISH");
			androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BaseApplication.getContext()).registerReceiver(mSysCacheCleanReceiver, filter);
		}
	}

	/**
	 * Example: a 700 px top layout with a 60 px margin gives a 640 px spacer plus a 60 px top
	 * margin, so the groups start at 700 px.
	 */
	private void resizeHeaderSpacer(int topHeight) {
		int spacerHeight = headerSpacerHeight = topHeight - ResourceUtil.getDimensionPixelOffset(R.dimen.junk_activity_listview_margin_top);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) listLayout.getLayoutParams();
		layoutParams.topMargin = ResourceUtil.getDimensionPixelOffset(R.dimen.junk_activity_listview_margin_top);
		listLayout.setLayoutParams(layoutParams);
		View view = headerSpacerView;
		if (view != null) {
			view.getLayoutParams().height = spacerHeight;
			headerSpacerView.requestLayout();
			headerSpacerShown = true;
		}
	}

	/**
	 * Shows the auto-clean toast once, when the scan passes 50% in auto-clean mode.
	 */
	private void showAutoCleanToast(int progress) {
		if (!autoCleanToastShown && isAutoCleanMode() && progress > 50) {
			Toast.makeText(BaseApplication.getContext(), ResourceUtil.getStringOrEmpty(R.string.junk_auto_clean_toast), Toast.LENGTH_SHORT).show();
			autoCleanToastShown = true;
		}
	}

	/**
	 * Runs once. Only for pages opened from auto clean: it sends the try-auto-clean broadcast and
	 * shows the success dialog after the delay, if the activity is still alive.
	 */
	private void scheduleFinish(int delay) {
		if (finishTimerStarted) {
			return;
		}
		finishTimerStarted = true;
		if (!isFinishing() && fromAutoClean) {
			tryAutoClean();
			uiHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (isFinishing()) {
						return;
					}
					if (fromAutoClean) {
						AutoCleanDialogs.showSuccessDialog(JunkActivity.this);
					}
				}
			}, delay);
		}
	}

	/**
	 * Disabled at zero. It is enabled again only when the count goes from 0 or less to at least 1;
	 * onTransitionEnd passes -1 to force the disabled state.
	 */
	private void updateCleanButton(int oldCount) {
		if (checkedCount == 0) {
			mCleanNow.setEnabled(false);
		} else if (oldCount <= 0 && checkedCount >= 1) {
			mCleanNow.setEnabled(true);
		}
	}

	@Override
	protected boolean handleHomeBack() {
		ICleanAnimView view = cleanAnimView;
		if (view != null && view.isAddToWindow()) {
			return true;
		}
		return exitPage(false);
	}

	/**
	 * Sends the page time with the id of the current stage; in stage 6 nothing is sent.
	 */
	@Override
	protected void onStopExtra() {
		super.onStopExtra();
		int entryType = pageEntryType;
		String pageId;
		if (entryType == 2) {
			pageId = "2001";
		} else {
			if (entryType == 6) {
				getCleanPageEntry();
				return;
			}
			pageId = autoCleanFlag ? "2002" : "2003";
		}
		PageTimeEvent event = new PageTimeEvent(getPageEntry(), pageId, String.valueOf(getElapsedTime()));
		DataReporter.getInstance().report(event);
	}

	@Override
	public void onNeedNotClean() {
		if (DebugFlag.isDebug()) {
			Logger2.info(TAG, "\u5783\u573e\u6570\u503c\u5f88\u5c0f\uff0c\u4e0d\u9700\u8981\u6e05\u7406");
		}
		if (isFinishing()) {
			cleanManager.unregisterCallback(junkCallback);
			return;
		}
		reportScanDuration();
		try {
			if (DebugFlag.isDebug()) {
				Logger2.debug(TAG, "showComplete 2 onNeedNotClean()");
			}
			showCompleteView(true, (short) 4, false, false);
		} catch (Exception e) {
		}
	}

	/**
	 * Recomputes the size from the check states, since setJunkSize(size, false) ignores the
	 * argument when groups exist.
	 */
	public void setJunkSize(long size) {
		setJunkSize(size, false);
	}

	@Override
	public void onScanProgress(int percent) {
		// Each engine callback checks this first: once finishing, the callback is unregistered and
		// the event dropped.
		if (isFinishing()) {
			cleanManager.unregisterCallback(junkCallback);
			return;
		}
		scanProgress.setPercent(percent);
	}

	@Override
	public void onSubmitItems(List<JunkModel> list) {
		// Passes the items handed over by the scan result straight to the engine to clean.
		cleanManager.cleanJunk(list);
	}

	/**
	 * Runs once per clean, since cleanStarted is cleared in onCleanEnd. The button and scrolling
	 * are disabled and the dividers and fading edge removed for the animation, which runs only
	 * when hidden is false.
	 */
	@Override
	public void onCleanStart() {
		if (isFinishing()) {
			cleanManager.unregisterCallback(junkCallback);
			return;
		}
		if (cleanStarted) {
			return;
		}
		cleanStarted = true;
		TimingTracker.startTiming("cleanStart");
		CleanStatistics.onCleanStart();
		mCleanNow.setClickable(false);
		mCleanNow.setEnabled(false);
		junkGroupListView.setDisableScroll(true);
		junkGroupListView.setDivider(null);
		junkGroupListView.setChildDivider(null);
		junkGroupListView.setVerticalFadingEdgeEnabled(false);
		if (!hidden) {
			runCleanAnimation();
		}
		pageEntryType = 5;
	}

	@Override
	public void onInCacheTime() {
		if (isFinishing()) {
			cleanManager.unregisterCallback(junkCallback);
			return;
		}
		if (DebugFlag.isDebug()) {
			Logger2.debug(TAG, "showComplete 1 onInCacheTime()");
		}
		JunkActivityNewUIKt.onNewUIScanEnd(this);
		showInCacheResult();
	}

	public void setPreEntry(String preEntry) {
		Entrys entrys = reportEntrys;
		if (entrys != null) {
			entrys.preEntry = preEntry;
		}
	}

	/**
	 * Carries the checked system cache size and the result state to the recommendation filter and
	 * the completion view; the system cache card is always turned off here.
	 */
	private JunkScanInfoBean buildScanInfoBean(short cleanResultState) {
		JunkScanInfoBean bean = new JunkScanInfoBean();
		long sysCacheSize = calculateSysCacheSize(false);
		bean.setmSysCache(sysCacheSize);
		bean.setCleanResultState(cleanResultState);
		if (cleanResultState == 0) {
			CloudControlCache.getInstance().getCleaningRulesBean().authorization.sizeThresholdToByte();
			int compare = sysCacheSize < 10485760L ? -1 : sysCacheSize == 10485760L ? 0 : 1;
		}
		bean.setNeedShowSysCacheCard(false);
		return bean;
	}

	/**
	 * @param includeUnchecked true to also count the system cache group when it is not checked
	 */
	private long calculateSysCacheSize(boolean includeUnchecked) {
		List<JunkGroup> list = junkGroups;
		long size = 0L;
		if (list != null && expandAdapter != null) {
			for (JunkGroup group : list) {
				if (group.type == 4 && (includeUnchecked || group.checked)) {
					size = group.size;
				}
			}
		}
		return size;
	}

	/**
	 * Values from the engine are shown as given; other calls recompute from the groups. A
	 * one-character unit gets a leading space, so "B" becomes " B". A negative size changes only
	 * the button text.
	 */
	public void setJunkSize(long size, boolean fromEngine) {
		if (junkGroups != null && !fromEngine) {
			size = calculateCheckedSize();
		}
		if (size >= 0L) {
			SizeFormatter.splitSize(size, sizeTextParts);
			if (DebugFlag.isDebug()) {
				Logger2.debug("CleanManagerImpl", "size = " + sizeTextParts[0] + sizeTextParts[1]);
			}
			String unit = sizeTextParts[1];
			if (unit.toCharArray().length < 2) {
				unit = " " + unit;
			}
			sizeUnitView.setText(unit);
			sizeNumberView.setText(sizeTextParts[0]);
			JunkActivityNewUIKt.updateNewUiSize(this, sizeTextParts[0], unit);
			reportHelper.getGradientColor(size, true, "1");
			mCleanNow.setText(getString(R.string.junk_clean_clean_now));
		} else {
			mCleanNow.setText(getString(R.string.junk_clean_clean_now));
			if (DebugFlag.isDebug()) {
				Logger2.info(TAG,
						"\u9519\u8bef\u7684\u5783\u573e\u503c\uff0c setJunkSize \u5783\u573e\u7684size\u5c0f\u4e8e\u96f6,%d",
						size);
			}
		}
	}

	@Override
	public void onTransitionEnd(androidx.transition.Transition transition) {
		// Stage 3 starts here, and its page time starts from now.
		pageEntryType = 3;
		resetStartTime();
		if (totalJunkSize > 0L && !junkGroups.isEmpty()) {
			((RelativeLayout.LayoutParams) listLayout.getLayoutParams()).addRule(RelativeLayout.BELOW, 0);
			resizeHeaderSpacer(topLayout.getHeight());
			junkGroupListView.setShouldDrawHead(true);
			if (groupHeader != null && groupHeader.headerView != null) {
				groupHeader.headerView.setVisibility(View.VISIBLE);
			}
			buttonState = BTN_STATE.CLEAN;
			junkGroupListView.setEnabled(true);
			mCleanNow.setVisibility(View.VISIBLE);
			mCleanNow.setClickable(true);
			checkedCount = countCheckedChildren();
			// With nothing checked, -1 makes updateCleanButton disable the button.
			if (checkedCount == 0) {
				updateCleanButton(-1);
			}
			listShown = true;
			cleanLayoutResizing = false;
			extraInfoView = (AutoTextView) findViewById(R.id.extra_info);
			extraInfoView.setVisibility(View.VISIBLE);
			// The tip is shown only once, since the cached flag is cleared; after 3 s the text
			// switches to the total junk size.
			if (CloudControlCache.getInstance().isShowJunkTip()) {
				CloudControlCache.getInstance().setShowJunkTip(false);
				extraInfoView.setText(ResourceUtil.getStringOrEmpty(R.string.junk_not_include_important_data));
				uiHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						extraInfoView.next();
						extraInfoView.setText(ResourceUtil.getStringOrEmpty(R.string.junk_total_junk) + SizeFormatter.format(totalJunkSize));
					}
				}, 3000L);
			} else {
				extraInfoView.setText(ResourceUtil.getStringOrEmpty(R.string.junk_total_junk) + SizeFormatter.format(totalJunkSize));
			}
			scrollTrackFlag = true;
			autoCleanIfNeeded();
		} else {
			// No junk was found: the completion page opens as a no-result page in state 4.
			if (autoCleanFlag) {
				((JunkEngineWrapper) cleanManager).finishWithoutAnimation();
			}
			if (DebugFlag.isDebug()) {
				Logger2.debug(TAG, "showComplete 8 onTransitionEnd()");
			}
			showCompleteView(true, (short) 4, false, false);
		}
		FBPageEvent event = new FBPageEvent(getPageEntry(), "2003", "", "1");
		DataReporter.getInstance().report(event);
	}

	@Override
	public void onScanPath(String path) {
		if (isFinishing()) {
			cleanManager.unregisterCallback(junkCallback);
			return;
		}
		// Shows the path being scanned after the scanning title.
		cleanPromptView.setText(scanningTitle + path);
	}

	@Override
	public void onScanEnd(boolean success, List<JunkModel> list, long defaultCheckedSize, long scannedTotalSize, long extraSize, long extraTime) {
		if (isFinishing()) {
			cleanManager.unregisterCallback(junkCallback);
			return;
		}
		scanEndTime = System.currentTimeMillis();
		// The views are shown before the isScanEnd check, so a repeated end call only re-shows
		// them.
		listLayout.setVisibility(View.VISIBLE);
		topLayout.setVisibility(View.VISIBLE);
		backgroundView.setVisibility(View.VISIBLE);
		if (DebugFlag.isDebug()) {
			Logger2.debug(TAG, " is scan end called");
		}
		if (isScanEnd) {
			return;
		}
		PageTimeEvent event = new PageTimeEvent(getPageEntry(), "2001", String.valueOf(getElapsedTime()));
		DataReporter.getInstance().report(event);
		this.scannedTotalSize = scannedTotalSize;
		this.defaultCheckedSize = defaultCheckedSize;
		isScanEnd = true;
		totalJunkSize = scannedTotalSize;
		if (expandAdapter != null) {
			expandAdapter.onScanFinished();
		}
		scanProgress.setPercent(100);
		reportScanDuration();
		// CleanThread gets the result list and the default checked size.
		new CleanThread(this, list, defaultCheckedSize).start();
		JunkActivityNewUIKt.onNewUIScanEnd(this);
		CleanEventSimple.report("3");
	}

	/**
	 * Binds the pinned header to a group. A half-checked group shows the half image in place of
	 * the checkbox, and a group without children hides all controls.
	 */
	private void updateHeader(View pHeaderSpacer, int groupPosition) {
		if (pHeaderSpacer == null || groupHeader == null || groupHeader.groupNameView == null
				|| groupHeader.groupSizeView == null || groupHeader.expandArrowView == null
				|| groupHeader.groupCheckBox == null || groupHeader.halfCheckedView == null) {
			return;
		}
		JunkGroup cacheGroup = (JunkGroup) expandAdapter.getGroup(groupPosition);
		groupHeader.groupNameView.setText(cacheGroup.title);
		groupHeader.groupSizeView.setText(cacheGroup.sizeText);
		if (cacheGroup.hasChild()) {
			if (junkGroupListView.isGroupExpanded(groupPosition)) {
				groupHeader.expandArrowView.setImageDrawable(ResourceUtil.getDrawable(R.drawable.junk_expand_group));
			} else {
				groupHeader.expandArrowView.setImageDrawable(ResourceUtil.getDrawable(R.drawable.junk_arrow_down));
			}
			groupHeader.expandArrowView.setVisibility(View.VISIBLE);
			groupHeader.groupCheckBox.setVisibility(View.VISIBLE);
			groupHeader.groupCheckBox.setChecked(cacheGroup.checked);
			if (cacheGroup.halfChecked) {
				groupHeader.halfCheckedView.setVisibility(View.VISIBLE);
				groupHeader.groupCheckBox.setVisibility(View.GONE);
				groupHeader.halfCheckedView.setOnClickListener(headerCheckListener);
			} else {
				groupHeader.halfCheckedView.setVisibility(View.GONE);
				groupHeader.groupCheckBox.setVisibility(View.VISIBLE);
				groupHeader.groupCheckBox.setChecked(cacheGroup.checked);
			}
		} else {
			groupHeader.groupCheckBox.setVisibility(View.INVISIBLE);
			groupHeader.expandArrowView.setVisibility(View.GONE);
			groupHeader.halfCheckedView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onJunkSizeChanged(long size) {
		if (isFinishing()) {
			cleanManager.unregisterCallback(junkCallback);
			return;
		}
		// The engine's total replaces the running checkedSize.
		this.checkedSize = size;
		setJunkSize(size, true);
	}

	@Override
	public void onScanStart() {
		showScanningView();
	}

	/**
	 * A clean that ends after cancelScan is ignored. The animation is told the clean ended only
	 * when it has no cache permission.
	 */
	@Override
	public void onCleanEnd(long cleanedSize, String cleanDetail) {
		if (isFinishing()) {
			this.cleanManager.unregisterCallback(junkCallback);
			return;
		}
		if (cleanRunning) {
			return;
		}
		ICleanAnimView view = cleanAnimView;
		if (view != null && !view.isCacheHasPermission()) {
			cleanAnimView.cleanEnd();
		}
		cleanStarted = false;
		if (DebugFlag.isDebug()) {
			Logger2.verbose(TAG, "clean end");
		}
		RateConfig.incrementFirstTrig();
		long cleanDuration = TimingTracker.endTiming("cleanStart");
		PageTimeEvent event = new PageTimeEvent(getPageEntry(), getBackPageEntry(), String.valueOf(getElapsedTime()));
		DataReporter.getInstance().report(event);
		resetStartTime();
		// Sent only when the API 23 branch built the event and its start time is still set; the
		// time is reset so it is sent once.
		if (resultShown && sysCacheCleanStartTime != -1L) {
			systemCacheEvent.setScanSize(calculateSysCacheSize(true));
			if (isAutoCleanMode()) {
				systemCacheEvent.setActionClean(SystemCacheEvent.ACTION_CLEAN_TYPE_AUTO_ALL);
			} else {
				systemCacheEvent.setActionClean(SystemCacheEvent.ACTION_CLEAN_TYPE_MANUAL_ALL);
			}
			// When the failure count equals the configured limit, the action is recorded as manual
			// even in auto-clean mode.
			if (AuxiliaryCleanManager.getFailureCount() == CloudControlCache.getInstance().getCleaningRulesBean().authorization.failureTimes) {
				systemCacheEvent.setActionClean(SystemCacheEvent.ACTION_CLEAN_TYPE_MANUAL_ALL);
			}
			systemCacheEvent.setCleanTime(System.currentTimeMillis() - sysCacheCleanStartTime);
			systemCacheEvent.reportEvent();
			sysCacheCleanStartTime = -1L;
		}
		if (!isAutoCleanMode()) {
			CleanEvent cleanEvent = new CleanEvent(getFunEntry(), "6", DataReportManager.getInstance().getSessionId(),
					Analytics.formatTime(cleanDuration), SizeFormatter.formatReport(checkedSize), "",
					SizeFormatter.formatReport(defaultCheckedSize), cleanDetail, SizeFormatter.formatReport(scannedTotalSize));
			CleanEngine engine = this.cleanManager;
			if (engine != null && engine instanceof JunkEngineWrapper) {
				cleanEvent.setmScanType1(((JunkEngineWrapper) engine).getScanType(true));
			}
			DataReporter.getInstance().report(cleanEvent);
		} else {
			CleanEvent cleanEvent = new CleanEvent(getFunEntry(), "10", DataReportManager.getInstance().getSessionId(),
					Analytics.formatTime(cleanDuration), SizeFormatter.formatReport(checkedSize), "",
					SizeFormatter.formatReport(defaultCheckedSize), cleanDetail, SizeFormatter.formatReport(scannedTotalSize));
			CleanEngine engine = this.cleanManager;
			if (engine != null && engine instanceof JunkEngineWrapper) {
				cleanEvent.setmScanType1(((JunkEngineWrapper) engine).getScanType(true));
			}
			DataReporter.getInstance().report(cleanEvent);
		}
		EarthCleanEventNew.reportCleanEnd(getPageEntry(), 6, DataReportManager.getInstance().getSessionId(), isAutoCleanMode(),
				Analytics.formatTime(cleanDuration), SizeFormatter.formatReport(checkedSize),
				SizeFormatter.formatReport(defaultCheckedSize), SizeFormatter.formatReport(scannedTotalSize));
		CleanEventSimple.report("6");
		// Posts the cleaned size on the default greenrobot EventBus.
		de.greenrobot.event.EventBus.getDefault().post(new JunkCleanEvent(checkedSize));
		if (isAdvancedClean()) {
			RecommendHelper.onAdvancedCleanEnd();
			RecommendHelper.setAdvancedCleanSize(checkedSize);
		}
	}

	/**
	 * Falls back to "1002" when no entries were set.
	 */
	public String getPageEntry() {
		Entrys entrys = reportEntrys;
		if (entrys == null) {
			return "1002";
		}
		return entrys.pageEntry;
	}

	@Override
	public void onGroupSizeUpdate(int groupType, long size) {
		if (isFinishing()) {
			cleanManager.unregisterCallback(junkCallback);
			return;
		}
		if (expandAdapter != null) {
			// Updates the group's size in the adapter, then the new UI list.
			expandAdapter.updateGroupSize(groupType, size);
		}
		JunkActivityNewUIKt.updateNewUIList(this);
	}

	/**
	 * Marks the clean as ended, clears the menu, hides the list and fills the completion view,
	 * inflating the stub only once. If the stub cannot be found, nothing past that point runs.
	 */
	private void showCompleteView(boolean noResult, short cleanResultState, boolean inCacheTime, boolean cleanSys) {
		if (DebugFlag.isDebug()) {
			Log.d(TAG,
					"showComplete noResult=" + noResult + "  cleanResultState=" + (int) cleanResultState + "  inCacheTime = " + inCacheTime
							+ " cleanSys= " + cleanSys);
		}
		markCleanEnded(noResult);
		noResultFlag = noResult;
		Menu menu = optionsMenu;
		if (menu != null) {
			menu.clear();
		}
		listLayout.setVisibility(View.INVISIBLE);
		otherLayout.setVisibility(View.GONE);
		ViewStub stub = (ViewStub) findViewById(R.id.junk_stub_import);
		if (stub == null) {
			return;
		}
		if (completeView == null) {
			completeView = (CompleteViewNew) stub.inflate();
		}
		updateCompleteSizes();
		completeView.setVisibility(View.VISIBLE);
		JunkScanInfoBean bean = buildScanInfoBean(cleanResultState);
		recommendList = RecommendManager.getInstance().getRecommendCardsFiltered(2, bean);
		completeView.setScanInfoBean(bean);
		completeView.setmCommands(recommendList);
		completeView.setMode(true, noResult);
		createCompleteFragment(noResult, inCacheTime, cleanSys);
		// An interstitial goes first when one is ready, and its close callback shows the section;
		// otherwise the section is shown at once.
		if (noResult) {
			if (!showInterstitialAd()) {
				showCompleteSection(false);
			}
		} else if (!showInterstitialAd()) {
			showCompleteSection(JunkSystemCacheKt.isCheckedSystemCache(this, junkGroups));
		}
		registerSysCacheReceiver(bean.isNeedShowSysCacheCard());
		updateBrowserButton();
	}

	/**
	 * Created only once. The source id is chosen in the order in-cache, no result, system clean,
	 * then default.
	 */
	private void createCompleteFragment(boolean noResult, boolean inCacheTime, boolean cleanSys) {
		if (completeFragment != null) {
			return;
		}
		completeFragment = CompleteFragment.newInstance(2);
		completeFragment.setVisibilityListener(positionListener);
		completeFragment.setReportEntrys(reportEntrys);
		if (inCacheTime) {
			completeFragment.setSourceFrom("2001");
		} else if (noResult) {
			completeFragment.setSourceFrom("2003");
		} else if (cleanSys) {
			completeFragment.setSourceFrom("2033");
		} else {
			completeFragment.setSourceFrom("2025");
		}
		completeFragment.setPageId(getCleanPageEntry());
	}

	/**
	 * Copies the parent group's size into selectedGroup. At 10485760 bytes or less the group is
	 * removed from the list; otherwise its size text is copied when not empty.
	 */
	private void updateGroupAfterClean(JunkGroup parentGroup) {
		JunkGroup group = selectedGroup;
		if (group != null && parentGroup != null) {
			group.size = parentGroup.size;
			if (group.size <= 10485760L) {
				junkGroups.remove(group);
				selectedGroup = null;
			} else if (!TextUtils.isEmpty(parentGroup.sizeText)) {
				selectedGroup.sizeText = parentGroup.sizeText;
			}
			refreshGroupList();
		}
	}

	private RectF setRectFromView(RectF rectf, View view) {
		rectf.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
		return rectf;
	}

	/**
	 * Example: clamp(1.3, 0, 1) gives 1, and clamp(-0.2, 0, 1) gives 0.
	 */
	public static float clamp(float value, float min, float max) {
		return Math.max(min, Math.min(value, max));
	}

	@Override
	public void onChildChecked(boolean checked, int groupPosition,
							   int childPosition, int checkedCount) {
		JunkGroup parentGroup = junkGroups.get(groupPosition);
		JunkChildItem childItem = junkGroups.get(groupPosition).getChildren().get(childPosition);
		int oldCheckedCount = this.checkedCount;
		// Groups of type 8 get no uncheck toast.
		if (!checked && parentGroup.type != 8) {
			showUncheckToastOnce();
		}
		// For type 0 every model whose state differs is changed one by one. Example: unchecking an
		// item with a checked 10 MB model and an unchecked 5 MB model subtracts 10 MB and one from
		// the count.
		if (parentGroup.type == 0) {
			for (JunkChildModel childModel : childItem.getChildren()) {
				if (childModel.bean.isChecked() == checked) {
					continue;
				}
				childModel.setChecked(checked);

				int prod = checked ? 1 : -1;
				checkedSize += prod * childModel.bean.getSize();
				this.checkedCount += prod;
			}
		} else {
			// Other groups move by the item's size and by the checkedCount argument.
			childItem.setChecked(checked);
			if (checked) {
				checkedSize += childItem.size;
				this.checkedCount += checkedCount;
			} else {
				checkedSize -= childItem.size;
				this.checkedCount -= checkedCount;
			}
		}

		setJunkSize(checkedSize);
		updateCleanButton(oldCheckedCount);
		updatePinnedHeader(pinnedHeaderPosition, true);
		String button = checked ? "8" : "9";
		FBPageEvent pageEvent = new FBPageEvent(getPageEntry(), getBackPageEntry(), button, "2");
		DataReporter.getInstance().report(pageEvent);
	}

	@Override
	public void onCheckChanged(boolean checked, boolean add, long result, int weight) {
		// Only checked items change the selection, but the total junk size always drops by result.
		if (checked) {
			onSelectionChanged(add, result, weight);
		}
		totalJunkSize -= result;
		extraInfoView.setCurrentText(ResourceUtil.getStringOrEmpty(R.string.junk_total_junk)
				+ SizeFormatter.format(totalJunkSize));
	}

	@Override
	public void onSelectionChanged(boolean add, long result, int weight) {
		int oldCheckedCount = this.checkedCount;
		if (add) {
			this.checkedCount = weight + oldCheckedCount;
		} else {
			this.checkedCount = oldCheckedCount - weight;
		}
		checkedSize -= result;
		setJunkSize(checkedSize);
		updatePinnedHeader(pinnedHeaderPosition, true);
		updateCleanButton(oldCheckedCount);
	}

	@Override
	public void onEmptyState(short cleanResultState) {
		if (DebugFlag.isDebug()) {
			Logger2.debug(TAG, "showComplete 9 cleanResultState()");
		}
		showCompleteView(false, cleanResultState, false, false);
	}

	/**
	 * Opens the app details page so the user can clear the cache of this item by hand.
	 */
	@Override
	public void onItemClean(View itemView, int groupPosition, JunkChildItem childItem) {
		// The pending item is stored before starting the settings page, so onResume can re-check
		// it; if starting fails, the pending state is reset. The tip window is shown for one
		// second.
		Intent intent = PackageUtils.getAppDetailIntent(context, childItem.packageName);
		try {
			awaitingAccessibility = true;
			this.pendingGroupIndex = groupPosition;
			this.pendingSysCacheGroup = childItem;
			this.pendingSysCacheView = itemView;
			startActivity(intent);
			View view = getLayoutInflater().inflate(R.layout.junk_lay_accessibility_tip, null, false);
			((TextView) view.findViewById(R.id.tips_step_first)).setText(ResourceUtil.getStringOrEmpty(R.string.junk_accessibility_tips_three));
			((TextView) view.findViewById(R.id.tips_step_second)).setVisibility(View.GONE);
			TipWindow.getInstance().show(view, 1000L);
		} catch (Exception e) {
			awaitingAccessibility = false;
			this.pendingGroupIndex = 0;
			this.pendingSysCacheGroup = null;
			this.pendingSysCacheView = null;
		}
	}

	@Override
	public void onProcessClean(ProcessModel model, int position, JunkChildItem childItem) {
		this.pendingProcessModelPosition = position;
		this.pendingProcessChild = childItem;
		this.pendingProcessModel = model;
		UserStopManager.getInstance().startWatching(model.getPackageName(), JunkActivity.class, new AppSettingsWatcher.OnExitListener() {
			@Override
			public void onExit() {
			}
		});
	}

	@Override
	public void onItemRemoved(BaseJunkBean bean) {
		cleanManager.ignoreJunk(bean);
	}

	@Override
	public void onGroupChecked(boolean checked, int groupPosition) {
		if (!checked) {
			showUncheckToastOnce();
		}
		int oldCheckedCount = this.checkedCount;
		JunkGroup group = junkGroups.get(groupPosition);
		List<JunkChildItem> children = group.getChildren();
		if (children != null && !children.isEmpty()) {
			List<JunkChildItem> list = new ArrayList<>(children);
			if (group.type == 0) {
				Iterator<JunkChildItem> iterator = list.iterator();
				while (iterator.hasNext()) {
					for (JunkChildModel childModel : iterator.next().getChildren()) {
						if (childModel.bean.isChecked() == checked) {
							continue;
						}
						childModel.setChecked(checked);
						int prod = checked ? 1 : -1;
						checkedSize += prod * childModel.bean.getSize();
						this.checkedCount += prod;
					}
				}
			} else {
				for (JunkChildItem childItem : list) {
					if (childItem.setChecked(checked)) {
						if (checked) {
							checkedSize += childItem.size;
							this.checkedCount++;
							continue;
						}
						checkedSize -= childItem.size;
						this.checkedCount--;
					}
				}
			}
		}
		setJunkSize(checkedSize);
		updateCleanButton(oldCheckedCount);
		updatePinnedHeader(pinnedHeaderPosition, true);
		String button = checked ? "6" : "7";
		FBPageEvent pageEvent = new FBPageEvent(getPageEntry(), getBackPageEntry(), button, "2");
		DataReporter.getInstance().report(pageEvent);
	}

	/**
	 * Writes the stack trace and then each cause in turn to crash.log under /sdcard/crash/ when
	 * external storage is mounted. It returns the file name even when storage is not mounted, and
	 * null if writing throws.
	 */
	public static String saveCrashLog(Throwable ex) {
		StringBuilder sb = new StringBuilder();
		StringWriter info = new StringWriter();
		PrintWriter printWriter = new PrintWriter(info);
		ex.printStackTrace(printWriter);

		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}

		printWriter.close();
		String result = info.toString();
		sb.append(result);
		try {
			long timestamp = System.currentTimeMillis();
			String fileName = "crash.log";
			String storageState = Environment.getExternalStorageState();
			if (storageState.equals(Environment.MEDIA_MOUNTED)) {
				String path = "/sdcard/crash/";
				File dir = new File(path);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				FileOutputStream fos = new FileOutputStream(path + fileName);
				try {
					fos.write(sb.toString().getBytes());
				} finally {
					fos.close();
				}
			}
			return fileName;
		} catch (Exception e) {
			Log.e(TAG, "an error occured while writing file...", e);
			return null;
		}
	}

	@Override
	public void onTransitionStart(androidx.transition.Transition transition) {
	}

	@Override
	public void onTransitionCancel(androidx.transition.Transition transition) {
	}

	@Override
	public void onTransitionPause(androidx.transition.Transition transition) {
	}

	@Override
	public void onTransitionResume(androidx.transition.Transition transition) {
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onDownMotionEvent() {
	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {
	}

	/**
	 * Finishes the hosting activity on the system cache clean broadcast, but only once the
	 * completion view exists.
	 */
	public class JunkSysCacheCleanReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}
			String action = intent.getAction();
			if (TextUtils.isEmpty(action)) {
				return;
			}
			if (TextUtils.equals(action, "junk.intent.action.JUNK_SYSCACHE_CLEAN_FINISH")) {
				if (completeView != null && JunkActivity.this.context != null
						&& JunkActivity.this.context instanceof Activity
						&& !((Activity) JunkActivity.this.context).isFinishing()) {
					((Activity) JunkActivity.this.context).finish();
				}
			}
		}
	}

	/**
	 * Holds the views of the pinned group header. If the header is missing from the layout, every
	 * field stays null and the header methods skip their work.
	 */
	class GroupHeaderHolder {
		View headerView;
		TextView groupNameView;
		TextView groupSizeView;
		ImageView expandArrowView;
		CheckBox groupCheckBox;
		ImageView halfCheckedView;

		public GroupHeaderHolder() {
			headerView = findViewById(R.id.item_header);
			if (headerView == null) {
				return;
			}
			groupNameView = (TextView) headerView.findViewById(R.id.groupName);
			groupSizeView = (TextView) headerView.findViewById(R.id.groupSize);
			expandArrowView = (ImageView) headerView.findViewById(R.id.expandable_state);
			groupCheckBox = (CheckBox) headerView.findViewById(R.id.checkbox_group);
			halfCheckedView = (ImageView) headerView.findViewById(R.id.image_half);
			groupCheckBox.setFocusableInTouchMode(true);
			// Toggles the check of the pinned group in the adapter.
			groupCheckBox.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					expandAdapter.toggleGroupCheck(pinnedHeaderPosition);
				}
			});
			headerView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// Expands or collapses the group of the first visible row; -1 means that row
					// is not in a group, such as the spacer header, and the tap is ignored.
					int index = junkGroupListView.getFirstVisiblePosition();
					long value = junkGroupListView.getExpandableListPosition(index);
					int groupPos = ExpandableListView.getPackedPositionGroup(value);
					if (groupPos == -1) {
						return;
					}
					if (junkGroupListView.isGroupExpanded(groupPos)) {
						junkGroupListView.collapseGroup(groupPos);
					} else {
						junkGroupListView.expandGroup(groupPos);
					}
				}
			});
		}
	}

	/**
	 * Button states; the click handler acts only on SCANING and CLEAN.
	 */
	private enum BTN_STATE {
		SCANING, CLEAN, FINISH, CLEANING
	}
}
