/*
 * Lists installed apps in a RecyclerView so the user can select and uninstall them, and shows the
 * app count and total size of that list. App data arrives through AppListListener callbacks from
 * AppManagerBridge. These callbacks add or remove entries on the installedApps list that the
 * adapter renders, then re-sort the list through a DelegateHub post and refresh the counters.
 * Pressing uninstall copies the adapter's selection into two static lists. pendingUninstallApps
 * shrinks as removal callbacks arrive; once it is empty, a tip dialog listing dialogApps is posted
 * after a one-second delay if the activity is still resumed. Listeners, receivers and the
 * notification registration made in onCreate are released in onDestroy.
 */
package com.smart.cleaner.junk;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.appmgr.appmanager.AppListListener;
import com.smart.cleaner.appmgr.appmanager.AppManagerBridge;
import com.smart.cleaner.appmgr.appmanager.bean.AppEvent2;
import com.smart.cleaner.appmgr.appmanager.bean.InstalledPackageInfo;
import com.smart.cleaner.appmgr.helper.ThrottleTrigger;
import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.DeepCleanEventBuilder;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageTimeEvent;
import com.smart.cleaner.delegate.DelegateAction;
import com.smart.cleaner.delegate.DelegateHub;
import com.smart.cleaner.junk.adapter.AppUninstallAdapter;
import com.smart.cleaner.junk.deepclean.DeepCleanManager;
import com.smart.cleaner.setting.recommend.RecommendHelper;
import com.smart.cleaner.util.ActivityEventBus;
import com.smart.cleaner.util.DeviceInfo;
import com.smart.cleaner.util.ReceiverUtils;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.SizeFormatter;
import com.smart.framework.notification.EventListener;
import com.smart.framework.notification.NotificationCenter;

import com.smart.applock.utils.Logger2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 应用管理器
 */
public class JunkAdvancedUninstallActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tag for log lines, which are written only while DebugFlag is enabled.
     */
    private final String logTag = JunkAdvancedUninstallActivity.class.getSimpleName();
    /**
     * The adapter is built over this same list instance in onCreate, so changes made here appear
     * after notifyDataSetChanged. The list is also written to the saved instance state.
     */
    private ArrayList<InstalledPackageInfo> installedApps;
    private AppUninstallAdapter uninstallAdapter;

    TextView appNumText;

    TextView appTotalSizeText;

    RecyclerView recyclerView;

    Button moveButton;

    Button uninstallButton;

    LinearLayout uninstallAndMoveLayout;

    RelativeLayout overScrollLayout;

    private BroadcastReceiver packageAddedReceiver;

    private BroadcastReceiver packageRemovedReceiver;

    private BroadcastReceiver appListReceiver;

    /**
     * Throttles list refreshes tagged "2": onStarted requests one, and onFinished and
     * onPackageSelected trigger it. The callback set in onCreate runs updateAppCount and
     * sortAndRefreshList through the handler.
     */
    private ThrottleTrigger appStatsTracker = new ThrottleTrigger();

    /**
     * Static, so it outlives a single activity instance and resets both static lists.
     * scheduleClearState posts it 3 s after each resume, and the uninstall click cancels it so a
     * fresh selection is not wiped.
     */
    private static Runnable clearStateRunnable = new Runnable() {
        @Override
        public void run() {
            pendingUninstallApps = null;
            dialogApps.clear();
        }
    };

    /**
     * Apps still expected to be removed in the current uninstall batch; null means no batch is
     * being tracked. Filled on the uninstall click and drained in onPackageRemoved.
     */
    private static List<InstalledPackageInfo> pendingUninstallApps;

    /**
     * Apps gathered across uninstall clicks for the tip dialog. Replaced by a new list once the
     * dialog is posted, and cleared by clearStateRunnable.
     */
    private static List<InstalledPackageInfo> dialogApps = new LinkedList();

    AppListListener appListCallback;

    Handler handler;

    /**
     * Last enabled flag from an eventType 1 event; onResume reapplies it to the uninstall bar.
     */
    private boolean floatViewShowing;

    /**
     * True between onResume and onPause; the delayed tip dialog does nothing while this is false.
     */
    private boolean resumed;

    private int appNum;

    private String appTotalSize;

    private int currentLabelSelect;

    /**
     * Time of the last accepted ACTION_DOWN, read by isRapidTouch.
     */
    private long lastTouchTime;

    private PopupWindow popupWindow;
    private AppEventListener eventListener;

    /**
     * Builds the callbacks before onCreate. They use uninstallAdapter and the text views, which
     * exist only after onCreate, where the listener is registered.
     */
    public JunkAdvancedUninstallActivity() {
        new AtomicBoolean(false);
        floatViewShowing = false;
        resumed = false;
        installedApps = new ArrayList<InstalledPackageInfo>();
        appNum = 0;
        appTotalSize = "";
        currentLabelSelect = 0;
        appListCallback = new AppListListener() {
            @Override
            public void onPackagesRemoved(List<InstalledPackageInfo> packages) {
                // Replaces the whole list on the handler's thread. Each incoming entry gets
                // systemApp true if the adapter currently holds it as selected, false otherwise.
                // updateAppCount runs right after the clear, so it shows the empty-list values;
                // the refill that follows only re-sorts and redraws.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        installedApps.clear();
                        updateAppCount(true);
                        for (InstalledPackageInfo info : packages) {
                            if (uninstallAdapter.getSelectedPackages().contains(info)) {
                                info.systemApp = true;
                            } else {
                                info.systemApp = false;
                            }
                            installedApps.add(info);
                        }
                        sortAndRefreshList();
                    }
                });
            }

            @Override
            public void onFinished() {
                appStatsTracker.trigger(false, "2");
            }

            @Override
            public void onStarted() {
                appStatsTracker.request("2");
            }

            // Appends and re-sorts at once; the count and size text follow later through the
            // throttled "2" trigger.
            @Override
            public void onPackageSelected(InstalledPackageInfo packageInfo) {
                installedApps.add(packageInfo);
                appStatsTracker.trigger(true, "2");
                sortAndRefreshList();
            }

            // Each removal drains the pending batch. For example, an uninstall click with 3 apps
            // selected makes the batch size 3, and the third callback empties it, which schedules
            // the tip dialog and reports the page event.
            @Override
            public void onPackageRemoved(InstalledPackageInfo packageInfo) {
                if (DebugFlag.isEnabled()) {
                    Logger2.log(logTag, "uninstall %s", packageInfo.appName);
                }
                if (pendingUninstallApps != null) {
                    pendingUninstallApps.remove(packageInfo);

                    if (pendingUninstallApps.isEmpty()) {
                        if (DebugFlag.isEnabled()) {
                            Logger2.log(logTag, "show dialog");
                        }
                        showUninstallTipDialog();
                        FBPageEvent event;
                        event = new FBPageEvent(getPageEntry(), "2019",
                                "4", "2", "123");
                        DataReporter.getInstance().report(event);
                    }
                }

                // Removes the package from both the list and the selection before recounting, so
                // the new total size excludes it.
                installedApps.remove(packageInfo);
                uninstallAdapter.getSelectedPackages().remove(packageInfo);
                updateAppCount(true);

                installedApps.remove(packageInfo);
                uninstallAdapter.notifyDataSetChanged();
                uninstallAdapter.refreshSelection(packageInfo);
                // Reports the freed size. For the advanced entry, the size is also added to the
                // RecommendHelper total.
                DeepCleanManager.logCleanResult(packageInfo.totalSize, "3");
                DeepCleanEventBuilder.DeepCleanAllEvent.reportDeepCleanAllEventUninstallAppOk(packageInfo);
                if (isAdvancedEntry()) {
                    RecommendHelper.prepare();
                    RecommendHelper.addCleanedSize(packageInfo.totalSize);
                }
            }
        };
        handler = new Handler();
        lastTouchTime = 0;
        eventListener = new AppEventListener();
    }

    private void scheduleClearState() {
        handler.postDelayed(clearStateRunnable, 3000L);
    }

    /**
     * Any exception, for example a null reportEntrys or pageEntry, yields false.
     */
    private boolean isAdvancedEntry() {
        try {
            return reportEntrys.pageEntry.equals("advancedclean");
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Hides the move button and gives the uninstall button 45 dp side margins and 6 dp top and
     * bottom margins. Returns uninstallAndMoveLayout itself, so callers act on that same bar.
     */
    private LinearLayout adjustButtonLayout() {
        LinearLayout linearLayout = uninstallAndMoveLayout;
        moveButton.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) uninstallButton.getLayoutParams();
        params.setMargins(ResourceUtil.dpToPx(45.0F), ResourceUtil.dpToPx(6.0F), ResourceUtil.dpToPx(45.0F), ResourceUtil.dpToPx(6.0F));
        uninstallButton.setLayoutParams(params);
        return linearLayout;
    }

    private void bindViews() {
        appNumText = (TextView) findViewById(JunkViewIds.app_num);
        appTotalSizeText = (TextView) findViewById(JunkViewIds.app_total_size);
        recyclerView = (RecyclerView) findViewById(JunkViewIds.recycler_view_uninstall_app);
        moveButton = (Button) findViewById(JunkViewIds.btn_move_move);
        uninstallButton = (Button) findViewById(JunkViewIds.btn_move_uninstall);
        uninstallAndMoveLayout = (LinearLayout) findViewById(JunkViewIds.lay_uninstall_and_move);
        overScrollLayout = (RelativeLayout) findViewById(JunkViewIds.over_scroll_layout);
    }

    /**
     * A touch within 250 ms of the last accepted one counts as rapid and leaves lastTouchTime
     * unchanged. Example: accepted at 1000 ms, touch at 1200 gives 200, rapid; touch at 1300 gives
     * 300, accepted, and the stored time becomes 1300. A negative difference, from the clock
     * moving back, is accepted and resets the time.
     */
    private boolean isRapidTouch() {
        long current = System.currentTimeMillis();

        long tmp = current - lastTouchTime;

        if (tmp >= 0 && tmp <= 250) {
            return true;
        } else {
            lastTouchTime = current;
            return false;
        }
    }

    /**
     * Posts a check that runs 1 s later and is evaluated at that moment. Called from onResume,
     * from onPackageRemoved when the batch empties, and from eventType 2. Several calls can be
     * queued, and the reset at the end makes later ones stop at the empty-list check.
     */
    private void showUninstallTipDialog() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (isFinishing()) {
                    return;
                }

                if (!resumed) {
                    return;
                }

                // Nothing to show unless at least one uninstall click added apps since the last
                // reset.
                if (dialogApps == null || dialogApps.isEmpty()) {
                    if (DebugFlag.isEnabled()) {
                        Logger2.log(logTag, " dialog marklist is null");
                    }
                    return;
                }

                // Waits while removals from the current batch are still expected; the final
                // onPackageRemoved schedules another attempt.
                if (pendingUninstallApps != null && !pendingUninstallApps.isEmpty()) {
                    if (DebugFlag.isEnabled()) {
                        Logger2.log(logTag, " dialog uninstallApps is not null");
                    }
                    return;
                }

                if (DebugFlag.isEnabled()) {
                    Logger2.log(logTag, "show dialog");
                }

                Bundle bundle = new Bundle();
                bundle.putString("tag", "UninstallTipDialogFragment");
                bundle.putString("entry", "");
                // Passes dialogApps and the fragment manager in the argument array, then drops
                // both references so the same apps are not offered again.
                DelegateHub.getInstance().post("com.clean.earth.module.appmgr", 4, bundle, null, new Object[]{dialogApps, getFragmentManager()});
                pendingUninstallApps = null;
                dialogApps = new LinkedList<InstalledPackageInfo>();
            }
        }, 1000);
    }

    /**
     * Sums totalSize as a long over the list; an empty list passes 0 to SizeFormatter.
     */
    private String computeTotalSize() {
        long totalSize = 0;

        for (int i = 0; i < installedApps.size(); ++i) {
            totalSize += installedApps.get(i).totalSize;
        }

        return SizeFormatter.formatSize(totalSize);
    }

    /**
     * Treated as leaving the page: reports the non-back event pair and finishes.
     */
    @Override
    protected boolean handleHomeBack() {
        return exitPage(false);
    }

    /**
     * Reports elapsed page time on every stop, before the base class handles the stop.
     */
    @Override
    protected void onStopExtra() {
        PageTimeEvent event = new PageTimeEvent(getPageEntry(), "2018",
                String.valueOf(getElapsedTime()));
        DataReporter.getInstance().report(event);
        super.onStopExtra();
    }

    public void uninstallSelected() {
        if (uninstallAdapter != null) {
            uninstallAdapter.uninstallSelected();
        }
    }

    /**
     * Hands installedApps to DelegateHub with type 0. The adapter is notified after the post
     * returns, so it redraws whatever order the list has at that point.
     */
    public void sortAndRefreshList() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        DelegateHub.getInstance().post("com.clean.earth.module.appmgr", 0, bundle, null, new Object[]{installedApps});
        uninstallAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Swallow a touch-down that follows the previous one within 250 ms.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isRapidTouch()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Reports the back event pair and finishes, then records this page as preEntry before the base
     * class handles the click.
     */
    @Override
    public boolean onBackClick() {
        exitPage(true);
        reportEntrys.preEntry = getPageEntry();
        return super.onBackClick();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Views are bound before the adapter and the restored text use them. The bridge listener is
     * added only after the adapter exists, because its callbacks call into it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(JunkLayoutRes.junk_activity_junk_advanced_uninstall);
        getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        getActionBarCompat().setDisplayShowTitleEnabled(true);

        bindViews();

        uninstallAdapter = new AppUninstallAdapter(context, installedApps);
        uninstallAdapter.setReportEntry(reportEntrys);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(uninstallAdapter);

        currentLabelSelect = 0;
        appStatsTracker.markNow();

        // On a fresh start, batch mode is chosen by the device check and applied after onCreate
        // returns.
        if (savedInstanceState == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (DeviceInfo.isTclS720t()) {
                        AppManagerBridge.getInstance().setBatchMode(true);
                    } else {
                        AppManagerBridge.getInstance().setBatchMode(false);
                    }
                }
            });
        } else {
            // Restores the list only if it is empty. A saved non-empty list brings back the count
            // and size text. A missing or empty one turns batch mode off, which is also the case
            // when the state was saved without usage access.
            if (installedApps.isEmpty()) {
                ArrayList<InstalledPackageInfo> tmpList = savedInstanceState.getParcelableArrayList("package_infos");

                if (tmpList != null && !tmpList.isEmpty()) {
                    installedApps.addAll(tmpList);

                    appNum = savedInstanceState.getInt("app_num");
                    appTotalSize = savedInstanceState.getString("app_total_size");
                    appNumText.setText("" + appNum);
                    appTotalSizeText.setText(appTotalSize);
                } else {
                    AppManagerBridge.getInstance().setBatchMode(false);
                }
            }
        }

        AppManagerBridge.getInstance().addListener(appListCallback);

        // Extra "1" does nothing; "2" recounts and re-sorts on the handler's thread.
        appStatsTracker.setCallback(new ThrottleTrigger.Callback2() {
            @Override
            public void onTrigger(final String extra) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if ("1".equals(extra)) {

                        } else if ("2".equals(extra)) {
                            updateAppCount(true);
                            sortAndRefreshList();
                        }
                    }
                });
            }
        });

        // Cancels the pending state reset, starts the uninstall, then copies the adapter's
        // selection as it stands after that call into a new pending batch. The same apps are
        // appended to dialogApps, which keeps apps from earlier clicks.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(clearStateRunnable);
                uninstallSelected();
                pendingUninstallApps = new ArrayList<>();
                for (int i = 0; i < uninstallAdapter.getSelectedPackages().size(); i++) {
                    pendingUninstallApps.add(uninstallAdapter.getSelectedPackages().get(i));
                    dialogApps.add(uninstallAdapter.getSelectedPackages().get(i));
                }
                FBPageEvent event;
                event = new FBPageEvent(getPageEntry(), "2018",
                        "3", "2");
                DataReporter.getInstance().report(event);
                reportDeepCleanEvent("11");
            }
        };

        // 注册卸载应用事件
        uninstallButton.setOnClickListener(listener);
        moveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        moveButton.setBackgroundResource(JunkDrawableRes.junk_selector_green_button_click);
        moveButton.setTextColor(ResourceUtil.getColorStateList(JunkDrawableRes.junk_text_green));

        // Receives "event_appmgr" events until onDestroy unregisters them.
        NotificationCenter.getInstance().register("event_appmgr", eventListener);

        // Both receivers returned by AppManagerBridge are kept so onDestroy can unregister them.
        packageAddedReceiver = AppManagerBridge.getInstance().registerUninstallReceiver(this);
        packageRemovedReceiver = AppManagerBridge.getInstance().unregisterUninstallReceiver(this);

        // The result of DelegateHub code 7 delivers a BroadcastReceiver through the callback; it
        // is stored for unregistering in onDestroy.
        DelegateHub.getInstance().post("com.clean.earth.module.appmgr", 7, null, new DelegateAction.DelegateCallback() {
            @Override
            public void onResult(Object... results) {
                appListReceiver = (BroadcastReceiver) results[0];
            }
        }, new Object[]{this});

        //应用卸载
        setActionBarTitleRes(StringResourceIds.junk_deptch_clean_uninstall_software);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Unregisters events and receivers, dismisses any popup and notifies DelegateHub before the
     * base teardown. It then clears the selection, stops monitoring and removes the bridge
     * listener so no further callbacks reach this instance.
     */
    @Override
    public void onDestroy() {
        if (eventListener != null) {
            NotificationCenter.getInstance().unregister("event_appmgr", eventListener);
            eventListener = null;
        }

        if (packageAddedReceiver != null) {
            ReceiverUtils.unregisterSafely(this, packageAddedReceiver);
        }

        if (packageRemovedReceiver != null) {
            ReceiverUtils.unregisterSafely(this, packageRemovedReceiver);
        }

        if (appListReceiver != null) {
            ReceiverUtils.unregisterSafely(this, appListReceiver);
            appListReceiver = null;
        }

        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }

        DelegateHub.getInstance().post("com.clean.earth.module.appmgr", 5, null, null, new Object[]{});

        super.onDestroy();
        uninstallAdapter.getSelectedPackages().clear();

        AppManagerBridge.getInstance().stopMonitoring();
        AppManagerBridge.getInstance().removeListener(appListCallback);

        DelegateHub.getInstance().post("com.clean.earth.module.appmgr", 3, null, null, new Object[]{});
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * With resumed false, tip-dialog checks already queued return without showing anything.
     */
    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;

        ActivityEventBus.getInstance().unregister(pageStateListener);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Reapplies the uninstall bar state, then queues the state reset at 3 s and the tip-dialog
     * check at 1 s. Because the check runs first, apps gathered before leaving the screen can
     * still be shown on return.
     */
    @Override
    protected void onResume() {
        super.onResume();

        ActivityEventBus.getInstance().register(pageStateListener);
        resumed = true;

        DelegateHub.getInstance().post("com.clean.earth.module.appmgr", 2, null, null, new Object[]{});

        if (floatViewShowing) {
            setUninstallBarVisible(true);
        } else {
            setUninstallBarVisible(false);
        }

        uninstallButton.setText(ResourceUtil.getStringOrEmpty(StringResourceIds.junk_appmgr_uninstall));
        scheduleClearState();
        showUninstallTipDialog();
    }

    /**
     * Registered only while resumed; each page event reports the page and deep-clean pair.
     */
    ActivityEventBus.PageStateListener pageStateListener = new ActivityEventBus.PageStateListener() {
        @Override
        public void onPageEvent() {
            reportPageEvent("10003");
            reportDeepCleanEvent("10");
        }
    };

    /**
     * The list and counters are saved only when usage access is granted; otherwise onCreate finds
     * no saved list.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (AppManagerBridge.getInstance().hasUsageAccess()) {
            outState.putParcelableArrayList("package_infos", installedApps);
            outState.putInt("app_num", appNum);
            outState.putString("app_total_size", appTotalSize);
            outState.putInt("current_label_select", currentLabelSelect);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Showing the bar returns early if it is already visible. Otherwise it measures the bar at
     * most the parent's width and with unlimited height, then shrinks the scroll area by the bar's
     * height. Example: 1600 px minus a 150 px bar gives 1450. Hiding restores WRAP_CONTENT and
     * then hides the bar.
     */
    private void setUninstallBarVisible(boolean visible) {
        LinearLayout lay = adjustButtonLayout();

        if (visible) {
            if (lay.getVisibility() == View.VISIBLE) {
                return;
            }

            if (uninstallAndMoveLayout.getVisibility() == View.VISIBLE) {
                uninstallAndMoveLayout.setVisibility(View.GONE);
            }

            lay.setVisibility(View.VISIBLE);
            overScrollLayout.invalidate();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) overScrollLayout.getLayoutParams();
            lay.measure(View.MeasureSpec.makeMeasureSpec(((View) lay.getParent()).getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            params.height = overScrollLayout.getHeight() - lay.getMeasuredHeight();
            overScrollLayout.setLayoutParams(params);
            overScrollLayout.invalidate();
        } else {
            if (lay.getVisibility() == View.GONE) {
                return;
            }

            if (uninstallAndMoveLayout.getVisibility() == View.VISIBLE) {
                uninstallAndMoveLayout.setVisibility(View.GONE);
            }

            overScrollLayout.invalidate();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) overScrollLayout.getLayoutParams();
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            overScrollLayout.setLayoutParams(params);
            lay.setVisibility(View.GONE);
            overScrollLayout.invalidate();
        }
    }

    /**
     * Handles "event_appmgr" payloads: type 1 shows or hides the uninstall bar and remembers the
     * flag for onResume, type 2 schedules the tip dialog, and other types are ignored.
     */
    class AppEventListener implements EventListener<AppEvent2> {

        @Override
        public void onEvent(String event, AppEvent2 payload) {
            if (event == null || !"event_appmgr".equals(event)) {
                return;
            }

            if (payload == null) {
                return;
            }

            switch (payload.eventType) {
                case 1: {
                    setUninstallBarVisible(payload.enabled);
                    floatViewShowing = payload.enabled;

                    if (payload.count > 0) {
                        int selectedLabel = currentLabelSelect;
                    }
                }
                break;
                case 2: {
                    if (DebugFlag.isEnabled()) {
                        Logger2.log(logTag, "end floatview");
                    }
                    showUninstallTipDialog();
                }
                break;
            }
        }
    }

    /**
     * Reports a deep-clean event under the app-uninstall type with the given value.
     */
    private void reportDeepCleanEvent(String value) {
        String base = DeepCleanEventBuilder.STYPE_APP_UNSTALL;
        DeepCleanEventBuilder.DeepCleanAllEvent.reportDeepCleanAllEvent(base, value);
    }

    /**
     * Back exits report 10002 and 9; other exits report 10001 and 8. Always finishes and returns
     * true, so the caller treats the action as handled.
     */
    private boolean exitPage(boolean isBack) {
        if (isBack) {
            reportPageEvent("10002");
            reportDeepCleanEvent("9");
        } else {
            reportPageEvent("10001");
            reportDeepCleanEvent("8");
        }
        finish();
        return true;
    }

    /**
     * The count always follows the list size; the size text is recomputed only when asked, which
     * every caller here does.
     */
    private void updateAppCount(boolean refreshAppSize) {
        appNum = installedApps.size();
        appNumText.setText("" + appNum);

        if (refreshAppSize) {
            appTotalSize = computeTotalSize();
            appTotalSizeText.setText(appTotalSize);
        }
    }

    public String getPageEntry() {
        return reportEntrys.pageEntry;
    }

    /**
     * Wraps the value in a page event for the current entry and sends it to DataReporter.
     */
    private void reportPageEvent(String value) {
        FBPageEvent event;
        event = new FBPageEvent(getPageEntry(),
                "2018", value, "2");
        DataReporter.getInstance().report(event);
    }

    @Override
    public void onClick(View view) {

    }
}
