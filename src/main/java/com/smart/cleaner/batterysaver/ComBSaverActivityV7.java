package com.smart.cleaner.batterysaver;

import com.smart.phone.cleaner.R;
import com.smart.cleaner.boost.ProcessCache;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.adlibrary.loader.adver.AdHelper;
import com.smart.cleaner.adlibrary.loader.adver.ad.AdEventListener;
import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.Debug;
import com.smart.cleaner.base.utils.analytics.bean.BatteryEvent;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageTimeEvent;
import com.smart.cleaner.base.utils.system.PackageManagerHelper;
import com.smart.cleaner.base.view.complete.CompleteFragment;
import com.smart.cleaner.base.view.complete.CompleteViewNew;
import com.smart.cleaner.base.view.complete.PositionListener;
import com.smart.cleaner.batterysaver.adapter.RecommendAdapter;
import com.smart.cleaner.batterysaver.helper.BatteryDrainCalculator;
import com.smart.cleaner.batterysaver.helper.BatterySaverConfig;
import com.smart.cleaner.batterysaver.state.BooleanState;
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

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import app.config.CleanerConfig;
import device.prefs.BatteryPrefs;
import app.permission.PermissionSettings;
import com.smart.applock.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

import space.accessibility.AccessibilityUtil;
import space.accessibility.McsAccessibilityService;

/**
 * Receives the adapter's check events, the scan view's end callback and the clean layout's end and
 * ad callbacks, so most screen transitions arrive here as callbacks rather than direct calls.
 */
public class ComBSaverActivityV7 extends BaseActivity implements RecommendAdapter.OnProcessCheckedListener, View.OnClickListener, BSaverComScanView.ScanEndCallback, BSaverComCleanLayout.CleanEndCallback, BSaverComCleanLayout.AdExecuteListener {
    private static final String TAG = ComBSaverActivityV7.class.getSimpleName();
    private ArrayList<RecommendDisplayBean> recommendList;
    private BatteryView batteryView;
    private BSaverComScanView scanView;
    private RecyclerView recyclerView;
    private Button boostButton;
    /**
     * Bound to the main looper so scan results produced on the BoostTask callback are applied to
     * views on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private RecommendAdapter processAdapter;
    private CompleteViewNew completeView;
    /**
     * Read as a fraction in onCreate and scaled by 100 and truncated for the battery view, so
     * 0.575 is shown as 57.
     */
    private float batteryLevel;
    private boolean cleanStarted;
    private BoostTask processScanner;
    /**
     * Set in onCreate just before the scan starts; finishScanAfterDelay measures its minimum
     * display time from here, and onScanFinished subtracts it to get scanDuration.
     */
    private long scanStartTime = 0l;
    private long scanDuration = 0l;
    /**
     * Set by showCleanPage and subtracted from the current time in onCleanEnd to report how long
     * cleaning took.
     */
    private long cleanStartTime = 0l;
    private RelativeLayout scanningLayout;
    private RelativeLayout scanResultLayout;
    private BSaverComCleanLayout cleanLayout;
    /**
     * Makes showCompleteAnimation fetch and bind recommendation cards only the first time it runs
     * for this activity.
     */
    private boolean recommendLoaded = false;
    /**
     * Taken from BoostStateHelper.hasRecordList(4) in onCreate; when true the scan is skipped and
     * the scanning screen needs only 2000 ms instead of 4000 ms.
     */
    private boolean hasRecordedList = false;
    /**
     * Filled once by loadPkgNames and handed both to the scan view and to the cleaning animation;
     * it stays empty if no package names were found.
     */
    private List<String> pkgNames = new ArrayList<>();
    /**
     * Static, so it is shared by every instance; onCreate overwrites it from the "fromWhere" extra
     * (null when absent), and onBackClick clears it after redirecting once.
     */
    public static String sourceFrom = "";
    private View fullVersionBanner0;
    private View fullVersionBanner1;
    private View fullVersionBanner2;
    private View batteryAppTitle;
    private TextView batteryAppGuide0Content;
    private TextView batteryAppGuide1Content;
    private TextView batteryAppGuide2Content;
    private TextView batteryAppGuide1Button;
    private TextView batteryAppGuideTopBarContent;

    /**
     * 电池优化完成动画页面
     */
    private View boostFinishView;
    /**
     * 电池优化完成动画
     */
    private View boostFinishContent;

    /**
     * Defaults to "1" and is replaced only by a non-empty "entry" extra; it is the first field of
     * every BatteryEvent and FBPageEvent this screen reports.
     */
    private String entry = "1";

    /**
     * Empty until the first switchPage call; switchPage uses that emptiness to skip reporting a
     * previous page's time.
     */
    private String pageId = "";
    /**
     * True when the scan ended in the best state or a "task" intent arrived; it selects the idle
     * branch in showCleanResult, onProgressFull, onCleanEnd and the interstitial callback.
     */
    private boolean idleMode = true;

    /**
     * When the completion fragment reports position 1, the toolbar's navigation icon is swapped
     * for the close icon.
     */
    private PositionListener completeListener = new PositionListener() {
        @Override
        public void onPositionSelected(int index) {
            if(index == 1) {
                Toolbar toolbar = initToolbar();
                toolbar.setNavigationIcon(R.drawable.ad_close);
            }
        }
    };

    /**
     * Starts true and is recomputed only in onResume on KITKAT and above, so older devices always
     * keep it true and never open the accessibility settings screen.
     */
    private boolean accessibilityEnabled = true;

    /**
     * Resets the type-4 record list, records whether every listed process is checked, starts the
     * clean, stores the cleaned count, reports it and switches to the cleaning animation.
     */
    private void cleanCheckedProcesses () {
        if(processAdapter != null) {
            BoostStateHelper.setRecordList(4, null);
            BoostStateHelper.clearRecord(4);
            //报告点击boost按钮所报告的信息
            {
                // Example: with 5 processes of which 5 are checked the flag is true; with 3 of 5
                // checked it is false.
                if(processAdapter.getProcessCount() == processAdapter.getCheckedCount()) {
                    BoostStateHelper.setAllChecked(4, true);
                } else {
                    BoostStateHelper.setAllChecked(4, false);
                }
            }
            List<ProcessModel> models = processAdapter.getCheckedProcesses();
            List<ProcessModel> checkedProcesses = processAdapter.getCheckedProcesses();
            // A null list still starts a clean, because cleanProcesses substitutes an empty
            // process list.
            cleanProcesses(models);

            // The count, the report and the switch to the cleaning page happen only for a non-null
            // list; otherwise the result screen stays up.
            if(checkedProcesses != null) {
                BoostPrefs.getInstance().setCleanedCount(checkedProcesses.size());
                BatteryEvent event = new BatteryEvent(entry, "3", "1", "", String.valueOf(checkedProcesses.size()),
                        "", "");
                DataReporter.getInstance().report(event);
                showCleanPage(false);
            }
        }
    }


    /**
     * Skips the load when the interstitial is already ready, so calling this again does not start
     * a second load.
     */
    private void preloadInterstitial() {
        // Preloads interstitial 11 so showInterstitialIfReady can find it ready after the scan.
        if(!AdHelper.INSTANCE.isInterstitialReady(11)) {
            AdHelper.INSTANCE.loadInterstitial(this, 11, null);
        }
    }


    /**
     * Fetches installed package names, runs them through a WhiteListFilter whose accept test is
     * membership in whitelist type 4, and appends the result to pkgNames; an exception while
     * filtering is swallowed and the list is still added.
     */
    private void loadPkgNames() {
        List<String>
                pkgNamesListTemp = PackageManagerHelper.getInstance().getPackageNames();
        // A null or empty package list leaves pkgNames empty and never calls setPkgNames on the
        // scan view.
        if(pkgNamesListTemp != null) {
            if(!pkgNamesListTemp.isEmpty()) {
                try {
                    WhiteListFilter whiteListFilter = new WhiteListFilter() {
                        @Override
                        public boolean accept(Object object) {
                            return isWhiteListed((String) object);
                        }

                        public boolean isWhiteListed(String object) {
                            return WhiteListDao.getInstance(BaseApplication.getContext()).contains(object, 4);
                        }
                    };
                    whiteListFilter.filter(pkgNamesListTemp);
                } catch (Exception e) {
                }
                pkgNames.addAll(pkgNamesListTemp);
                scanView.setPkgNames(pkgNames);
            }
        }
    }

    /**
     * Binds views, wires click and end callbacks, applies cloud-provided texts and hides banners
     * the control flags switch off; it must run before loadPkgNames, which uses scanView.
     */
    private void initViews() {
        batteryView = (BatteryView) findViewById(R.id.batteryview);
        scanView = (BSaverComScanView) findViewById(R.id.scan_view);
        scanView.setOnScanEndCallback(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        TextView appCountTextView = (TextView) findViewById(R.id.bsaver_app_num);
        boostButton = (Button) findViewById(R.id.bsaver_btn);
        completeView = (CompleteViewNew) findViewById(R.id.clean_complete);

        boostButton.setOnClickListener(this);

        processAdapter = new RecommendAdapter(this);
        processAdapter.setListener(this);

        scanningLayout = (RelativeLayout) findViewById(R.id.scanning_layout);
        scanResultLayout = (RelativeLayout) findViewById(R.id.scan_result_layout);
        cleanLayout = (BSaverComCleanLayout) findViewById(R.id.clean_layout);
        cleanLayout.setOnCleanEndCallback(this);
        cleanLayout.setOnAdExcuteListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(processAdapter);
        processAdapter.notifyDataSetChanged();

        // Banner 0 and guide 0 are looked up inside the scanning layout, while the other banners
        // and texts are looked up across the whole content view.
        fullVersionBanner0 = scanningLayout.findViewById(R.id.full_version_banner0);
        fullVersionBanner1 = findViewById(R.id.full_version_banner1);
        fullVersionBanner2 = findViewById(R.id.full_version_banner2);
        batteryAppTitle = findViewById(R.id.battery_app_title);

        batteryAppGuide0Content = (TextView) scanningLayout.findViewById(R.id.battery_app_guide0_content);
        batteryAppGuide1Content = (TextView) findViewById(R.id.battery_app_guide1_content);
        batteryAppGuide2Content = (TextView) findViewById(R.id.battery_app_guide2_content);
        batteryAppGuide1Button = (TextView) findViewById(R.id.battery_app_guide1_button);
        batteryAppGuideTopBarContent = (TextView) findViewById(R.id.battery_app_guide_top_bar_content);

        //优化完成页面 代码
        boostFinishContent = findViewById(R.id.boostFinishContent);
        boostFinishView = findViewById(R.id.boostFinishView);
        //白名单
        ((ImageView)findViewById(R.id.iv_white_list)).setOnClickListener(this);
        //云表数据
        CloudControlBatterySaverBean saverBean = CloudControlCache.getInstance().getBatterySaverBean();
        // Each cloud text replaces the layout default only when it is non-empty, so a missing or
        // blank field keeps the text from the layout.
        if (saverBean != null && saverBean.fullVersion != null) {

            if(!TextUtils.isEmpty(saverBean.fullVersion.banner_0_content)) {
                batteryAppGuide0Content.setText(saverBean.fullVersion.banner_0_content);
                // banner_0_content is written into both guide 0 and guide 2.
                batteryAppGuide2Content.setText(saverBean.fullVersion.banner_0_content);
            }

            if(!TextUtils.isEmpty(saverBean.fullVersion.banner_1_content)) {
                batteryAppGuide1Content.setText(saverBean.fullVersion.banner_1_content);
            }

            if(!TextUtils.isEmpty(saverBean.fullVersion.banner_1_button)) {
                batteryAppGuide1Button.setText(saverBean.fullVersion.banner_1_button);
            }

            if(!TextUtils.isEmpty(saverBean.fullVersion.topbar_content)) {
                batteryAppGuideTopBarContent.setText(saverBean.fullVersion.topbar_content);
            }
        }

        // Any flag value other than 1 hides the matching view, so both 0 and 2 hide it; only 1
        // leaves the layout's visibility as is.
        CloudControlDisplayBean.BatterySaverControl control = BatterySaverConfig.getInstance().getControl();

        if(control.full_version_ad_banner_0 != 1) {
            fullVersionBanner0.setVisibility(View.GONE);
        }

        if(control.full_version_ad_banner_1 != 1) {
            fullVersionBanner1.setVisibility(View.GONE);
        }

        if(control.full_version_ad_banner_2 != 1) {
            fullVersionBanner2.setVisibility(View.GONE);
        }

        if(control.full_version_ad_title_0 != 1) {
            batteryAppTitle.setVisibility(View.GONE);
        }

        // Listeners are attached even to views hidden above; onClick dispatches purely on view id.
        fullVersionBanner0.setOnClickListener(this);
        fullVersionBanner1.setOnClickListener(this);
        fullVersionBanner2.setOnClickListener(this);
        batteryAppTitle.setOnClickListener(this);
    }


    /***
     * 显示推荐
     */
    private void showRecommend() {
        // Loads up to the cards of type 8 once and keeps them in recommendList; a null list is
        // still passed to the complete view, and cards are logged only in debug builds.
        if(isFinishing()) {
            return;
        }
        if(recommendList == null) {
            recommendList = RecommendManager.getInstance().getRecommendCards(8);
        }
        completeView.setmCommands(recommendList);
        completeView.setTypeFrom(301);
        if(recommendList != null) {
            for (RecommendDisplayBean recommandBean : recommendList) {
                if(Debug.isDebug()) {
                    Logger2.debug(TAG, "showRecommandView bean = %s", recommandBean);
                }
            }
        }
    }

    /**
     * Stamps the last use time, then starts a BoostTask with the type-4 experiment config; its
     * result is filtered off the main thread and delivered to onScanResult through mainHandler.
     */
    private void startScan() {
        BatteryPrefs.getInstance().setLastUseTime(System.currentTimeMillis());
        processScanner = new BoostTask(BaseApplication.getContext(), BoostExperimentConfig.createConfig(4));

        processScanner.start(new BoostTask.BoostTaskListener() {
            @Override
            public void onResult(int type, Object result) {
                try {
                    // A result that is not a ProcessCache becomes null, filterProcesses then
                    // returns null, and onScanResult treats that as the best state.
                    final ProcessCache processCache = result instanceof ProcessCache ? (ProcessCache) result : null;
                    final List<ProcessModel> suggested = filterProcesses(processCache);

                    // 防止提供电量预计时间失败
                    if(processCache != null && suggested != null) {
                        // A remaining time of -1 is replaced by an estimate from the number of
                        // suggested entries, which includes the placeholder entries
                        // filterProcesses inserts.
                        if(processCache.getRemainingTime() == -1) {
                            processCache.setRemainingTime(BatteryHelper.estimateRemainingTime(suggested.size()));
                        }
                    }

                    // Posting at the front of the queue lets the result run before other pending
                    // main-thread messages; an exception while filtering means nothing is posted.
                    mainHandler.postAtFrontOfQueue(new Runnable() {
                        @Override
                        public void run() {
                            cleanStarted = true;
                            onScanResult(suggested);
                        }
                    });

                } catch (Exception ignore) {

                }
            }
        });
    }

    /**
     * A null or empty list leaves the button's enabled state unchanged; otherwise it is enabled
     * only when at least one model is checked, e.g. 1 checked out of 3 enables it and 0 out of 3
     * disables it.
     */
    private void updateBoostButton(List<ProcessModel> suggested) {
        if(suggested != null && suggested.size() > 0) {
            List<ProcessModel> processModels = new ArrayList<>();
            for (ProcessModel pm : suggested) {
                if(pm.isChecked()) {
                    processModels.add(pm);
                }
            }
            int selectedProcessCount = processModels.size() > 0 ? processModels.size() : 0;

            if(selectedProcessCount > 0) {
                boostButton.setEnabled(true);
            } else {
                boostButton.setEnabled(false);
            }
        }
    }

    /**
     * Reports the time spent on the current page when the activity stops, except for pages b004
     * and b006, which switchPage also leaves out.
     */
    @Override
    protected void onStopExtra() {
        super.onStopExtra();

        //电量优化界面的时长暂时不需要关心，这里不上报
        if("b004".equals(pageId) || "b006".equals(pageId)) {
            //不需要重复上报
        } else {
            PageTimeEvent event = new PageTimeEvent(reportEntrys.pageEntry, pageId, String.valueOf(getElapsedTime()));
            DataReporter.getInstance().report(event);
        }
    }

    /**
     * In idle mode the last saved time is passed through BatteryDrainCalculator and shown as the
     * best-state result; otherwise the stored value is shown directly.
     */
    public void showCleanResult() {
        if(idleMode) {
            long estimateDrain=BatteryDrainCalculator.estimateDrain(this,BoostPrefs.getInstance().getBatterySaverLastSavedTime());
            showCompleteAnimation(true, estimateDrain);
        }else{
            showCompleteAnimation(false, BoostPrefs.getInstance().getBatterySaverLastSavedTime());
        }
    }

    //加载完成后显示此page
    public boolean showInterstitialIfReady() {
        //节电模式下的清理结果，不应该出现这样的插页
        if(idleMode) {
            // Idle mode never shows the interstitial, and the false return makes onProgressFull
            // fall back to its own branch.
            return false;
        }
        // When the ad is not ready nothing is shown and false is returned; when it is shown, the
        // close callback takes over the same idle or non-idle step onProgressFull would have
        // taken.
        boolean ready = AdHelper.INSTANCE.isInterstitialReady(11);
        if(ready) {
            AdHelper.INSTANCE.showInterstitial(11, new AdEventListener() {
                @Override
                public void onAdShown(int adId) {}

                @Override
                public void onAdClicked(int adId) {}

                @Override
                public void onAdClosed(int adId) {
                    if(idleMode) {
                        showCleanPage(true);
                    } else {
                        cleanLayout.showExtendedInfo(true);
                    }
                }
            });
        }
        return ready;
    }

    /**
     * Delivered on the main thread once onCreate has registered with EventBus, and also called
     * directly from onClick; true hands the checked package names to the accessibility task, false
     * cleans them in-process.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void goBoost(BooleanState booleanState) {

        if (booleanState.getEnabled()) {

            McsAccessibilityService.startAppListTask(this, processAdapter.getCheckedNames());

        } else {
            FBPageEvent event = new FBPageEvent(reportEntrys.pageEntry, pageId, "4", "2");
            DataReporter.getInstance().report(event);

            // Clearing idle mode before the clean makes the later onProgressFull try the
            // interstitial and onCleanEnd report page b004.
            idleMode = false;
            cleanCheckedProcesses();
        }
    }

    /**
     * Reached from the clean layout and from onScanFinished in the best state; when no
     * interstitial is shown, idle mode plays the completion animation and otherwise the clean
     * layout expands its info.
     */
    @Override
    public void onProgressFull() {
        if(!showInterstitialIfReady()) {
            if(idleMode) {
                showCleanPage(true);
            } else {
                cleanLayout.showExtendedInfo(true);
            }

        }
    }

    /**
     * Reports two page events, with page id and entry swapped in the second, and stores the
     * current page as the previous entry before deciding how to leave.
     */
    @Override
    public boolean onBackClick() {

        FBPageEvent event1 = new FBPageEvent(reportEntrys.pageEntry, pageId, "1", "2");
        DataReporter.getInstance().report(event1);

        FBPageEvent event2 = new FBPageEvent(pageId, reportEntrys.pageEntry, "", "1");
        DataReporter.getInstance().report(event2);

        reportEntrys.preEntry = pageId;

        // A null source finishes the activity and returns true without calling super; a shortcut
        // source opens the main activity once and clears sourceFrom so the next back press
        // finishes; any other value goes straight to super.
        if(sourceFrom == null) {
            finish();
            return true;
        } else if(sourceFrom.equals("battery_saver_shortcut")) {
            try {
                // The main activity is resolved by its class name at runtime; if it cannot be
                // found the error is only printed and back handling continues to super.
                Class<?> clickBatteryClass = Class.forName("com.smart.cleaner.main.MainActivity");
                Intent intent = new Intent(this, clickBatteryClass);
                startActivity(intent);
                sourceFrom = null;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        return super.onBackClick();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Without accessibility and overlay access the button opens the settings screen via an
        // implicit action; otherwise it goes through goBoost.
        if (i == R.id.bsaver_btn) {
            if (!accessibilityEnabled) {
                //let setting activity
                Intent toInitIntent = new Intent("com_air_accessbility");
                toInitIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                toInitIntent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivity(toInitIntent);
            } else {
                // The accessibility path is chosen only on KITKAT and above. Older versions always
                // clean through cleanCheckedProcesses.
                goBoost(new BooleanState(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT));
            }

        } else if (i == R.id.full_version_banner0) {
            //4
            FBPageEvent.simpleReport(entry, pageId, "4");
            FullAppDetailActivity.start(this);
        } else if(i == R.id.full_version_banner1) {
            //7
            FBPageEvent.simpleReport(entry, pageId, "7");
            FullAppDetailActivity.start(this);
        } else if(i == R.id.full_version_banner2) {
            //4
            FBPageEvent.simpleReport(entry, pageId, "4");
            FullAppDetailActivity.start(this);
        } else if(i == R.id.battery_app_title) {
            //8
            FBPageEvent.simpleReport(entry, pageId, "8");
            FullAppDetailActivity.start(this);
        }else if(i == R.id.iv_white_list){
            //点击跳转到白名单页
           startActivity(new Intent("com.air.clean.earth.setting.whitelist"));
        }
    }

    /**
     * Order matters: entry and source are read from the intent, views are bound, ads and package
     * names are prepared, and only then is the scan or the recorded-list path started.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bsaver_activity_com_v7);

        BatterySaverConfig.getInstance().recordFirstUse();
        String entryTemp = getIntent().getStringExtra("entry");
        if(!(TextUtils.isEmpty(entryTemp))) {
            entry = entryTemp;
        }

        //强制栏显示 Home/返回 按钮和标题
        getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        getActionBarCompat().setDisplayShowTitleEnabled(true);

        RecommendManager.getInstance().fetchIfOnline(8);
        // Overwritten on every creation, so a launch without the extra sets it to null and the
        // next back press simply finishes.
        sourceFrom = getIntent().getStringExtra("fromWhere");

        AdHelper.INSTANCE.loadNativeAd(this, 10, null);

        setActionBarTitleRes(R.string.bsaver_com_title);

        // initViews has to come before loadPkgNames and the battery view update, since both use
        // views it binds.
        initViews();
        preloadInterstitial();
        loadPkgNames();

        batteryLevel = BatteryHelper.getBatteryLevel();
        batteryView.setVol((int) (batteryLevel * 100));
        batteryView.updateContentColor();
        // Taken before either scan path so finishScanAfterDelay can measure the minimum display
        // time from the same moment.
        scanStartTime = System.currentTimeMillis();

        hasRecordedList = BoostStateHelper.hasRecordList(4);

        // First page switch; pageId is still empty, so no previous page time is reported.
        switchPage("b001");

        BatteryEvent e = new BatteryEvent(entry, "1", "1", "", "", "", "");
        DataReporter.getInstance().report(e);
        // With a recorded list the stored handled-package list is cleared, no scan runs, and the
        // sweep ends after the 2000 ms minimum in the best state.
        if(hasRecordedList) {
            //删除缓存
            CleanerConfig.getInstance(ComBSaverActivityV7.this).putObject("acs_record_handle_list", null);
            scanView.startSweep();
            finishScanAfterDelay(true);
            updateBoostButton(null);
        } else {
            scanView.startSweep();
            startScan();
        }

        FBPageEvent.simpleReport(entry, pageId, "2");

        // Registered last, so a BooleanState posted before this point is not delivered to goBoost.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches goBoost after the views are torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Only an intent with "task" set to true acts: it switches to idle mode, fades in the finish
     * view over 1000 ms and then completes through onCleanEnd; any other intent just replaces
     * getIntent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        if(intent != null) {
            boolean isTask = intent.getBooleanExtra("task", false);
            if(isTask) {
                idleMode = true;
                setActionBarTitleRes(R.string.battery_deep_boost);
                boostFinishView.setVisibility(View.VISIBLE);

                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                alphaAnimation.setDuration(1000);
                alphaAnimation.setInterpolator(new LinearInterpolator());
                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        boostFinishContent.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The boost clean time is recorded only when no handled-package list is
                        // stored.
                        ArrayList handlePkgList = CleanerConfig.getInstance(getBaseContext()).getObject("acs_record_handle_list", ArrayList.class);
                        if(handlePkgList == null) {
                            BoostPrefs.getInstance().setBoostLastCleanTime(4, System.currentTimeMillis());
                        }
                        boostFinishView.setVisibility(View.GONE);
                        boostFinishContent.setVisibility(View.GONE);

                        // Calls onCleanEnd directly, so this path never goes through showCleanPage
                        // or the cleaning animation.
                        onCleanEnd(false);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                boostFinishContent.startAnimation(alphaAnimation);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * On KITKAT and above the flags are refreshed on every resume, and the button needs both
     * accessibility and the overlay flag before it takes the accessibility path.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            PermissionSettings.refreshFlags(this);
            accessibilityEnabled = space.accessibility.AccessibilityUtil.isAccessibilityEnabled() && PermissionSettings.isOverlayFlagSet();
        }

    }

    /**
     * 一键清理
     */
    private void cleanProcesses(List<ProcessModel> cleanList) {
        // Builds a type-4 CleanRequest whose result, stored under its own type key, holds a new
        // list containing the given processes (empty for null), and runs it with a fresh callback.
        CleanRequest request = new CleanRequest();
        request.type = 4;
        CleanResult result = new CleanResult();
        result.processList = new ArrayList<ProcessModel>();
        if (cleanList != null) {
            result.processList.addAll(cleanList);
        }
        request.results.put(request.type, result);

        CleanRunner boostRequest = new CleanRunner(this, request);
        boostRequest.start(new CleanRunner.BoostTaskCallback());
    }


    /**
     * 显示清理中页面
     *
     * @param showAd true 时播放完成动画，否则播放清理动画
     */
    private void showCleanPage(boolean showAd) {
        // Records cleanStartTime for onCleanEnd and swaps the result layout for the clean layout;
        // true plays the completion animation as page b005, false shows page b003 and animates
        // cleaning over pkgNames.
        cleanStartTime = System.currentTimeMillis();
        scanResultLayout.setVisibility(View.GONE);
        cleanLayout.setVisibility(View.VISIBLE);
        if(showAd) {
            switchPage("b005");
            cleanLayout.playCompleteAnimation();
        } else {
            switchPage("b003");
            CloudControlDisplayBean.BatterySaverControl control = BatterySaverConfig.getInstance().getControl();

            if(control.full_version_ad_title_2 != 1) {
                batteryAppTitle.setVisibility(View.GONE);
            } else {
                batteryAppTitle.setVisibility(View.VISIBLE);
            }

            cleanLayout.playCleanAnimation(pkgNames);

        }
    }


    /**
     * Sets idle mode from the scan outcome and records scanDuration; a non-best scan shows the
     * result list as page b002, while a best scan goes to onProgressFull, which in idle mode skips
     * the interstitial and plays the completion animation.
     */
    @Override
    public void onScanFinished(boolean isBestStart) {

        CloudControlDisplayBean.BatterySaverControl control = BatterySaverConfig.getInstance().getControl();

        if(control.full_version_ad_title_1 != 1) {
            batteryAppTitle.setVisibility(View.GONE);
        } else {
            batteryAppTitle.setVisibility(View.VISIBLE);
        }

        idleMode = isBestStart;
        scanningLayout.setVisibility(View.GONE);
        scanDuration = System.currentTimeMillis() - scanStartTime;
        if(!isBestStart) {
            switchPage("b002");
            BatteryEvent e3 = new BatteryEvent(entry, "2", "1", scanDuration + "", "", "", "");
            DataReporter.getInstance().report(e3);
            scanResultLayout.setVisibility(View.VISIBLE);
        } else {
            onProgressFull();
        }
    }


    /**
     * Reports check or uncheck as separate events and recomputes the button from the adapter's
     * full list, so the last uncheck disables it.
     */
    @Override
    public void onProcessChecked(boolean checked, ProcessModel model) {
        if(checked) {
            FBPageEvent event = new FBPageEvent(reportEntrys.pageEntry, pageId, "2", "2");
            DataReporter.getInstance().report(event);
        } else {
            FBPageEvent event = new FBPageEvent(reportEntrys.pageEntry, pageId, "3", "2");
            DataReporter.getInstance().report(event);
        }

        updateBoostButton(processAdapter.getProcessList());
    }

    /**
     * Shows the result first, then reports: idle mode goes to page b006 with both scan and clean
     * durations, otherwise page b004 with only the clean duration.
     */
    @Override
    public void onCleanEnd(boolean success) {

        showCleanResult();

        long cleanDuration = System.currentTimeMillis() - cleanStartTime;

        if(idleMode) {
            switchPage("b006");
            BatteryEvent e = new BatteryEvent(entry, "4", "1", String.valueOf(scanDuration), "", "", String
                    .valueOf(cleanDuration));
            DataReporter.getInstance().report(e);
        } else {
            switchPage("b004");
            BatteryEvent e = new BatteryEvent(entry, "4", "1", "", "", "", String.valueOf(cleanDuration));
            DataReporter.getInstance().report(e);
        }
    }

    /**
     * Keeps the scanning screen up for at least 2000 ms after scanStartTime when a recorded list
     * exists, or 4000 ms otherwise. If called 1500 ms after start with no recorded list, it waits
     * 2500 ms and then checks again.
     */
    private void finishScanAfterDelay(final boolean isBestState) {
        // Example: with a recorded list and a call 500 ms after start, 2000 + start - now is 1500,
        // so it reposts after 1500 ms and then fades out; a finishing activity stops the recheck.
        long finishDelay = hasRecordedList ? 2000 : 4000;
        finishDelay += scanStartTime;

        finishDelay -= System.currentTimeMillis();
        if(finishDelay > 0) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isFinishing()) {
                        return;
                    }

                    finishScanAfterDelay(isBestState);
                }
            }, finishDelay);
        } else {
            // The scanning layout fades to transparent over 400 ms while the scan view is stopped
            // with the chosen best-state flag.
            Animator hideScanAnimator = ObjectAnimator.ofFloat(scanningLayout, "alpha", 1f,
                    0.0f).setDuration(400);
            hideScanAnimator.start();
            scanView.stopScan(isBestState);

        }
    }

    /**
     * A null or empty list, or a list whose checked names are empty, ends the scan in the best
     * state; only a list with something checked is shown and ends in the non-best state.
     */
    private void onScanResult(List<ProcessModel> processes) {
        if(isFinishing()) {
            return;
        }
        updateBoostButton(processes);
        // filterProcesses always adds a leading placeholder when the cache has a list, so a scan
        // with nothing to suggest arrives as a one-element list and is decided by the
        // checked-names test.
        if(processes == null || processes.isEmpty()) {
            finishScanAfterDelay(true);
        } else {
            processAdapter.setProcessList(processes);
            if(processAdapter.getCheckedNames().size() == 0) {
                //这个地方记录一下有满电状态出现
                finishScanAfterDelay(true);
            } else {
                processAdapter.notifyDataSetChanged();
                finishScanAfterDelay(false);
            }
        }
    }

    /**
     * 真正为Page ,报告点击事件， 并将PageId 更新为新的Page id
     *
     * @param newPageId pageId 为空时，证明刚进入，是第一个Page， 不需要报告[上一个Page]停留的时长
     */
    private void switchPage(String newPageId) {
        // Reports the old page's elapsed time and resets the start time so the next page is timed
        // from this switch; onStopExtra later reads the same elapsed time for the final page.
        if(!TextUtils.isEmpty(pageId)) {
            PageTimeEvent pageTime = new PageTimeEvent(reportEntrys.pageEntry, pageId, "" + getElapsedTime());
            DataReporter.getInstance().report(pageTime);
            resetStartTime();
        }

        pageId = newPageId;
        FBPageEvent.reportPV(entry, newPageId);

        //电量优化界面的时长暂时不需要关心，这里不上报
        if("b004".equals(pageId) || "b006".equals(pageId)) {
            //不需要重复上报
        } else {
            FBPageEvent cp = new FBPageEvent(reportEntrys.pageEntry, pageId, "", "1");
            DataReporter.getInstance().report(cp);
        }
    }

    /**
     * @param isBestStater 是否是电池为最优状态时扫描页面出现的完成页面
     * @param savedTime    预计续航时间
     */
    private void showCompleteAnimation(boolean isBestStater, long savedTime) {
        // Shows the completion view once recommendations are bound, sets the title from flag
        // title_3 and passes a type-8 fragment whose page and source ids depend on the state: best
        // gives b005 and b006, otherwise b002 and b004.
        completeView.setVisibility(View.VISIBLE);

        //加载推荐部分
        if(!recommendLoaded) {
            showRecommend();
            recommendLoaded = true;
        }
        CloudControlDisplayBean.BatterySaverControl control = BatterySaverConfig.getInstance().getControl();

        if(control.full_version_ad_title_3 != 1) {
            batteryAppTitle.setVisibility(View.GONE);
        } else {
            batteryAppTitle.setVisibility(View.VISIBLE);
        }

        completeView.setSingalAnimator(true);
        completeView.setIsBestStater(isBestStater);
        completeView.setStandbyTime(savedTime, true);
        completeView.setTypeFrom(301);
        CompleteFragment fragment = CompleteFragment.newInstance(8);
        fragment.setVisibilityListener(completeListener);
        fragment.setReportEntrys(reportEntrys);
        fragment.setPageId(isBestStater ? "b005" : "b002");
        fragment.setSourceFrom(isBestStater ? "b006" : "b004");
        fragment.setTitleText("");
        fragment.setSourceType(10);
        completeView.showComplete(getSupportFragmentManager(), fragment);
    }

    /**
     * Returns null when the input is not a ProcessCache with a list; otherwise returns candidates
     * with a header placeholder first, regular entries in reverse scan order, then one separator
     * placeholder and the whitelisted entries in scan order.
     */
    private List<ProcessModel> filterProcesses(Object tmpResult) {
        List<ProcessModel> processes = null;

        if(tmpResult != null) {
            if(tmpResult instanceof ProcessCache) {
                processes = (((ProcessCache) tmpResult).getProcessList());
            }
        }

        List<ProcessModel> suggested = null;
        if(processes != null) {
            suggested = new ArrayList<ProcessModel>();
            // Packages recorded in the handled list are skipped, as are models marked ignored or
            // with no package name.
            ArrayList handlePkgList = CleanerConfig.getInstance(getApplicationContext()).getObject("acs_record_handle_list", ArrayList.class);

            //区分白名单中的进程
            boolean hasWhiteListItem = false;
            for (ProcessModel model : processes) {

                if(model.getPackageName() == null) {
                    continue;
                }

                if((handlePkgList != null && handlePkgList.contains(model.getPackageName())) || model.ignored) {
                    continue;
                }

                // The mark is consulted only for models that are not suggested: they are kept when
                // it is not visible and has high bits set.
                int mark = WhiteListManager.getInstance().getMark(4, model.getPackageName());
                // Trace: A (regular), B (name contains "music"), C (regular) give [A], then [A,
                // sep, B], then [C, A, sep, B], and the final insert yields [header, C, A, sep,
                // B].
                if(model.isSuggested()) {
                    // 判断白名单
                    if(model.getPackageName().contains("music") || model.getPackageName().contains("mail")) {

                        // The separator placeholder is added only before the first whitelisted
                        // entry, so several whitelisted packages share one separator.
                        if(!hasWhiteListItem) {
                            hasWhiteListItem = true;
                            suggested.add(new ProcessModel());
                        }

                        suggested.add(model);

                        continue;
                    }

                    if(WhiteListDao.getInstance(BaseApplication.getContext()).contains(model.getPackageName(), 4)) {
                        if(!hasWhiteListItem) {
                            hasWhiteListItem = true;
                            suggested.add(new ProcessModel());
                        }

                        suggested.add(model);
                        continue;
                    }

                    // Regular entries go to the front, which keeps them ahead of the separator and
                    // reverses their scan order.
                    if(suggested.size() > 0) {
                        suggested.add(0, model);
                    } else {
                        suggested.add(model);
                    }
                } else if(!StateFlags.isVisible(mark) && StateFlags.hasHighBits(mark)) {

                    // 判断白名单
                    if(model.getPackageName().contains("music") || model.getPackageName().contains("mail")) {

                        if(!hasWhiteListItem) {
                            hasWhiteListItem = true;
                            suggested.add(new ProcessModel());
                        }

                        suggested.add(model);
                        continue;
                    }

                    if(WhiteListDao.getInstance(BaseApplication.getContext()).contains(model.getPackageName(), 4)) {
                        if(!hasWhiteListItem) {
                            hasWhiteListItem = true;
                            suggested.add(new ProcessModel());
                        }

                        suggested.add(model);
                        continue;
                    }

                    if( suggested.size() > 0){
                        suggested.add(0, model);
                    }else{
                        suggested.add(model);
                    }


                }
            }

            //列表首项为空的占位项
            suggested.add(0, new ProcessModel());
        }
        // onScanResult treats a null return the same as an empty list and ends in the best state.
        return suggested;
    }
}
