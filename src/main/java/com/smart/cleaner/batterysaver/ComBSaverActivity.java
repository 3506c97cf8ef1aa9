/*
 * Drives one battery saver screen through four stages: scanning running processes, letting the
 * user choose which to clean, cleaning them, and showing a completion view. onCreate binds the
 * views and loads package names for the scan animation. It then either reuses a cached scan result
 * or starts a BoostTask, whose filtered and sorted process list reaches the RecyclerView through
 * onProcessesLoaded. The scan view and clean layout call back into onScanFinished, onProgressFull
 * and onCleanEnd. The bestState flag set there, or cleared by the clean button, picks the
 * best-state pages (b005, b006) or the manual pages (b002, b003, b004). baseSeconds and
 * totalWeight, filled by the scan, feed both the on-screen saved time and the value stored when
 * cleaning starts, and every page change goes through switchPage.
 */
package com.smart.cleaner.batterysaver;

import com.smart.cleaner.boost.ProcessCache;

import com.smart.cleaner.boost.task.clean.CleanRunner;

import com.smart.cleaner.boost.task.clean.CleanRequest;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.BatteryEvent;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageTimeEvent;
import com.smart.cleaner.base.utils.system.PackageManagerHelper;
import com.smart.cleaner.base.view.complete.CompleteFragment;
import com.smart.cleaner.base.view.complete.CompleteViewNew;
import com.smart.cleaner.base.view.complete.PositionListener;
import com.smart.cleaner.batterysaver.adapter.RunningAppAdapter;
import com.smart.cleaner.batterysaver.helper.BatteryDrainCalculator;
import com.smart.cleaner.batterysaver.helper.BatterySaverConfig;
import com.smart.cleaner.batterysaver.view.BSaverComCleanLayout;
import com.smart.cleaner.batterysaver.view.BSaverComScanView;
import com.smart.cleaner.batterysaver.view.BatteryView;
import com.smart.cleaner.boost.BoostPrefs;
import com.smart.cleaner.boost.engine.data.ProcessModel;
import com.smart.cleaner.boost.task.clean.CleanRequest;
import com.smart.cleaner.boost.task.clean.CleanRunner;
import com.smart.cleaner.boost.color.state.BoostStateHelper;
import com.smart.cleaner.batterysaver.CleanResult;
import com.smart.cleaner.boost.ProcessCache;
import com.smart.cleaner.boost.scan.BoostTask;
import com.smart.cleaner.boost.core.BatteryHelper;
import com.smart.cleaner.boost.core.BoostExperimentConfig;
import com.smart.cleaner.boost.core.StateFlags;
import com.smart.cleaner.boost.whitelist.WhiteListManager;
import com.smart.cleaner.setting.control.bean.CloudControlBatterySaverBean;
import com.smart.cleaner.setting.control.bean.CloudControlDisplayBean;
import com.smart.cleaner.setting.recommend.RecommendManager;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplayBean;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.cleaner.whitelist.WhiteListDao;
import com.smart.cleaner.whitelist.WhiteListFilter;
import com.smart.mig.commonframework.base.BaseApplication;

import device.prefs.BatteryPrefs;

import com.smart.applock.utils.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Battery saver screen. It scans running processes, lets the user pick which to clean, estimates
 * the standby time gained, and then shows the completion page. Each stage change is reported
 * through switchPage.
 */
public class ComBSaverActivity extends BaseActivity implements RunningAppAdapter.OnProcessCheckedListener, View.OnClickListener, BSaverComScanView.ScanEndCallback, BSaverComCleanLayout.CleanEndCallback, BSaverComCleanLayout.AdExecuteListener {

    private static final String TAG = ComBSaverActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    private RelativeLayout scanningLayout;//扫描动画
    private RelativeLayout scanResultLayout;//扫描结果界面

    private BSaverComCleanLayout cleanLayout;//清理动画界面
    private BSaverComScanView scanView;
    private TextView hourText;
    private TextView minuteText;
    private ArrayList<RecommendDisplayBean> recommendList;
    private Button cleanButton;
    private RunningAppAdapter processAdapter;
    private float batteryLevel;
    private BatteryView batteryView;
    private BoostTask processLoader;

    private boolean dataLoaded;
    /**
     * Zero means no usable scan data; updateTimeEstimate, onProcessChecked and
     * cleanCheckedProcesses all skip the saved-time estimate while it is zero.
     */
    private double totalWeight;   //系统需要耗电的总电量(进行耗电量的预估)
    private CompleteViewNew completeView;
    /**
     * Remaining time taken from the scan's ProcessCache and used as the base of the saved-time
     * formula; it stays 0 when the cached-result path skips the scan.
     */
    private long baseSeconds;
    private View banner0;
    private View banner1;
    private View banner2;
    private View titleBanner;
    private TextView banner0Content;
    private TextView banner1Content;
    private TextView banner2Content;
    private TextView banner1Button;
    private TextView topBarContent;
    /**
     * scanStartTime anchors both the minimum animation time in finishScanAnimation and
     * scanDuration; cleanStartTime anchors the clean duration reported in onCleanEnd.
     */
    private long scanStartTime = 0;
    private long scanDuration = 0;
    private long cleanStartTime = 0;
    /**
     * Guards showRecommend so the recommendation cards are attached to the complete view only
     * once, even if showCompleteView runs again.
     */
    private boolean completeShown = false;
    /**
     * Set in onCreate; when true no scan task runs and the scan animation only has to last 2000 ms
     * instead of 4000 ms.
     */
    private boolean hasCachedResult = false;
    /**
     * Bound to the main looper so scan results and the delayed animation checks run on the UI
     * thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Static, so the value is shared by every instance of this activity; onCreate overwrites it
     * from each launch intent and onBackClick clears it after taking the shortcut route.
     */
    public static String fromWhere = "";

    private List<String> pkgNames = new ArrayList<>();
    private String entry = "1";//进入的源头
    /**
     * Starts empty so the first switchPage call reports no page time for a previous page.
     */
    private String pageId = "";

    /**
     * True until onScanFinished stores the scan view's result or the clean button clears it; it
     * selects the page ids, the reports and the saved time shown at the end.
     */
    private boolean bestState = true;
    @Override
    protected void onStopExtra() {
        super.onStopExtra();
        // Matches switchPage: no page time is reported on stop for b004 or b006.
        if (!"b004".equals(pageId) && !"b006".equals(pageId)) {
            PageTimeEvent pageTimeEvent = new PageTimeEvent(reportEntrys.pageEntry, pageId, String.valueOf(getElapsedTime()));
           DataReporter.getInstance().report(pageTimeEvent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BatterySaverLayouts.bsaver_activity_com);

        BatterySaverConfig.getInstance().recordFirstUse();

        String entryExtra = getIntent().getStringExtra("entry");
        if (!TextUtils.isEmpty(entryExtra)) {
            entry = entryExtra;
        }
        getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        getActionBarCompat().setHomeButtonEnabled(true);

        RecommendManager.getInstance().fetchIfOnline(8);
        fromWhere = getIntent().getStringExtra("fromWhere");

        setActionBarTitleRes(BatterySaverStrings.bsaver_com_title);

        // Must run first, because loadPkgNames and the battery view below use views bound
        // here.
        initViews();
        loadPkgNames();

        batteryLevel = BatteryHelper.getBatteryLevel();

        // The level is scaled by 100 and truncated to an int before it reaches the battery view.
        batteryView.setVol((int) (batteryLevel * 100));
        batteryView.updateContentColor();

        scanStartTime = System.currentTimeMillis();
        hasCachedResult = BoostStateHelper.hasScanResult(4);

        switchPage("b001");
        BatteryEvent ba1 = new BatteryEvent(entry, "1", "1", "", "", "", "");
       DataReporter.getInstance().report(ba1);
        // With a cached result no scan runs, so totalWeight stays 0 and updateTimeEstimate(null)
        // shows 0:00 with the clean button disabled while the sweep plays for the shorter minimum.
        if (hasCachedResult) {
            scanView.startSweep();
            finishScanAnimation(true);
            updateTimeEstimate(null);
        } else {
            scanView.startSweep();
            startScan();
        }
        FBPageEvent.simpleReport(entry, pageId, "2");
    }

    /**
     * Collects installed package names for the scan and clean animations, running them through a
     * whitelist filter whose accept checks WhiteListDao membership. An exception from filtering is
     * swallowed, so the names still reach scanView. A null or empty list leaves pkgNames empty and
     * scanView untouched.
     */
    private void loadPkgNames() {
        List<String> apps = PackageManagerHelper.getInstance().getInstalledPackageNames();
        if (apps == null || apps.isEmpty()) {
            return;
        }

        try {
            WhiteListFilter whiteListFilter = new WhiteListFilter() {
                @Override
                public boolean accept(Object data) {
                    String pkg = (String) data;
                    return isWhiteListed(pkg);
                }

                public boolean isWhiteListed(String pkg) {
                    final WhiteListDao impl = WhiteListDao.getInstance(BaseApplication.getContext());
                    return impl.contains(pkg, 4);
                }
            };
            whiteListFilter.filter(apps);
        } catch (Exception ignored) {

        }

        pkgNames.addAll(apps);
        scanView.setPkgNames(pkgNames);
    }

    /**
     * Runs when the clean button is pressed. It drops the cached scan result, records the clean
     * time and whether every row was checked, starts the clean task for the checked rows, then
     * recomputes the saved time. The time is stored and reported, and the clean animation shown,
     * only when the adapter has a list and totalWeight is non-zero.
     */
    private void cleanCheckedProcesses() {
        if (processAdapter != null) {
            BoostStateHelper.setScanResult(4, null);
            BoostStateHelper.recordCleanTime(4);
            boolean selectAll = false;
            // For example, 5 rows with 5 checked count as all selected, while 5 rows with 4
            // checked do not.
            if (processAdapter.getTotalCount() == processAdapter.getCheckedCount()) {
                selectAll = true;
            }
            if (selectAll) {
               BoostStateHelper.setAllSelected(4, true);
            } else {
                BoostStateHelper.setAllSelected(4, false);
            }

            List<ProcessModel> checkedAppList = processAdapter.getCheckedProcesses();
            List<ProcessModel> processInfos = processAdapter.getProcessList();
            startCleanTask(checkedAppList);

            if (processInfos != null && totalWeight != 0) {
                int total = processInfos.size();
                int checked = 0;
                double weight = 0;
                Iterator<ProcessModel> iterator = processInfos.iterator();

                while (iterator.hasNext()) {
                    ProcessModel info = iterator.next();
                    if (info.isChecked()) {
                        ++checked;
                        weight += info.getPowerUsage();
                    }
                }

                // With checked weight 4 out of totalWeight 10, 5 rows, 2 of them checked, and
                // baseSeconds 3600: 0.4 * (3600 + 300) + 120 = 1680 seconds.
                double ratio = weight / totalWeight;
                // Same formula as updateTimeEstimate. The truncated seconds are stored in
                // BoostPrefs, and showCleanResult reads them back when cleaning ends.
                double timeEstimate = ratio * (double) (this.baseSeconds + (long) (total * 60)) + (double) (checked * 60);
                long savedSeconds = (long) timeEstimate;
                BoostPrefs.getInstance().setBatterySaverLastSavedTime(savedSeconds);
                BatteryEvent ba2 = new BatteryEvent(entry, "3", "1", "", String.valueOf(checked), String.valueOf(savedSeconds), "");
               DataReporter.getInstance().report(ba2);
                showCleanState(false);
            }
        }
    }

    /**
     * Records the use time and starts a BoostTask. Its listener filters the returned ProcessCache,
     * fills in a missing remaining time and total power, stores baseSeconds and totalWeight, and
     * posts the list to the main thread. Any exception in that work, including a failed cast of
     * the result, posts onProcessesLoaded(null) instead.
     */
    private void startScan() {
        BatteryPrefs.getInstance().setLastUseTime(System.currentTimeMillis());
        processLoader = new BoostTask(BaseApplication.getContext(), BoostExperimentConfig.createConfig(4));
        processLoader.start(new BoostTask.BoostTaskListener() {
            @Override
            public void onResult(int requestCode, Object result) {
                try {
                    ProcessCache processCache = null;
                    processCache = (ProcessCache) result;

                    List<ProcessModel> models = filterProcesses(processCache);
                    if (processCache != null) {
                        // -1 marks an unknown remaining time; it is replaced by an estimate based
                        // on the number of filtered processes and written back into the cache.
                        if (processCache.getRemainingTime() == -1) {
                            processCache.setRemainingTime(BatteryHelper.estimateRemainingTime(models.size()));
                        }

                        baseSeconds = processCache.getRemainingTime();
                        totalWeight = processCache.getTotalPower();
                        // When the cache carries no total, the filtered models' usages are summed
                        // and saved back, so totalWeight then covers only processes that passed
                        // filterProcesses.
                        if (totalWeight == 0) {
                            Iterator<ProcessModel> iterator = models.iterator();
                            while (iterator.hasNext()) {
                                ProcessModel model = iterator.next();
                                totalWeight += model.getPowerUsage();
                            }
                            processCache.setTotalPower(totalWeight);
                        }
                    }
                    // postAtFrontOfQueue places the list update ahead of other messages already
                    // waiting on the main queue.
                    mainHandler.postAtFrontOfQueue(new Runnable() {
                        @Override
                        public void run() {
                            dataLoaded = true;
                            onProcessesLoaded(models);
                        }
                    });
                } catch (Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dataLoaded = true;
                            onProcessesLoaded(null);
                        }
                    });
                }

            }
        });
    }

    /**
     * Adds the processes to the clean history, then wraps a copy of the list in a CleanResult
     * keyed by the request type and hands it to a CleanRunner. A null list gives an empty process
     * list rather than skipping the run.
     */
    private void startCleanTask(List<ProcessModel> processModels) {
        com.smart.cleaner.setting.history.cache.HistoryManager.getInstance().addCleaned(processModels);
        CleanRequest request = new CleanRequest();
        request.type = 4;
        CleanResult cleanResult = new CleanResult();
        cleanResult.processList = new ArrayList<>();
        if (processModels != null) {
            cleanResult.processList.addAll(processModels);
        }
        request.resultMap.put(request.type, cleanResult);
        CleanRunner runner = new CleanRunner(ComBSaverActivity.this, request);
        runner.start(new CleanRunner.BoostTaskCallback());
    }


    /**
     * Swaps the result list for the clean layout and stamps cleanStartTime for the duration
     * reported in onCleanEnd. The true branch is the best-state path from onProgressFull; the
     * false branch comes from the clean button and plays the clean animation over pkgNames.
     */
    private void showCleanState(boolean scanSuccess) {
        cleanStartTime = System.currentTimeMillis();

        scanResultLayout.setVisibility(View.GONE);
        cleanLayout.setVisibility(View.VISIBLE);
        if (scanSuccess) {
            switchPage("b005");
            cleanLayout.playCompleteAnimation();
        } else {
            switchPage("b003");
            // As with every cloud banner flag here, the banner is shown only when the value is
            // exactly 1; any other value hides it.
            if (BatterySaverConfig.getInstance().getControl().full_version_ad_title_2 != 1) {
                titleBanner.setVisibility(View.GONE);
            } else {
                titleBanner.setVisibility(View.VISIBLE);
            }
            cleanLayout.playCleanAnimation(pkgNames);
        }
    }


    /**
     * Reports leaving the page and records it as preEntry. Without a fromWhere value the activity
     * finishes and the back press is consumed. When launched from the battery saver shortcut it
     * first opens the main activity, loaded by class name, and clears fromWhere before the default
     * back handling; a missing class is only logged.
     */
    @Override
    public boolean onBackClick() {
        FBPageEvent p1 = new FBPageEvent(reportEntrys.pageEntry, pageId, "1", "2");
       DataReporter.getInstance().report(p1);
        FBPageEvent p2 = new FBPageEvent(pageId, reportEntrys.pageEntry, "", "1");
       DataReporter.getInstance().report(p2);
        reportEntrys.preEntry = pageId;
        if (fromWhere == null) {
            finish();
            return true;
        }

        if (fromWhere.equals("battery_saver_shortcut")) {
            Class<?> aClass = null;
            try {
                aClass = Class.forName("com.smart.cleaner.main.MainActivity");
                Intent intent = new Intent(ComBSaverActivity.this, aClass);
                startActivity(intent);
                fromWhere = null;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        }
        return super.onBackClick();
    }


    /**
     * Binds every view field, wires the click and animation callbacks and attaches the adapter.
     * Cloud texts replace the layout defaults only when they are non-empty, and each banner stays
     * visible only when its control flag is exactly 1.
     */
    private void initViews() {
        batteryView = (BatteryView) findViewById(BatterySaverIds.batteryview);
        scanView = (BSaverComScanView) this.findViewById(BatterySaverIds.scan_view);
        scanView.setOnScanEndCallback(this);
        recyclerView = (RecyclerView) findViewById(BatterySaverIds.recycleView);
        hourText = (TextView) findViewById(BatterySaverIds.bsaver_hour_num);
        minuteText = (TextView) findViewById(BatterySaverIds.bsaver_min_num);
        cleanButton = (Button) findViewById(BatterySaverIds.bsaver_btn);
        completeView = (CompleteViewNew) findViewById(BatterySaverIds.clean_complete);
        cleanButton.setOnClickListener(this);
        processAdapter = new RunningAppAdapter(this);
        processAdapter.setListener(this);

        scanningLayout = (RelativeLayout) findViewById(BatterySaverIds.scanning_layout);
        scanResultLayout = (RelativeLayout) findViewById(BatterySaverIds.scan_result_layout);
        cleanLayout = (BSaverComCleanLayout) findViewById(BatterySaverIds.clean_layout);
        cleanLayout.setOnCleanEndCallback(this);
        cleanLayout.setOnAdExcuteListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(processAdapter);
        processAdapter.notifyDataSetChanged();
        // banner0 and its text are looked up inside scanningLayout, while the other banners are
        // looked up in the whole window.
        banner0 = scanningLayout.findViewById(BatterySaverIds.full_version_banner0);
        banner1 = findViewById(BatterySaverIds.full_version_banner1);
        banner2 = findViewById(BatterySaverIds.full_version_banner2);
        titleBanner = findViewById(BatterySaverIds.battery_app_title);
        banner0Content = (TextView) scanningLayout.findViewById(BatterySaverIds.battery_app_guide0_content);
        banner1Content = (TextView) findViewById(BatterySaverIds.battery_app_guide1_content);
        banner2Content = (TextView) findViewById(BatterySaverIds.battery_app_guide2_content);
        banner1Button = (TextView) findViewById(BatterySaverIds.battery_app_guide1_button);
        topBarContent = (TextView) findViewById(BatterySaverIds.battery_app_guide_top_bar_content);

        CloudControlBatterySaverBean batterySaverBean = CloudControlCache.getInstance().getBatterySaverBean();
        if (null != batterySaverBean) {
            CloudControlBatterySaverBean.FullVersionBean fullVersionBean = batterySaverBean.fullVersion;
            if (null != fullVersionBean) {
                if (!TextUtils.isEmpty(fullVersionBean.banner_0_content)) {
                    banner0Content.setText(fullVersionBean.banner_0_content);
                    // banner_0_content fills both banner 0 and banner 2; there is no separate text
                    // for banner 2.
                    banner2Content.setText(fullVersionBean.banner_0_content);
                }
                if (!TextUtils.isEmpty(fullVersionBean.banner_1_content)) {
                    banner1Content.setText(fullVersionBean.banner_1_content);
                }
                if (!TextUtils.isEmpty(fullVersionBean.banner_1_button)) {
                    banner1Button.setText(fullVersionBean.banner_1_button);
                }
                if (!TextUtils.isEmpty(fullVersionBean.topbar_content)) {
                    topBarContent.setText(fullVersionBean.topbar_content);
                }
            }
        }
        CloudControlDisplayBean.BatterySaverControl control = BatterySaverConfig.getInstance().getControl();
        if (control.full_version_ad_banner_0 != 1) {
            banner0.setVisibility(View.GONE);
        }
        if (control.full_version_ad_banner_1 != 1) {
            banner1.setVisibility(View.GONE);
        }
        if (control.full_version_ad_banner_2 != 1) {
            banner2.setVisibility(View.GONE);
        }
        if (control.full_version_ad_title_0 != 1) {
            titleBanner.setVisibility(View.GONE);
        }


        banner0.setOnClickListener(this);
        banner1.setOnClickListener(this);
        banner2.setOnClickListener(this);
        titleBanner.setOnClickListener(this);
    }


    /**
     * The clean button and four banners share this listener; every banner opens
     * FullAppDetailActivity and differs only in the action code it reports.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == BatterySaverIds.bsaver_btn) {
            FBPageEvent p2 = new FBPageEvent(reportEntrys.pageEntry, pageId, "4", "2");
           DataReporter.getInstance().report(p2);
            // Cleaning by hand clears bestState before the task runs. onCleanEnd and
            // showCleanResult then take the non-best path and report b004.
            bestState = false;
            cleanCheckedProcesses();

        } else if (viewId == BatterySaverIds.full_version_banner0) {
            FBPageEvent.simpleReport(entry, pageId, "4");
            FullAppDetailActivity.start(this);
        } else if (viewId == BatterySaverIds.full_version_banner1) {
            FBPageEvent.simpleReport(entry, pageId, "7");
            FullAppDetailActivity.start(this);
        } else if (viewId == BatterySaverIds.full_version_banner2) {
            FBPageEvent.simpleReport(entry, pageId, "4");
            FullAppDetailActivity.start(this);
        } else if (viewId == BatterySaverIds.battery_app_title) {
            FBPageEvent.simpleReport(entry, pageId, "8");
            FullAppDetailActivity.start(this);
        }
    }


    /**
     * Each checkbox change is reported, and the estimate and button state are recomputed from the
     * adapter's full list. Nothing happens while totalWeight is 0, which also keeps the button
     * disabled.
     */
    @Override
    public void onProcessChecked(boolean check, ProcessModel model) {
        if (totalWeight != 0) {
            FBPageEvent p2 = new FBPageEvent(reportEntrys.pageEntry, pageId, check ? "2" : "3", "2");
           DataReporter.getInstance().report(p2);
            updateTimeEstimate(processAdapter.getProcessList());
        }
    }

    /**
     * Keeps the scan animation on screen for at least 2000 ms with a cached result, or 4000 ms
     * otherwise, measured from scanStartTime. If time remains it reposts itself for the rest:
     * called 1500 ms after the start without a cache, it waits 2500 ms and checks again. Once due
     * it fades scanningLayout out over 400 ms and stops the scan view with the cached flag. A
     * finishing activity drops the repost.
     */
    private void finishScanAnimation(final boolean cached) {
        final long time = System.currentTimeMillis();
        long timeout = hasCachedResult ? 2000 : 4000;
        final long leftTime = time - scanStartTime;
        final long remain = timeout - leftTime;
        if (remain > 0L) {
            this.mainHandler.postDelayed(new Runnable() {
                public void run() {
                    if (!ComBSaverActivity.this.isFinishing()) {
                        ComBSaverActivity.this.finishScanAnimation(cached);
                    }

                }
            }, remain);
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(scanningLayout, "alpha", 1f, 0f);
            animator.setDuration(400);
            animator.start();
            this.scanView.stopScan(cached);
        }
    }

    /**
     * Runs on the main thread after the scan. The estimate is refreshed even for a null list. A
     * non-empty list fills the adapter and ends the animation with false, while a null or empty
     * list ends it with true, the same flag the cached path uses.
     */
    private void onProcessesLoaded(List<ProcessModel> models) {
        if (!(this.isFinishing())) {
            this.updateTimeEstimate(models);

            if (models != null && !models.isEmpty()) {
                this.processAdapter.setProcessList(models);
                this.processAdapter.notifyDataSetChanged();
                this.finishScanAnimation(false);
            } else {
                this.finishScanAnimation(true);
            }

        }
    }

    /**
     * Shows the standby time gained by cleaning the checked rows and enables the clean button only
     * if those rows carry some power usage. Saved seconds are the checked share of totalWeight
     * times (baseSeconds + 60 per listed process), plus 60 per checked process. A null list counts
     * as no rows, which gives 0.
     */
    private void updateTimeEstimate(List<ProcessModel> models) {
        if (totalWeight != 0) {
            int checkedProcs = 0;
            double checkedWeight = 0;
            int totalProcs = 0;
            if (models != null) {
                totalProcs = models.size();
                Iterator iterator = models.iterator();
                while (iterator.hasNext()) {
                    ProcessModel model = (ProcessModel) iterator.next();
                    if (model.isChecked()) {
                        checkedWeight += model.getPowerUsage();
                        ++checkedProcs;
                    }
                }
            }

            double perc = checkedWeight / totalWeight;


            double timeEstimate = perc * (double) (baseSeconds + (long) (totalProcs * 60)) + (double) (checkedProcs * 60);

            long savedSeconds = (long) timeEstimate;
            // The cast binds to savedSeconds before the division, so savedSeconds is narrowed to
            // int first. The hour count is the whole hours, so 900 gives 0.
            int hours = (int) savedSeconds / 3600;
            hourText.setText(hours + "");
            // Minutes are what is left after the whole hours: 4000 seconds gives 1 hour and (4000
            // - 3600) / 60 = 6, which the padding below shows as 06.
            int minNum = (int) (savedSeconds - hours * 3600) / 60;
            if (minNum < 10) {
                minuteText.setText("0" + minNum);
            } else {
                minuteText.setText(minNum + "");
            }

            if (checkedWeight == 0) {
                cleanButton.setEnabled(false);
            } else {
                cleanButton.setEnabled(true);
            }

        } else {
            // Without totalWeight there is nothing to divide by, so 0:00 is shown and cleaning is
            // blocked.
            hourText.setText("0");
            minuteText.setText("00");
            cleanButton.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Callback from the scan view. Its result becomes bestState, the scanning layout is hidden and
     * scanDuration is fixed. False shows the process list (b002) for manual choice; true goes on
     * to the clean layout through onProgressFull.
     */
    @Override
    public void onScanFinished(boolean result) {
        if (BatterySaverConfig.getInstance().getControl().full_version_ad_title_1 != 1) {
            titleBanner.setVisibility(View.GONE);
        } else {
            titleBanner.setVisibility(View.VISIBLE);
        }


        this.bestState = result;

        this.scanningLayout.setVisibility(View.GONE);

        scanDuration = System.currentTimeMillis() - scanStartTime;

        if (!result) {
            switchPage("b002");
            BatteryEvent ba2 = new BatteryEvent(entry, "2", "1", scanDuration + "", "", "", "");
           DataReporter.getInstance().report(ba2);
            this.scanResultLayout.setVisibility(View.VISIBLE);
        } else {
            onProgressFull();
        }
    }

    /**
     * Also an interface callback, so it can run apart from onScanFinished. In best state it starts
     * the complete animation; otherwise it asks the clean layout to show its extended info.
     */
    @Override
    public void onProgressFull() {
        if (bestState) {
            showCleanState(true);
        } else {
            cleanLayout.showExtendedInfo(false);
        }
    }

    /**
     * Shows the completion view first, then switches page and reports the clean duration measured
     * from cleanStartTime. Only the best-state report carries scanDuration.
     */
    @Override
    public void onCleanEnd(boolean result) {
        showCleanResult();
        long duration = System.currentTimeMillis() - cleanStartTime;
        if (bestState) {
            switchPage("b006");
            BatteryEvent ba4 = new BatteryEvent(entry, "4", "1", scanDuration + "", "", "", duration + "");
           DataReporter.getInstance().report(ba4);
        } else {
            switchPage("b004");
            BatteryEvent ba4 = new BatteryEvent(entry, "4", "1", "", "", "", duration + "");
           DataReporter.getInstance().report(ba4);
        }


    }

    /**
     * Reads the saved seconds last stored in BoostPrefs. In best state the drain calculator
     * derives the shown time from that value. cleanCheckedProcesses is the only writer in this
     * class and runs only after a click that clears bestState, so the best-state path uses a value
     * saved by an earlier clean.
     */
    public void showCleanResult() {
        if (bestState) {
            long totalDrainTime = BatteryDrainCalculator.estimateDrain(this, BoostPrefs.getInstance().getBatterySaverLastSavedTime());
            showCompleteView(true, totalDrainTime);
        } else {
            showCompleteView(false, BoostPrefs.getInstance().getBatterySaverLastSavedTime());
        }
    }

    /**
     * Fills and shows the completion view. Recommendations are attached only the first time, the
     * title banner follows the ad_title_3 flag, and the fragment gets page id b005 or b002 and
     * source b006 or b004 according to isBestState.
     */
    private void showCompleteView(boolean isBestState, long timeEstimate) {
        completeView.setVisibility(View.VISIBLE);
        if (!completeShown) {
            showRecommend();
            completeShown = true;
        }
        if (BatterySaverConfig.getInstance().getControl().full_version_ad_title_3 != 1) {
            titleBanner.setVisibility(View.GONE);
        } else {
            titleBanner.setVisibility(View.VISIBLE);
        }

        completeView.setSingalAnimator(true);
        completeView.setIsBestStater(isBestState);
        completeView.setSaveStandbyTime(timeEstimate);
        completeView.setTypeFrom(301);
        CompleteFragment completeFragment = CompleteFragment.newInstance(8);
        completeFragment.setVisibilityListener(completeCallback);
        completeFragment.setReportEntrys(reportEntrys);
        completeFragment.setPageId(isBestState ? "b005" : "b002");
        completeFragment.setSourceFrom(isBestState ? "b006" : "b004");
        completeFragment.setTitleText("");

        completeView.showComplete(getSupportFragmentManager(), completeFragment);

    }

    /**
     * Loads the recommendation cards once and keeps them in recommendList for later calls; a null
     * result is passed on as is and fetched again on the next call. The loop only logs each card
     * when debugging is on.
     */
    private void showRecommend() {
        if (this.isFinishing()) {
            return;
        }
        if (recommendList == null) {
            recommendList = RecommendManager.getInstance().getRecommendCards(8);
        }
        completeView.setmCommands(recommendList);
        completeView.setTypeFrom(301);
        if (recommendList != null) {
            for (RecommendDisplayBean bean : recommendList) {
                if (DebugFlag.isEnabled()) {
                    Logger2.debug(TAG, "showRecommandView bean = %s", bean);
                }
            }
        }
    }

    /**
     * Closes out the current page by reporting its elapsed time and resetting the timer, then
     * makes event the current page and reports a page view. The extra page event is skipped for
     * b004 and b006, matching onStopExtra.
     */
    private void switchPage(String event) {
        if (!TextUtils.isEmpty(pageId)) {
            PageTimeEvent pageTimeEvent = new PageTimeEvent(reportEntrys.pageEntry, pageId, getElapsedTime() + "");
           DataReporter.getInstance().report(pageTimeEvent);
            resetStartTime();
        }
        pageId = event;
        FBPageEvent.reportPV(entry, event);
        if (!"b004".equals(pageId) && !"b006".equals(pageId)) {
            FBPageEvent p1 = new FBPageEvent(reportEntrys.pageEntry, pageId, "", "1");
           DataReporter.getInstance().report(p1);
        }

    }

    //筛选的过程
    public static List<ProcessModel> filterProcesses(Object result) {
        // Returns null unless given a ProcessCache with a list. It keeps processes that are not
        // ignored, use some power, and are either always shown or have a whitelist mark that is
        // not visible but has high bits set. It then drops any process whose share of the kept
        // total is below 0.0001 (0.0005 out of 10 is 0.00005 and is dropped) and sorts the rest by
        // usage, highest first.
        if (result != null && result instanceof ProcessCache) {
            List<ProcessModel> models = ((ProcessCache) result).getProcessList();
            if (models != null) {
                List<ProcessModel> model2 = new ArrayList();
                Iterator iterator = models.iterator();

                ProcessModel model;
                int itemAction;
                while (iterator.hasNext()) {
                    model = (ProcessModel) iterator.next();
                    if (!model.ignored && model.getPowerUsage() != 0.0D) {
                        itemAction = WhiteListManager.getInstance().getMark(4, model.getPackageName());
                        if (model.isAlwaysShown()) {
                            model2.add(model);
                        } else if (!StateFlags.isVisible(itemAction) && StateFlags.hasHighBits(itemAction)) {
                            model2.add(model);
                        }
                    }
                }

                double totalWeight = 0.0D;

                // The loop body only advances the iterator; the sum happens in the update clause,
                // after each model has been read.
                for (iterator = model2.iterator(); iterator.hasNext(); totalWeight += model.getPowerUsage()) {
                    model = (ProcessModel) iterator.next();
                }

                List<ProcessModel> model3 = new ArrayList();
                iterator = model2.iterator();

                while (iterator.hasNext()) {
                    model = (ProcessModel) iterator.next();
                    if (model.getPowerUsage() / totalWeight >= 1.0E-4D) {
                        model3.add(model);
                    }
                }

                Collections.sort(model3, new ComBSaverActivity.ProcessModelComparator());
                return model3;
            }
        }

        return null;
    }

    //位置回调,为 1 时将导航图标换成关闭图标
    private PositionListener completeCallback = new PositionListener() {
        @Override
        public void onPositionSelected(int position) {
            // Only position 1 changes the navigation icon; other positions leave it as it is.
            switch (position) {
                case 1:
                    initToolbar().setNavigationIcon(BatterySaverDrawables.ad_close);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 按耗电量从高到低排序
     */
    static class ProcessModelComparator implements Comparator<ProcessModel> {
        public ProcessModelComparator() {
        }

        @Override
        public int compare(ProcessModel a, ProcessModel b) {
            // The arguments are swapped to give descending order: usages 3.0 and 5.0 compare as
            // positive, so 5.0 comes first.
            return Double.compare(b.getPowerUsage(), a.getPowerUsage());
        }
    }

}
