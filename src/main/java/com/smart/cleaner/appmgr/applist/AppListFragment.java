/*
 * Shows the installed-app list held by the InstalledAppManager singleton in a RecyclerView, and
 * lets the user sort it, batch-select packages for uninstall and grant usage-access permission,
 * reporting page events through DataReporter. AppManagerModel listener callbacks and
 * NotificationCenter "event_appmgr" events change the shared list or UI state, and then go through
 * refreshList, which posts notifyDataSetChanged on handler. Usage data comes from the bound
 * IUsedMoniterService into usedFreqInfos and is pushed into InstalledAppManager. The uninstall
 * flow copies the pending list into two static lists, removes each package as its removal callback
 * arrives, and shows a tip once the batch is empty. Setup is ordered: onAttach(Activity) registers
 * receivers; onViewInflated builds views, restores state, binds the service and adds the event
 * listener; onDestroy undoes all of it.
 */
package com.smart.cleaner.appmgr.applist;

import com.smart.cleaner.appmgr.appmanager.bean.AppEvent2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.common.log.util.Logger;
import app.launcher.CleanerIntents;

import com.smart.cleaner.appmgr.AppMgrActivity;
import com.smart.cleaner.appmgr.AppMgrIds;
import com.smart.cleaner.appmgr.AppMgrLayouts;
import com.smart.cleaner.appmgr.AppMgrMarker;
import com.smart.cleaner.appmgr.AppMgrString;
import com.smart.cleaner.appmgr.AppMoveActivity;
import com.smart.cleaner.appmgr.AppmgrDrawableRes;
import com.smart.cleaner.appmgr.InstalledAppManager;
import com.smart.cleaner.appmgr.adapter.AppListAdapter;
import com.smart.cleaner.appmgr.appmanager.AppListListener;
import com.smart.cleaner.appmgr.appmanager.AppManagerModel;
import com.smart.cleaner.appmgr.appmanager.AppMgrController;
import com.smart.cleaner.appmgr.appmanager.UsagePermissionPoller;
import com.smart.cleaner.appmgr.appmanager.UsageStatsHelper;
import com.smart.cleaner.appmgr.appmanager.bean.InstalledPackageInfo;
import com.smart.cleaner.appmgr.dialog.UninstallTipDialogFragment;
import com.smart.cleaner.appmgr.window.SortTypeWindow;
import com.smart.cleaner.appmgr.service.AppUsedFreqInfo;
import com.smart.cleaner.appmgr.service.IUsedMoniterService;
import com.smart.cleaner.appmgr.uninstall.UninstallMonitor;
import com.smart.cleaner.appmgr.util.DeviceUtils;
import com.smart.cleaner.appmgr.util.UninstallTips;
import com.smart.cleaner.appmgr.view.PagerSpaceView;
import com.smart.cleaner.appmgr.view.permit.PermissionGuideWindow;
import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.BaseFragment;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageTimeEvent;
import com.smart.cleaner.boost.core.AcsPrefs;
import com.smart.cleaner.model.ActionEvent;
import com.smart.cleaner.setting.rate.RateConfig;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.ReceiverUtils;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.framework.notification.EventListener;
import com.smart.framework.notification.NotificationCenter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Serves as the click listener for the grant button, the move/uninstall button and the sort label,
 * and routes every click to handleClick.
 */
public class AppListFragment extends BaseFragment implements AppMgrMarker,
        View.OnClickListener {

    /**
     * Bundle key for tabIndex, read in onCreate with getInt, which yields 0 when the key is
     * absent.
     */
    private static final String ARG_POSITION = "index";
    private static final String ARG_ENTRY = "entry";
    private static final String ARG_ENTRY_FUNC = "entry_func";
    private RecyclerView appListView;
    private LinearLayout bottomBar, grantLayout;
    private Button moveUninstallButton;
    /**
     * tabIndex 2 enables the usage-permission view and recent-use ordering; sortType holds the
     * last SortTypeWindow choice, where 0 to 2 reorder the list and 3 opens AppMoveActivity.
     */
    private int tabIndex, sortType;
    private AppListAdapter adapter;
    private ImageView sortArrowView;
    private TextView sortTypeText;
    private ViewStub grantStub;
    /**
     * Tied to the looper of the thread that constructs the fragment; every adapter refresh and the
     * delayed tip go through it. onDestroy nulls it, which is why the refresh helpers check for
     * null.
     */
    private Handler handler = new Handler();
    private Boolean hasExternalStorage;
    private SortTypeWindow sortPopup;
    private PagerSpaceView pagerSpace;
    private boolean sortPopupShowing;
    private UsagePermissionPoller usageTipHelper;
    private String entry;
    private BaseActivity attachedActivity;
    private BroadcastReceiver appChangeReceiver, packageRemovedReceiver, storageReceiver;
    /**
     * Set once the permission guide window has actually shown; reportPermitGranted reports only
     * while it is true and then resets it.
     */
    private boolean permitTipShown = false;
    private IUsedMoniterService usedMonitorService;
    /**
     * Flipped by the service connection callbacks; loadUsedFreqInfo returns an empty map while it
     * is false, so it must be set before that call.
     */
    private AtomicBoolean serviceConnected = new AtomicBoolean(false);
    /**
     * Static, so it is shared by every instance; it stays null until the first move/uninstall
     * click creates it and holds the packages in the current batch that have not yet been removed.
     */
    private static List<InstalledPackageInfo> selectedPackages;
    /**
     * Static snapshot of the same batch that is left intact as packages leave selectedPackages, so
     * the tip can list every package in the batch.
     */
    private static List<InstalledPackageInfo> uninstallTipPackages = new LinkedList<>();
    /**
     * Keyed by package name; null until the service connects or label 2 is applied on resume.
     */
    private Map<String, AppUsedFreqInfo> usedFreqInfos;
    /**
     * Remembered from event type 1 so onResume can restore the bottom bar after the view is
     * rebuilt.
     */
    private boolean bottomBarVisible = false;
    /**
     * Label index 0, 1 or 2 that selects the page id in every report; any other value makes those
     * reports no-ops.
     */
    private int selectedLabel = 0;
    private long startTime;
    private AppEventListener eventListener = new AppEventListener();
    /**
     * Registered with AppManagerModel in registerReceivers and removed in unregisterReceivers, so
     * callbacks arrive only while the fragment is attached.
     */
    private AppListListener appChangeListener = new AppListListener() {
        @Override
        public void onStarted() {
            refreshList();
        }

        @Override
        public void onPackageSelected(InstalledPackageInfo packageInfo) {
            // The package enters the shared list as a non-system app, whatever flag it arrived
            // with.
            packageInfo.systemApp = false;
            InstalledAppManager.getInstance().addApp(packageInfo);
            refreshList();
        }

        @Override
        public void onPackageRemoved(InstalledPackageInfo packageInfo) {
            // selectedPackages is null until a batch has been started. Example: a batch of three
            // packages shrinks 3→2→1→0, and only the removal that empties it schedules the tip.
            if (selectedPackages != null) {
                selectedPackages.remove(packageInfo);
                if (selectedPackages.isEmpty()) {
                    showUninstallTip();
                    if (UninstallTips.isFirstUninstall()) {
                        UninstallTips.setFirstUninstall(false);
                    }
                }
            }
            // Dropping the package from the pending list as well keeps a later uninstall click
            // from putting it back into a batch.
            InstalledAppManager.getInstance().removeApp(packageInfo);
            InstalledAppManager.getInstance().removePending(packageInfo);
            if (adapter != null) {
                // refreshAdapter only posts the notify, while onSelectionChanged runs on the
                // adapter right away.
                refreshAdapter();
                adapter.onSelectionChanged(packageInfo);
            }
        }

        @Override
        public void onPackagesRemoved(List<InstalledPackageInfo> apps) {
            if (apps == null) return;
            // newList holds the same element references as apps, so the second setApps puts in a
            // separate list object with the same entries after the usage stats are applied.
            InstalledAppManager.getInstance().setApps(apps);
            List<InstalledPackageInfo> newList = new ArrayList<>(apps.size());
            newList.addAll(apps);
            if (usedFreqInfos != null)
                InstalledAppManager.getInstance().applyUsageStats(usedFreqInfos);
            InstalledAppManager.getInstance().setApps(newList);
            refreshList();
        }

        @Override
        public void onFinished() {

        }

    };
    /**
     * Bound in restoreState through bindServiceSafely and unbound in onDestroy.
     */
    private ServiceConnection usedMonitorConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Turns the raw binder into the AIDL interface that loadUsedFreqInfo calls.
            usedMonitorService = IUsedMoniterService.Stub
                    .asInterface(service);
            serviceConnected.set(true);
            // Loaded only after serviceConnected is true; otherwise loadUsedFreqInfo would return
            // an empty map.
            usedFreqInfos = loadUsedFreqInfo();
            handler.post(new Runnable() {
                @Override
                public void run() {

                    InstalledAppManager.getInstance().applyUsageStats(usedFreqInfos);

                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

            // Later loadUsedFreqInfo calls return empty maps, but the last usedFreqInfos stays in
            // place.
            serviceConnected.set(false);

        }
    };
    private Runnable clearListsRunnable = new Runnable() {
        @Override
        public void run() {
            clearLists();
        }
    };

    /**
     * Stores entry and entryFunc in the arguments Bundle; onCreate reads entry back from it.
     */
    public static AppListFragment newInstance(String entry, String entryFunc) {
        AppListFragment fragment = new AppListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ENTRY, entry);
        args.putString(ARG_ENTRY_FUNC, entryFunc);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return AppMgrLayouts.appmgr_fragment_app_list;
    }

    @Override
    protected void onViewInflated(LayoutInflater inflater, Bundle savedInstanceState) {
        super.onViewInflated(inflater, savedInstanceState);
        // Views must exist before restoreState and loadData, because refreshList returns early
        // while adapter is null.
        initViews();
        restoreState(savedInstanceState);
        loadData();
    }

    private void initViews() {
        appListView = (RecyclerView) findViewInRoot(AppMgrIds.app_list_view);
        grantStub = (ViewStub) findViewInRoot(AppMgrIds.set_grant_stub);
        appListView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        // The adapter is given the manager's current list and the tabIndex that onCreate set
        // before the view was inflated.
        adapter = new AppListAdapter(getContext(), InstalledAppManager.getInstance().getApps(), tabIndex);
        appListView.setLayoutManager(new LinearLayoutManager(hostContext, LinearLayoutManager.VERTICAL, false));
        appListView.setHasFixedSize(true);
        appListView.setAdapter(adapter);
        // A second notify one second later redraws rows once data loaded in the meantime is ready.
        refreshAdapterDelayed(1000);
        // Only tab 2 inflates the grant stub and wires its button; on other tabs grantLayout stays
        // null.
        if (tabIndex == 2) {
            grantLayout = (LinearLayout) grantStub.inflate();
            View setGrantBtn = grantLayout.findViewById(AppMgrIds.set_grant_btn);
            setGrantBtn.setOnClickListener(this);
        }
        pagerSpace = (PagerSpaceView) findViewInRoot(AppMgrIds.pager_space);
        // getHeaderContainer returns null when the host is not AppMgrActivity.
        pagerSpace.setTargetGroup(getHeaderContainer());
        sortTypeText = (TextView) findViewInRoot(AppMgrIds.appmgr_sorttype_tv);
        sortArrowView = (ImageView) findViewInRoot(AppMgrIds.appmgr_sorttype_arrow);
        bottomBar = (LinearLayout) findViewInRoot(AppMgrIds.lay_uninstall_and_move);
        moveUninstallButton = (Button) findViewInRoot(AppMgrIds.btn_move_uninstall);
        moveUninstallButton.setOnClickListener(this);
        sortTypeText.setOnClickListener(this);
    }

    private void startAppMgrActivity() {
        Intent intent = new Intent(hostContext, AppMgrActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing AppMgrActivity forward and clears any
        // activities above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityUtil.startIntentSafely(hostContext, intent);
    }

    @Override
    public void onClick(View v) {
        handleClick(v);
    }

    /**
     * Duration runs from startTime, which restoreState sets. Example: startTime 10000 and now
     * 25000 report "15000". Label 2 picks its page id by permission state, and any other label
     * leaves pageId empty so nothing is sent.
     */
    private void reportPageTime() {
        String pageId = "";
        switch (selectedLabel) {
            case 0:
                pageId = "4001";
                break;
            case 1:
                pageId = "4004";
                break;
            case 2:
                boolean isGranted = UsageStatsHelper.hasUsageAccessPermission();
                if (!isGranted) {
                    pageId = "4005";
                } else {
                    pageId = "4007";
                }
                break;
        }
        if (!TextUtils.isEmpty(pageId)) {
            PageTimeEvent event = new PageTimeEvent(getCurrentPageEntry(), pageId, String.valueOf(System.currentTimeMillis() - startTime));
            DataReporter.getInstance().report(event);
        }
    }

    /**
     * Reports the uninstall click under the current label's page id; a label outside 0 to 2 sends
     * nothing.
     */
    private void reportPageEvent() {
        PageEvent event = null;
        switch (selectedLabel) {
            case 0:
                event = new PageEvent(getCurrentPageEntry(), "4001", "8", "2");
                break;
            case 1:
                event = new PageEvent(getCurrentPageEntry(), "4004", "8", "2");
                break;
            case 2:
                event = new PageEvent(getCurrentPageEntry(), "4007", "8", "2");
                break;
        }
        if (event != null) {
            DataReporter.getInstance().report(event);
        }
    }

    /**
     * Runs from onAttach(Activity) after attachedActivity is set, so getBaseActivity returns the
     * new host; the returned receivers are kept for unregisterReceivers.
     */
    private void registerReceivers() {
        AppManagerModel.getInstance().registerListener(appChangeListener);
        appChangeReceiver = AppManagerModel.getInstance().createPackageReceiver(getBaseActivity());
        packageRemovedReceiver = AppManagerModel.getInstance().createMediaReceiver(getBaseActivity());
        storageReceiver = AppMgrController.getInstance().registerActionReceiver(getBaseActivity());
    }

    /**
     * Called on tab-2 resumes; it reports at most once per guide-window display and records
     * whether the user came back with the permission granted.
     */
    private void reportPermitGranted() {
        if (!permitTipShown) {
            return;
        }
        boolean isGranted = UsageStatsHelper.hasUsageAccessPermission();
        String pageId = "";
        if (isGranted) {
            pageId = "4007";
        } else {
            pageId = "4005";
        }
        if (!TextUtils.isEmpty(pageId)) {
            PageEvent event = new PageEvent(entry, pageId, "", "1");
            DataReporter.getInstance().report(event);
        }
        permitTipShown = false;
    }

    /**
     * Shows either the grant prompt or the list, depending on the current permission state; both
     * views are null-checked.
     */
    private void updateGrantView() {
        boolean isGranted = UsageStatsHelper.hasUsageAccessPermission();
        if (isGranted) {
            if (grantStub != null) {
                grantStub.setVisibility(View.GONE);
            }
            if (appListView != null) {
                appListView.setVisibility(View.VISIBLE);
            }
        } else {
            if (grantStub != null) {
                grantStub.setVisibility(View.VISIBLE);
            }
            if (appListView != null) {
                appListView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posts with a one-second delay and re-checks conditions when it runs: the fragment must be
     * attached, visible and resumed, the tip list non-empty and the batch fully removed. It is
     * called from onResume, from onPackageRemoved and from event type 2, so several runs can be
     * queued; once one succeeds it clears the lists and later runs return at the empty check.
     */
    private void showUninstallTip() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDetached()) {
                    return;
                }
                if (!isVisible() || !isResumed()) {
                    return;
                }
                if (uninstallTipPackages == null ||
                        uninstallTipPackages.isEmpty()) {
                    return;
                }
                if (selectedPackages != null &&
                        !selectedPackages.isEmpty()) {
                    return;
                }
                UninstallTipDialogFragment dialog = new UninstallTipDialogFragment();
                // Any exception from showing the dialog or reporting is swallowed, logged only in
                // debug builds, and the event post and clearing below still run.
                try {
                    dialog.showTip(uninstallTipPackages, getBaseActivity().getFragmentManager(), "UninstallTipDialogFragment", getCurrentPageEntry());
                    RateConfig.incrementFirstTrig();
                    PageEvent event = new PageEvent(getCurrentPageEntry(), "4012", "", "3");
                    DataReporter.getInstance().report(event);
                } catch (Exception e) {
                    if (DebugFlag.isEnabled()) {
                        Logger.logException(e);
                    }
                }

                // Package names of the whole batch are posted on EventBus in an ActionEvent.
                ArrayList<String> strList = new ArrayList<String>();
                for (InstalledPackageInfo packageInfo : uninstallTipPackages) {
                    strList.add(packageInfo.packageName);
                }
                Intent intent = CleanerIntents.getCleanerIntent(getContext());
                intent.putStringArrayListExtra("pkgnames", strList);
                intent.putExtra("service_check_type", 6);

                EventBus.getDefault().post(new ActionEvent(6, 0, strList));

                // Clearing both lists and the manager's pending list ends the batch, so a repeated
                // call finds nothing to show.
                selectedPackages.clear();
                uninstallTipPackages.clear();
                InstalledAppManager.getInstance().clearPending();
            }
        }, 1000);
    }

    /**
     * Stops any earlier poller so that only one polls at a time; when permission is granted, the
     * callback brings AppMgrActivity forward.
     */
    private void startUsageMonitor() {
        if (usageTipHelper != null) {
            usageTipHelper.stop();
        }
        usageTipHelper = new UsagePermissionPoller();
        usageTipHelper.start();
        usageTipHelper.setCallback(new UsagePermissionPoller.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                startAppMgrActivity();
            }
        });
    }

    /**
     * In androidx, super.onAttach(Context) invokes the onAttach(Activity) overload below when the
     * host is an activity, and registration happens there.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Safe to call repeatedly: a null poller is skipped and the field always ends null.
     */
    private void stopUsageMonitor() {
        if (usageTipHelper != null) {
            usageTipHelper.stop();
        }
        usageTipHelper = null;
    }

    /**
     * Each receiver is unregistered and nulled, so a second call does nothing for receivers
     * already released.
     */
    private void unregisterReceivers() {
        AppManagerModel.getInstance().unregisterListener(appChangeListener);
        if (appChangeReceiver != null) {
            ReceiverUtils.unregisterSafely(getContext(), appChangeReceiver);
            appChangeReceiver = null;
        }
        if (packageRemovedReceiver != null) {
            ReceiverUtils.unregisterSafely(getContext(), packageRemovedReceiver);
            packageRemovedReceiver = null;
        }
        if (storageReceiver != null) {
            ReceiverUtils.unregisterSafely(getContext(), storageReceiver);
            storageReceiver = null;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        attachedActivity = (BaseActivity) activity;
        registerReceivers();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Arguments must be set, as newInstance does; getArguments() returns null otherwise and
        // this line throws.
        tabIndex = arguments.getInt(ARG_POSITION);
        entry = arguments.getString(ARG_ENTRY);
        // Every new fragment resets the shared sort order to 0, matching the initial label shown
        // by reportPageShow(0).
        InstalledAppManager.getInstance().setSortOrder(0);
        if (getBaseActivity() != null) {
            getBaseActivity().setActionBarTitleRes(AppMgrString.appmgr_title_activity);
        }
        reportPageShow(0);
    }

    /**
     * Teardown order: drop the event listener, hide the float view, clear singleton state, unbind
     * the service, clear the static lists, cancel and drop handler, then unregister receivers.
     * After handler is null, the refresh helpers become no-ops.
     */
    @Override
    public void onDestroy() {
        if (eventListener != null) {
            NotificationCenter.getInstance().removeListener("event_appmgr",
                    eventListener);
            eventListener = null;
        }

        AppMgrController.getInstance().hideFloatView();

        super.onDestroy();

        // Emptying the shared list lets a later restore with saved state see getAppCount() == 0
        // and reload.
        InstalledAppManager.getInstance().clearAll();
        AppManagerModel.getInstance().registerCallback();
        UninstallMonitor.getInstance().reset();
        //unbind Service
        if (getContext() != null) {
            getContext().unbindService(usedMonitorConnection);
        }
        // The static lists outlive the instance, so they are emptied here so the next fragment
        // does not inherit a batch.
        clearLists();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        unregisterReceivers();
    }

    private void clearLists() {
        if (selectedPackages != null) {
            selectedPackages.clear();
        }
        if (uninstallTipPackages != null) {
            uninstallTipPackages.clear();
        }
    }

    /**
     * The handler is kept because the fragment may get a new view; its queued work is cancelled,
     * and nulling adapter makes any notify that still runs a no-op.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        stopUsageMonitor();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        adapter = null;
    }

    /**
     * Only refreshes what is already in the manager; the actual load is started in restoreState.
     */
    private void loadData() {
        refreshList();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Dismisses an open sort popup so it does not stay on screen while the fragment is paused.
        if (sortPopup != null) {
            sortPopup.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tab 2 re-checks the permission on every resume, which covers returning from the
        // usage-access settings screen.
        if (tabIndex == 2) {
            updateGrantView();
            reportPermitGranted();
        }
        if (bottomBarVisible) {
            setBottomBarVisible(true);
        } else {
            setBottomBarVisible(false);
        }
        applyLabelSelection(selectedLabel);
        moveUninstallButton.setText(ResourceUtil.getStringOrEmpty(AppMgrString.appmgr_uninstall));
        // Gives a finished batch its tip now, since the tip runnable bails unless the fragment is
        // resumed and visible.
        showUninstallTip();
        refreshList();
        if (DebugFlag.isEnabled()) {
            Logger.logDebug(TAG, " onResume showUninstallComplete()");
        }
    }


    @Override
    public void onStop() {
        // handleClick sets this flag before opening usage-access settings; that stop is skipped
        // for the time report and the flag is cleared, so the next stop reports normally.
        if (!AcsPrefs.isAcsToSetting()) {
            reportPageTime();
        } else {
            AcsPrefs.setAcsToSetting(false);
        }
        super.onStop();
    }

    /**
     * The action code depends on switchStatus; label 2 uses a different pair of codes than labels
     * 0 and 1.
     */
    private void reportSwitchEvent(boolean switchStatus) {
        PageEvent event = null;
        switch (selectedLabel) {
            case 0:
                event = new PageEvent(getCurrentPageEntry(), "4001", switchStatus ? "9" : "10", "2");
                break;
            case 1:
                event = new PageEvent(getCurrentPageEntry(), "4004", switchStatus ? "9" : "10", "2");
                break;
            case 2:
                event = new PageEvent(getCurrentPageEntry(), "4007", switchStatus ? "4" : "5", "2");
                break;
        }
        if (event != null) {
            DataReporter.getInstance().report(event);
        }
    }

    /**
     * Reached only from sort option 3, which always passes true.
     */
    private void reportPermitEvent(boolean hasPermit) {
        PageEvent event = new PageEvent(getCurrentPageEntry(), "4016", hasPermit ? "1" : "", "2");
        DataReporter.getInstance().report(event);
    }

    /**
     * Same per-label mapping as reportSwitchEvent, with its own action codes for the all-open
     * state.
     */
    private void reportToggleEvent(boolean allOpen) {
        PageEvent event = null;
        switch (selectedLabel) {
            case 0:
                event = new PageEvent(getCurrentPageEntry(), "4001", allOpen ? "7" : "8", "2");
                break;
            case 1:
                event = new PageEvent(getCurrentPageEntry(), "4004", allOpen ? "7" : "8", "2");
                break;
            case 2:
                event = new PageEvent(getCurrentPageEntry(), "4007", allOpen ? "6" : "7", "2");
                break;
        }
        if (event != null) {
            DataReporter.getInstance().report(event);
        }
    }

    /**
     * A fresh start posts loadAppList(true). A restore with an empty manager reuses the saved
     * parcelable list, or calls loadAppList(false) if that list is missing. If the manager already
     * holds apps, nothing is reloaded and selectedLabel is not restored. The service bind,
     * listener registration and startTime run in every case.
     */
    private void restoreState(final Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AppManagerModel.getInstance().loadAppList(true);
                }
            });
        } else {
            if (InstalledAppManager.getInstance().getAppCount() == 0) {
                ArrayList<InstalledPackageInfo> appList = savedInstanceState
                        .getParcelableArrayList("package_infos");
                if (appList != null && !appList.isEmpty()) {
                    InstalledAppManager.getInstance().setApps(appList);
                    refreshList();
                    // The saved label is read only in this branch, so in the other cases
                    // selectedLabel keeps its default of 0.
                    selectedLabel = savedInstanceState.getInt("current_label_select");
                } else {
                    AppManagerModel.getInstance().loadAppList(false);
                }
            }
        }
        Intent intent = CleanerIntents.getCleanerIntent(getContext());
        ActivityUtil.bindServiceSafely(getContext(), intent, usedMonitorConnection);
        NotificationCenter.getInstance().addListener("event_appmgr", eventListener);
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Saves under the same keys that restoreState reads back.
            savedInstanceState.putParcelableArrayList("package_infos",
                    InstalledAppManager.getInstance().getApps());
            savedInstanceState.putInt("current_label_select", selectedLabel);
        }
    }

    private ViewGroup getHeaderContainer() {
        if (hostContext != null && hostContext instanceof AppMgrActivity) {
            return ((AppMgrActivity) hostContext).getTabStrip();
        }
        return null;
    }

    public void setBottomBarVisible(boolean visible) {
        if (visible) {
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the field into a local so the null check and the post use the same handler, even if
     * onDestroy nulls the field in between. adapter is checked when the runnable runs, since
     * onDestroyView may have cleared it.
     */
    public void refreshAdapter() {
        final Handler h = handler;
        if (h != null) {
            h.post(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    public void refreshAdapterDelayed(long delay) {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }, delay);
        }
    }

    /**
     * Returns early before initViews or after onDestroyView. Tab 2 reorders the shared list by
     * recent use before the notify; other tabs only notify.
     */
    public void refreshList() {
        if (adapter == null) {
            return;
        }

        if (tabIndex == 2) {
            InstalledAppManager.getInstance().reorderByRecentUse();
            refreshAdapter();
            return;
        }

        refreshAdapter();
    }

    /**
     * Does nothing unless the fragment is resumed and visible with its views built. Values 0 and 1
     * set the order and resort. Value 2 applies usage stats before reordering, so the order uses
     * the latest map. Value 3 leaves the order unchanged and launches AppMoveActivity. Any other
     * value only updates the label text.
     */
    public void applySortSelection() {
        if (isDetached()) {
            return;
        }
        if (!isVisible() || !isResumed()) {
            return;
        }
        if (sortTypeText == null ||
                adapter == null) {
            return;
        }
        sortTypeText.setText(InstalledAppManager.getInstance().getSortLabel(sortType));
        switch (sortType) {
            case 0:
                InstalledAppManager.getInstance().setSortOrder(0);
                InstalledAppManager.getInstance().resortApps();
                adapter.notifyDataSetChanged();
                break;
            case 1:
                InstalledAppManager.getInstance().setSortOrder(1);
                InstalledAppManager.getInstance().resortApps();
                adapter.notifyDataSetChanged();
                break;
            case 2:
                InstalledAppManager.getInstance().setSortOrder(2);
                InstalledAppManager.getInstance().applyUsageStats(usedFreqInfos);

                InstalledAppManager.getInstance().reorderByRecentUse();
                adapter.notifyDataSetChanged();
                break;
            case 3:
                if (getBaseActivity() == null) {
                    return;
                }
                Intent intent = new Intent(getBaseActivity(), AppMoveActivity.class);
                intent.putExtra("selected_tab_index", selectedLabel);
                ActivityUtil.startIntentWithReport(getBaseActivity(), intent, AppMoveActivity.class.getName(),
                        getCurrentPageEntry(), getEntryFunc(), AppMgrActivity.class.getName());
                reportPermitEvent(true);
                break;
        }
    }

    private void handleClick(View v) {
        int viewId = v.getId();
        if (AppMgrIds.set_grant_btn == viewId) {
            PageEvent event = null;
            // On success, the poller starts, the guide window appears after 500 ms and the
            // AcsPrefs flag is set for onStop. On failure, only an error event is reported.
            boolean success = UsageStatsHelper.openUsageAccessSettings(hostContext);
            if (success) {
                startUsageMonitor();
                if (tabIndex == 2) {
                    event = new PageEvent(entry, "4005", "5", "2");
                }
                final PermissionGuideWindow guideWindow = PermissionGuideWindow.getInstance(hostContext.getApplicationContext());
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String text = ResourceUtil.getStringOrEmpty(AppMgrString.appmgr_freq_permit_anim_tips);
                                guideWindow.withTitle(text);
                                guideWindow.show();
                                // Set only after show() returns without throwing, so a failed
                                // display is never reported as a permit tip.
                                permitTipShown = true;
                            } catch (Throwable e) {
                                if (DebugFlag.isEnabled()) {
                                    Logger.logException(e);
                                }
                            }
                        }
                    }, 500);
                }
                AcsPrefs.setAcsToSetting(true);
            } else {
                if (DebugFlag.isEnabled()) {
                    Logger.logError("AppFreq", "--go to pkg usage setting: fail");
                }
                event = new PageEvent(entry, "4014", "1", "6");
            }
            if (event != null) {
                DataReporter.getInstance().report(event);
            }
        } else if (AppMgrIds.btn_move_uninstall == viewId) {
            // Cancels any queued clearListsRunnable so it cannot wipe the batch being built here.
            handler.removeCallbacks(clearListsRunnable);
            applyAdapterTab();
            if (selectedPackages == null) {
                selectedPackages = new ArrayList<>();
            }
            // Both lists take the same snapshot. Example: pending [A, B] gives selected [A, B] and
            // tip [A, B]; after both removals, selected is empty while tip still lists A and B.
            selectedPackages.clear();
            uninstallTipPackages.clear();
            selectedPackages.addAll(InstalledAppManager.getInstance().getPendingList());
            uninstallTipPackages.addAll(InstalledAppManager.getInstance().getPendingList());
            reportPageEvent();
        } else if (AppMgrIds.btn_move_move == v.getId()) {
            selectAdapterItem(0);

            PageEvent event = new PageEvent(getCurrentPageEntry(), "4010", "1", "2");
            DataReporter.getInstance().report(event);
        } else if (viewId == AppMgrIds.appmgr_sorttype_tv) {
            // A new popup is built on each click. The move-to-SD option follows
            // hasExternalStorageMounted, and the arrow points up while the popup is open and down
            // after a choice.
            sortPopup = new SortTypeWindow(getContext());
            sortPopup.setMoveToSdVisible(hasExternalStorageMounted());
            sortPopup.setListener(new SortTypeWindow.OnSortTypeListener() {
                @Override
                public void onSortTypeSelected(int type) {
                    sortPopupShowing = false;
                    sortTypeText.setText(InstalledAppManager.getInstance().getSortLabel(type));
                    sortArrowView.setImageResource(AppmgrDrawableRes.sorttype_arrow_down);
                    sortType = type;
                    applySortSelection();
                    reportPageShow(type);
                }
            });
            sortPopup.show(sortTypeText, DensityUtils.dp2px(12f), 0);
            sortArrowView.setImageResource(AppmgrDrawableRes.sorttype_arrow_up);
        }
    }

    /**
     * Types 0 to 2 map to page ids, with type 2 split by permission state; type 3 and others
     * report nothing.
     */
    private void reportPageShow(int type) {
        PageEvent event = null;
        switch (type) {
            case 0:
                event = new PageEvent(getCurrentPageEntry(), "4001", "", "1");
                break;
            case 1:
                event = new PageEvent(getCurrentPageEntry(), "4004", "", "1");
                break;
            case 2:
                if (!UsageStatsHelper.hasUsageAccessPermission()) {
                    event = new PageEvent(getCurrentPageEntry(), "4005", "", "1");
                } else {
                    event = new PageEvent(getCurrentPageEntry(), "4007", "", "1");
                }
                break;
        }
        if (event != null) {
            DataReporter.getInstance().report(event);
        }
    }

    /**
     * Prefers the activity captured in onAttach and falls back to getActivity(); returns null only
     * if neither is available.
     */
    public BaseActivity getBaseActivity() {
        if (attachedActivity != null) {
            return attachedActivity;
        }
        FragmentActivity fragmentActivity = super.getActivity();
        if (fragmentActivity != null) {
            return (BaseActivity) fragmentActivity;
        }
        return null;
    }

    public void applyAdapterTab() {
        if (adapter != null) {
            adapter.showSelectedApps(selectedLabel, getCurrentPageEntry(), getEntryFunc());
        }
    }

    /**
     * True only when DeviceUtils.isBlockedModel() holds and external storage reports
     * MEDIA_MOUNTED; it is recomputed on each call, and the field just keeps the last result.
     */
    public boolean hasExternalStorageMounted() {
        hasExternalStorage = DeviceUtils.isBlockedModel()
                && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        return hasExternalStorage;
    }

    public void selectAdapterItem(int labelIndex) {
        if (adapter != null) {
            adapter.clearCacheOfSelected(labelIndex);
        }
    }

    /**
     * Returns an empty map while the service is disconnected. Otherwise the service fills
     * packagesList and each entry is keyed by package name, so a duplicate package keeps its last
     * entry. If the call throws, entries already added are kept and the error is logged only in
     * debug builds.
     */
    private Map<String, AppUsedFreqInfo> loadUsedFreqInfo() {
        Map<String, AppUsedFreqInfo> infos = new HashMap<String, AppUsedFreqInfo>();
        if (!serviceConnected.get()) {
            return infos;
        }
        List<AppUsedFreqInfo> packagesList = new ArrayList<AppUsedFreqInfo>();
        try {
            usedMonitorService.getLastAppOpenTime(packagesList);
            for (AppUsedFreqInfo info : packagesList) {
                infos.put(info.getPackageName(), info);
            }
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger.logWarning(TAG, e.toString());
            }
        }
        getUsedFreqCount(packagesList);
        return infos;
    }

    private int getUsedFreqCount(List<AppUsedFreqInfo> packageInfoUsageFreq) {
        return 0;
    }

    /**
     * Always runs the sort first. For label 2, a service that is not yet connected leaves an
     * empty, non-null map; that map is not reloaded on later resumes until onServiceConnected
     * replaces it, and while it is empty the stats apply and refresh are skipped.
     */
    private void applyLabelSelection(int labelIndex) {
        applySortSelection();
        if (labelIndex == 2) {
            if (usedFreqInfos == null) {
                usedFreqInfos = loadUsedFreqInfo();
            }
            if (usedFreqInfos.size() > 0) {
                InstalledAppManager.getInstance().applyUsageStats(usedFreqInfos);
                refreshList();
            }
        }
    }

    /**
     * Acts only when position is the last visible row. Example: last visible 7 and fully visible 7
     * scrolls to 8 to reveal the next row; last visible 7 but fully visible 6 scrolls to 7 to
     * finish showing it.
     */
    public void scrollIfLastVisible(int position) {
        if (appListView != null) {
            // The cast holds because initViews installs a LinearLayoutManager.
            LinearLayoutManager layoutManager = (LinearLayoutManager) appListView.getLayoutManager();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            int lastCompletelyVisibleItemPosition = layoutManager
                    .findLastCompletelyVisibleItemPosition();
            if (position == lastVisibleItemPosition) {
                if (lastCompletelyVisibleItemPosition == lastVisibleItemPosition) {
                    scrollToItem(position + 1);
                } else {
                    scrollToItem(position);
                }
            }
        }
    }

    public void scrollToItem(int position) {
        if (appListView != null) {
            appListView.getLayoutManager().scrollToPosition(position);
        }
    }

    /**
     * Moves the current pageEntry into preEntry, then sets pageEntry to the label's page id, so
     * later calls to getCurrentPageEntry return the new id.
     */
    public void reportPageExit() {
        resolvePageEntry(AppMgrActivity.class.getSimpleName());
        Entrys entrys = reportEntrys;
        if (entrys == null) {
            return;
        }
        entrys.preEntry = entrys.pageEntry;
        PageEvent event = null;
        switch (selectedLabel) {
            case 0:
                event = new PageEvent(getCurrentPageEntry(), "4001", "1", "2");
                reportEntrys.pageEntry = "4001";
                break;
            case 1:
                event = new PageEvent(getCurrentPageEntry(), "4004", "1", "2");
                reportEntrys.pageEntry = "4004";
                break;
            case 2:
                if (!UsageStatsHelper.hasUsageAccessPermission()) {
                    event = new PageEvent(getCurrentPageEntry(), "4005", "1", "2");
                    reportEntrys.pageEntry = "4005";
                } else {
                    event = new PageEvent(getCurrentPageEntry(), "4007", "1", "2");
                    reportEntrys.pageEntry = "4007";
                }
                break;
        }
        if (event != null) {
            DataReporter.getInstance().report(event);
        }
    }

    public String getEntryFunc() {
        // A null or blank funEntry falls back to the current page entry.
        if (reportEntrys.funEntry == null || reportEntrys.funEntry.trim().isEmpty()) {
            return getCurrentPageEntry();
        }
        return reportEntrys.funEntry;
    }

    public String getCurrentPageEntry() {
        // Falls back to getPageEntry() when no report entries have been resolved.
        if (reportEntrys == null) {
            return getPageEntry();
        }
        return reportEntrys.pageEntry;
    }

    /**
     * Registered under "event_appmgr" in restoreState and removed in onDestroy. Type 0 reports a
     * toggle, type 1 sets the bottom bar and scrolls, type 2 tries the uninstall tip, and type 3
     * scrolls when needed and reports a switch.
     */
    class AppEventListener implements EventListener<AppEvent2> {

        @Override
        public void onEvent(String key, AppEvent2 value) {
            if (key == null) {
                return;
            }
            if (!"event_appmgr".equals(key)) {
                return;
            }
            if (value == null) {
                return;
            }
            switch (value.eventType) {
                case 0:
                    reportToggleEvent(value.selected);
                    break;
                case 1:
                    setBottomBarVisible(value.enabled);
                    // Stored so onResume can restore the bar; a positive count is then used as the
                    // row position to scroll to.
                    bottomBarVisible = value.enabled;
                    if (value.count > 0 && selectedLabel >= 0) {
                        scrollToItem(value.count);
                    }
                    break;
                case 2:
                    showUninstallTip();
                    break;
                case 3:
                    if (value.selected) {
                        // Only a selection with a positive count can scroll; a deselection just
                        // reports the switch as off.
                        if (value.count > 0 && selectedLabel >= 0) {
                            scrollIfLastVisible(value.count);
                        }
                        reportSwitchEvent(true);
                    } else {
                        reportSwitchEvent(false);
                    }
                    break;
            }
        }

    }

}
