/*
 * Runs a deep junk scan and shows its results as four groups in a list: app junk, uninstall
 * residue, big files and installed apps. The shared clean engine fills the groups through its
 * callbacks, and an installed-app listener keeps the app group's size current. Both feed
 * updateJunkItem, which marks a group scanned and refreshes its row. Tapping a scanned group opens
 * a detail page and passes along the same group list and engine. The final scan report goes out
 * once, fired by whichever comes second: the engine's onFinished or the app list's onStarted.
 */
package com.smart.cleaner.junk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.appmgr.appmanager.AppListListener;
import com.smart.cleaner.appmgr.appmanager.AppManagerBridge;
import com.smart.cleaner.appmgr.appmanager.bean.InstalledPackageInfo;
import com.smart.cleaner.appmgr.helper.ThrottleTrigger;
import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.AnalyticsUtil;
import com.smart.cleaner.base.utils.analytics.bean.DeepCleanEventBuilder;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageTimeEvent;
import com.smart.cleaner.junk.adapter.OnItemActionListener;
import com.smart.cleaner.junk.cleanmgr.CleanEngineListener;
import com.smart.cleaner.junk.cleanmgr.CleanManager;
import com.smart.cleaner.junk.cleanmgr.EngineStartMode;
import com.smart.cleaner.junk.cleanmgr.JunkEngineWrapper;
import com.smart.cleaner.junk.deepclean.DeepCleanManager;
import com.smart.cleaner.junk.engine.bean.JunkGroup;
import com.smart.cleaner.junk.engine.bean.JunkModel;
import com.smart.cleaner.junk.engine.junk.JunkResult;
import com.smart.cleaner.junk.AppCacheScanTask;
import com.smart.cleaner.junk.engine.task.BigFileScanTask;
import com.smart.cleaner.junk.ResidualScanTask;
import com.smart.cleaner.util.ActivityEventBus;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.DeviceInfo;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.SizeFormatter;
import com.smart.cleaner.junk.TypedItemAdapter;

import java.util.ArrayList;
import java.util.List;

import com.smart.applock.utils.Logger2;

/**
 * Registers itself both as the engine's listener, through junkCallback.cleaner, and with
 * DeepCleanManager in onCreate; both registrations are undone in onDestroy.
 */
public class JunkAdvancedActivity extends BaseActivity implements CleanEngineListener, DeepCleanManager.DeepCleanListener {
    private static final String TAG = JunkAdvancedActivity.class.getSimpleName();

    RecyclerView recyclerView;
    private TypedItemAdapter adapter;
    /**
     * Holds the groups in list order 0, 1, 7, 6, so adapter positions 0 to 3 index this list
     * directly. The same instance is given to the engine, the adapter and the detail pages.
     */
    private List<JunkGroup> junkItems;
    /**
     * Set in onCreate right after the engine starts; scanDuration, the scanning-event durations
     * and the scan-end time are all measured from it.
     */
    private long startTime5;
    /**
     * Stays true until the app list reports onFinished and is sent with the scan-end report.
     */
    private boolean appsLoading = true;
    private ThrottleTrigger reporter = new ThrottleTrigger();
    /**
     * Current app list; packageSize is recomputed from it on every change.
     */
    private ArrayList<InstalledPackageInfo> installedApps = new ArrayList<>();
    private long packageSize = 0;
    /**
     * Last total from onTotalSize or onSizeCleaned; the onFinished parameter with the same name
     * shadows it.
     */
    private long junkSize;
    JunkEngineWrapper cleanManager;
    /**
     * Time from startTime5 to the app list's onStarted; reported as the scan time of group 6.
     */
    private long scanDuration;
    /**
     * Set by the app list's onStarted; onFinished checks it before reporting.
     */
    private boolean appsScanned = false;
    /**
     * Set when the engine finishes; onStarted checks it before reporting.
     */
    private boolean junkScanDone = false;
    /**
     * System cache size from onFinished, added to packageSize in the scan-end report.
     */
    private long engineSize = 0;

    /**
     * Becomes true once results are reported; after that, back and home presses no longer send a
     * scanning event.
     */
    private boolean backReported2 = false;

    private boolean appListFinished;

    /**
     * Carries this activity and junkItems to the engine and is cleared from it in onDestroy.
     */
    private JunkResult junkCallback = new JunkResult();

    /**
     * Calling equals on the literal keeps a missing "from" extra from throwing and makes the
     * result false.
     */
    private boolean isFromAdvancedClean() {
        return "advancedclean".equals(getIntent().getStringExtra("from"));
    }

    /**
     * Needs recyclerView, so initViews must run first. Builds the groups, binds the adapter and
     * installs the click handler.
     */
    private void initJunkItems() {
        junkItems = new ArrayList<>();
        JunkGroup appJunks = new JunkGroup();
        appJunks.iconRes = JunkDrawableRes.junk_advanced_app_junk;
        ResourceUtil.getDrawable(JunkDrawableRes.junk_advanced_app_junk_bg);

        appJunks.description = this.getString(StringResourceIds.junk_advanced_app_junk_des);
        appJunks.title = this.getString(StringResourceIds.junk_deptch_clean_mobile_junk);
        // groupType is the key that updateJunkItem, onGroupChanged and the report code match on.
        appJunks.groupType = 0;
        junkItems.add(appJunks);

        JunkGroup appResidues = new JunkGroup();
        appResidues.iconRes = JunkDrawableRes.junk_advanced_uninstall_residue;
        ResourceUtil.getDrawable(JunkDrawableRes.junk_advanced_uninstall_residue_bg);
        appResidues.description = this.getString(StringResourceIds.junk_advanced_uninstall_residue_des);
        appResidues.title = this.getString(StringResourceIds.junk_residual_cache);
        appResidues.groupType = 1;
        junkItems.add(appResidues);

        JunkGroup bigFiles = new JunkGroup();
        bigFiles.iconRes = JunkDrawableRes.junk_advanced_app_junk;
        bigFiles.description = this.getString(StringResourceIds.junk_advanced_big_files_des);
        bigFiles.title = this.getString(StringResourceIds.junk_deptch_clean_big_file);
        // Big files gets type 7 but sits third in the list, before the app group (6).
        bigFiles.groupType = 7;
        junkItems.add(bigFiles);

        JunkGroup appUninstall = new JunkGroup();
        appUninstall.iconRes = JunkDrawableRes.junk_advanced_app_uninstall;
        ResourceUtil.getDrawable(JunkDrawableRes.junk_advanced_app_uninstall_bg);

        appUninstall.description = this.getString(StringResourceIds.junk_advanced_app_uninstall_des);
        appUninstall.title = this.getString(StringResourceIds.junk_deptch_clean_uninstall_software);
        appUninstall.groupType = 6;
        junkItems.add(appUninstall);
        // The adapter wraps the same list instance, so in-place changes from updateJunkItem or
        // attachGroups show up after a notify call.
        adapter = new TypedItemAdapter(junkItems);
        final DepthCleanAdapter depthCleanAdapter = new DepthCleanAdapter();
        adapter.register(JunkGroup.class, depthCleanAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        depthCleanAdapter.setListener(new OnItemActionListener() {
            @Override
            public void onItemAction(View view, int pos) {
                // A position of -1 means no row; the handler returns before sending the click
                // event.
                if (pos == -1)
                    return;
                JunkGroup junkItem = junkItems.get(pos);
                if (junkItem == null)
                    return;
                // Stays "2" for the app junk group and for any tap that opens nothing. For
                // example, tapping the residue group while its status is 0 reports op "2".
                String op = "2";
                switch (junkItem.groupType) {
                    case 0:
                        // A detail page opens only once updateJunkItem has set status to 1 or more
                        // and the group has children.
                        if (junkItem.status >= 1 && junkItem.getChildren() != null
                                && junkItem.getChildren().size() > 0)
                            JunkAdvancedAppCacheActivity.launch(JunkAdvancedActivity.this, 1, junkItems,
                                    junkItem, junkSize, cleanManager, isFromAdvancedClean());
                        break;
                    case 1:
                        if (junkItem.status >= 1 && junkItem.getChildren() != null
                                && junkItem.getChildren().size() > 0) {
                            JunkAdvancedResidualActivity.start(JunkAdvancedActivity.this, 1,
                                    cleanManager, junkItems, junkItem, junkSize, isFromAdvancedClean());
                            op = "3";
                        }
                        break;
                    case 6:
                        // The uninstall page opens only after updateAppSize has pushed a positive
                        // size into this group.
                        if (junkItem.size <= 0)
                            break;
                        // Passes on the advanced-clean origin, otherwise this page's id "2009".
                        String from = isFromAdvancedClean() ? "advancedclean" : "2009";
                        ActivityUtil.startPage(context, JunkAdvancedUninstallActivity.class,
                                from, UninstallEntry.class.getName());
                        op = "4";
                        break;
                    case 7:
                        // Big files opens with no status or size check, even before results
                        // arrive.
                        JunkAdvancedBigFilesActivity.start(JunkAdvancedActivity.this, 1, cleanManager, junkItems, junkItem, junkSize);
                        op = "6";
                        break;
                }
                // One click event is sent per tap, whichever branch ran.
                FBPageEvent event = new FBPageEvent(getPageEntry(),
                        "2009", op, "2");
                DataReporter.getInstance().report(event);
            }
        });
        ResourceUtil.getColor(ColorResourceIds.junk_percent_value_color);
    }

    // Marker type whose class name is handed to the uninstall page.
    private class UninstallEntry {
    }

    /**
     * Must run before initJunkItems, which sets the layout manager and adapter on recyclerView.
     */
    private void initViews() {
        recyclerView = findViewById(JunkViewIds.recycler_view_depth_clean);
        LinearLayout advancedLayout = findViewById(JunkViewIds.activity_depth_clean_up);
    }

    /**
     * Sums the whole list again each time and posts the row update to the UI thread. A zero or
     * negative sum, as with an empty list, returns early and leaves group 6 unchanged.
     */
    private void updateAppSize() {
        packageSize = sumPackageSize(installedApps);
        if (packageSize <= 0)
            return;
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateJunkItem(6, packageSize);
            }
        });
    }

    /**
     * reportDone limits this to one run. Each group maps to a type code and a scan-time text:
     * 0→"1" and 1→"2" take their scan task's analytics summary, 6→"3" takes scanDuration, 7→"4"
     * takes the big-file summary, and any other type gives null and "0". Built in list order, sb
     * reads like "1-a,2-b,4-c,3-d", where each letter is that group's short size.
     */
    private void reportAllResults() {
        if (reportDone)
            return;

        reportDone = true;

        // Stops later back or home presses from sending a scanning event once results are out.
        backReported2 = true;

        long to = System.currentTimeMillis();
        long time = to - startTime5;

        StringBuffer sb = new StringBuffer();
        StringBuffer timeSb = new StringBuffer();

        for (int i = 0; i < junkItems.size(); i++) {
            JunkGroup junkGroup = junkItems.get(i);

            String sizeTxt = SizeFormatter.formatSizeShort(junkGroup.size);

            int groupType = junkGroup.groupType;
            String scTxt;
            String type;
            if (groupType == 0) {
                scTxt = AnalyticsUtil.summarize(AnalyticsUtil.newQuery().forType(AppCacheScanTask.class));
                type = "1";
            } else if (1 == groupType) {
                scTxt = AnalyticsUtil.summarize(AnalyticsUtil.newQuery().forType(ResidualScanTask.class));
                type = "2";
            } else if (6 == groupType) {
                scTxt = Long.toString(scanDuration);
                type = "3";
            } else if (7 == groupType) { // big file scan
                scTxt = AnalyticsUtil.summarize(AnalyticsUtil.newQuery().forType(BigFileScanTask.class));
                type = "4";
            } else {
                type = null;
                scTxt = "0";
            }
            sb.append(type + "-" + sizeTxt);
            timeSb.append(type + "-" + scTxt);
            // Adds a separator after every entry except the last.
            if (i < junkItems.size() - 1) {
                sb.append(",");
                timeSb.append(",");
            }
            // Per-group detail and summary events are sent inside the loop; the scan-end event
            // follows once after it.
            reportMoreEvent(junkGroup);
            reportAllEvent(junkGroup, scTxt, junkGroup.size);
        }
        reportScanEnd(time);
    }

    private void reportScanStart() {
        DeepCleanEventBuilder.DeepCleanAllEvent.reportScanStartDeepCleanAllEvent();
    }

    /**
     * Posts the batch-mode choice through handler, so it runs after the current main-thread work;
     * the mode depends on a device check.
     */
    private void syncAppManagerMode() {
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
    }

    /**
     * Created during field initialization on the main thread, so it posts to the main looper.
     */
    Handler handler = new Handler();

    /**
     * Takes the shared engine instance. The result holder must point at this activity and at
     * junkItems, which already exists, before start, or early callbacks would miss both.
     */
    private void initCleanManager() {
        cleanManager = JunkEngineWrapper.getInstance();
        junkCallback.cleaner = this;
        junkCallback.beans = junkItems;
        cleanManager.setResult(junkCallback);
        cleanManager.start(EngineStartMode.MODE_DEEP);
    }

    @Override
    protected boolean handleHomeBack() {
        // The home-up path reports as a non-click and always consumes the event.
        return finishWithReport(false);
    }

    @Override
    protected void onStopExtra() {
        // Sends the time spent on this page each time the activity stops.
        PageTimeEvent pageTimeEvent = new PageTimeEvent(getPageEntry(), "2009",
                String.valueOf(getElapsedTime()));
        DataReporter.getInstance().report(pageTimeEvent);
        super.onStopExtra();
    }

    public String getFunEntry() {
        return reportEntrys.funEntry;
    }

    @Override
    public boolean onBackClick() {
        // Reports and finishes first, then records this page as the previous entry before the base
        // handling.
        finishWithReport(true);
        reportEntrys.preEntry = getPageEntry();
        return super.onBackClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(JunkLayoutRes.junk_activity_junk_advanced);
        getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        getActionBarCompat().setDisplayShowTitleEnabled(true);
        reporter.markNow();
        AppManagerBridge.getInstance().addListener(installedListener);
        syncAppManagerMode();

        reporter.setCallback(new ThrottleTrigger.Callback2() {
            @Override
            public void onTrigger(String s) {
                if ("1".equals(s)) {
                } else if ("2".equals(s)) {
                }
            }
        });
        // Order matters: views, then groups and adapter, then the engine that writes into those
        // groups.
        initViews();
        initJunkItems();
        DeepCleanManager.addListener(this);
        initCleanManager();

        // Taken after the engine has started, so durations exclude setup time.
        startTime5 = System.currentTimeMillis();
        reportScanEvent("1");
        reportScanStart();
        setActionBarTitleRes(StringResourceIds.junk_title_activity_depth_clean_up);
        ActivityEventBus.getInstance().addListener(backListener);
        FBPageEvent.reportPV(getPageEntry(), "2009");
    }

    /**
     * A home press before results are reported sends scanning event "5".
     */
    private ActivityEventBus.PageStateListener backListener = new ActivityEventBus.PageStateListener() {
        @Override
        public void onHomePressed() {
            FBPageEvent.reportHomeBack(getPageEntry(), "2009");
            if (!backReported2) {
                reportScanningEvent("5");
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the engine and clears its result holder so it no longer calls back into this
        // activity, then removes every listener added in onCreate.
        super.onDestroy();
        if (cleanManager != null) {
            cleanManager.onDestroy();
            cleanManager.clearResult(junkCallback);
        }
        AppManagerBridge.getInstance().removeListener(installedListener);
        DeepCleanManager.removeListener(this);
        ActivityEventBus.getInstance().removeListener(backListener);
    }

    /**
     * Each callback refreshes packageSize. onStarted also records scanDuration and may fire the
     * final report.
     */
    AppListListener installedListener = new AppListListener() {
        @Override
        public void onPackagesRemoved(List<InstalledPackageInfo> list) {
            // Replaces the whole list with the given one rather than merging.
            installedApps.clear();
            installedApps.addAll(list);
            updateAppSize();
        }

        @Override
        public void onFinished() {
            appsLoading = false;
            appListFinished = true;
            reporter.trigger(false, "2");
            updateAppSize();
        }

        @Override
        public void onStarted() {
            appsScanned = true;
            reporter.request("2");
            updateAppSize();
            scanDuration = System.currentTimeMillis() - startTime5;
            // Pairs with the appsScanned check in onFinished: whichever event comes second sends
            // the report.
            if (junkScanDone) {
                reportAllResults();
            }
        }

        @Override
        public void onPackageSelected(InstalledPackageInfo info) {
            installedApps.add(info);
            updateAppSize();
            // Passes junk plus package size, the same combined value onSizeCleaned uses.
            onSizeChanged(junkSize + packageSize);
            reporter.trigger(true, "2");
        }

        @Override
        public void onPackageRemoved(InstalledPackageInfo info) {
            if (DebugFlag.isEnabled()) {
                Logger2.info(TAG, "uninstall %s", info.appName);
            }
            // List.remove(Object) matches by equals on InstalledPackageInfo.
            installedApps.remove(info);
            updateAppSize();
            onSizeChanged(junkSize + packageSize);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityEventBus.getInstance().addListener(backListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityEventBus.getInstance().removeListener(backListener);
    }

    @Override
    public void onEngineResume() {
        // Marks the junk scan done without sending a report.
        junkScanDone = true;
    }

    /**
     * Set only inside reportAllResults, which keeps the full report to a single send.
     */
    volatile boolean reportDone = false;

    @Override
    public void onEnginePause() {

    }

    @Override
    public void onEngineStart() {
        Log.e(TAG, "onScanStart==");
    }

    @Override
    public void onStatusText(String s) {
        Log.e(TAG, s);
    }

    @Override
    public void onFinished(boolean successfully, final List<JunkModel> models, final long junkSize, final long sysCache, final long cacheSize, long totalResidual) {
        engineSize = sysCache;
        new Thread() {
            @Override
            public void run() {
                Activity activity = JunkAdvancedActivity.this;
                if (activity != null && !activity.isFinishing()) {
                    CleanManager.attachGroups(models, junkItems, 2);
                    junkScanDone = true;
                    if (sysCache <= JunkAdvancedActivity.this.junkSize) {
                        junkScanDone = true;
                    }
                    JunkAdvancedActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (appsScanned)
                                reportAllResults();
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * The reported total is packageSize plus engineSize; appsLoading shows whether the app list
     * was still loading.
     */
    private void reportScanEnd(long dur) {
        DeepCleanEventBuilder.DeepCleanNewEvent.reportScanEndDeepCleanNewEventLog(getPageEntry(), dur,
                appsLoading, packageSize + engineSize);
    }

    /**
     * Groups 0, 1 and 7 refresh the whole list. Other types are ignored, including 6, which only
     * changes through updateJunkItem.
     */
    @Override
    public void onGroupChanged(int groupType) {
        switch (groupType) {
            case 0:
            case 1:
                adapter.notifyDataSetChanged();
                break;
            case 7:
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onProcessing(long current, String payload) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(int e) {

    }

    /**
     * Each scanned item replaces the group's size with the reported value.
     */
    @Override
    public void onItemScanned(int groupType, long size) {
        updateJunkItem(groupType, size);
    }

    @Override
    public void onGroupRefreshed(int groupType) {

    }

    /**
     * Stores the engine total without adding packageSize, unlike onSizeCleaned.
     */
    @Override
    public void onTotalSize(long size) {
        junkSize = size;
        onSizeChanged(size);

        Log.e(TAG, size + ":checkSize");
    }

    @Override
    public void onSizeCleaned(long size) {
        junkSize = size;
        onSizeChanged(junkSize + packageSize);
    }

    public void onSizeChanged(long junkSize) {
    }

    /**
     * byClick selects scanning value "4" for the back button or "3" for the home-up path, and
     * reportBack gets the inverse flag. It always finishes and returns true.
     */
    private boolean finishWithReport(boolean byClick) {
        FBPageEvent.reportBack(getPageEntry(), "2009", !byClick);
        if (!backReported2) {
            if (byClick) {
                reportScanningEvent("4");
            } else {
                reportScanningEvent("3");
            }
        }
        finish();
        return true;
    }

    public String getPageEntry() {
        return reportEntrys.pageEntry;
    }

    @Override
    public void onChildRemoved(int groupType, int childType) {
    }


    /**
     * Finds the first group of the given type, sets status 1 (which enables its detail page), sets
     * the size and its text, and refreshes only that row. An unknown type changes nothing.
     */
    private void updateJunkItem(int groupType, long size) {
        for (int i = 0; i < junkItems.size(); i++) {
            JunkGroup item = junkItems.get(i);
            if (item.groupType == groupType) {
                item.status = 1;
                item.size = size;
                item.sizeText = SizeFormatter.formatSize(size);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    private void reportScanEvent(String action) {
        DeepCleanEventBuilder.DeepCleanNewEvent.reportScanDeepCleanNewEventLog(getPageEntry(), action);
    }

    private void reportMoreEvent(JunkGroup jg) {
        DeepCleanEventBuilder.DeepCleanMoreEvent event = DeepCleanEventBuilder.createDeepCleanMoreEvent()
                .setAction("1");
        int i = jg.groupType;
        if (6 == i) {
            event.setPackageInfos(installedApps).setScantype(DeepCleanEventBuilder.STYPE_APP_UNSTALL);
        } else if (7 == i) {
            event.setJunkChildList(jg.getChildren()).setScantype(DeepCleanEventBuilder.STYPE_BIG_FILE);
        } else if (1 == i) {
            event.setJunkChildList(jg.getChildren()).setScantype(DeepCleanEventBuilder.STYPE_APP_REDIUS);
        } else if (i == 0) {
            event.setJunkChildList(jg.getChildren()).setScantype(DeepCleanEventBuilder.STYPE_APP_CACHE);
        }
        event.sendEvent();
    }

    private void reportAllEvent(JunkGroup jg, String scanTime, long viewSize) {
        DeepCleanEventBuilder.DeepCleanAllEvent.reportScanEndDeepCleanAllEvent(jg, scanTime, viewSize,
                installedApps);
    }

    /**
     * Measures from startTime5 and reports under the function entry, not the page entry.
     */
    private void reportScanningEvent(String value) {
        long duration = System.currentTimeMillis() - startTime5;
        DeepCleanEventBuilder.DeepCleanNewEvent.reportScanningDeepCleanNewEventLog(getFunEntry(), value, duration);
    }

    /**
     * Adds totalSize over the list; an empty list gives 0.
     */
    private long sumPackageSize(List<InstalledPackageInfo> list) {
        long out = 0;
        for (int i = 0; i < list.size(); i++) {
            InstalledPackageInfo info = list.get(i);
            out += info.totalSize;
        }
        return out;
    }

}
