/*
 * Runs the antivirus scan screen. onCreate resets shared static scan and reporting state, starts
 * the scan through AntiVirusScanManager and shows AntivirusFragment, which reports back through
 * the ScanCallback methods. onScanComplete then picks the report page id from the result and swaps
 * in NoVirusFragment. The static fields pageCode, reportPageId, isScanning and funEntryCode are
 * read and written from other classes, and they are reset in onCreate, finish and onDestroy. Back
 * and home presses both go through handleExit, which reports, sets the result and finishes at most
 * once per instance.
 */
package com.smart.antivirus;

import com.smart.phone.cleaner.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.smart.antivirus.base.AntivirusBaseActivity;
import com.smart.antivirus.dialog.DialogState;
import com.smart.antivirus.dialog.PopupMenuHelper;
import com.smart.antivirus.dialog.TimingScanDialog;
import com.smart.antivirus.event.AntiVirusEventBuilder;
import com.smart.antivirus.event.AntivirusPageTimeEvent;
import com.smart.antivirus.event.FBAntivirusNewEvent;
import com.smart.antivirus.fragment.AntivirusFragment;
import com.smart.antivirus.fragment.NoVirusFragment;
import com.smart.antivirus.fragment.ScanningFragment;
import com.smart.antivirus.result.Dismissable;
import com.smart.antivirus.result.Refreshable;
import com.smart.antivirus.result2.AntivirusResultPresenter;
import com.smart.antivirus.scan.FirstUseChecker;
import com.smart.antivirus.scan.ScanHelper;
import com.smart.antivirus.scanprompt.ScanTimeStore;
import com.smart.antivirus.sdkwrapper.AntiVirusScanManager;
import com.smart.cleaner.app.SpaceApplication;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.base.utils.DataReport.EntrysRegistry;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.base.view.complete.PositionListener;
import com.smart.cleaner.screenlock.ScreenLockNotifier;
import com.smart.cleaner.setting.control.bean.CloudControlDisplayBean;
import com.smart.cleaner.setting.control.bean.ResultPageControl;
import com.smart.cleaner.setting.recommend.RecommendManager;
import com.smart.cleaner.util.ActivityEventBus;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.List;

import com.smart.applock.utils.Logger2;

public class AntivirusActivity extends AntivirusBaseActivity
        implements AntivirusFragment.ScanCallback, Refreshable, Dismissable {

    /**
     * Static, so it outlives any one instance; getPageCode fills in "6001" while it is null, and
     * setPageCode may overwrite it from elsewhere.
     */
    private static String pageCode;
    /**
     * First field of most page events; onCreate sets it from the entry registry, clears it for
     * notification launches, and onScanComplete sets it to 6001, 6003 or 6004.
     */
    private static String reportPageId = "5001";
    public static boolean isScanning;
    /**
     * Static entry code, set in onCreate from the registry entry, or "6" when that entry has none,
     * or "10" for notification launches.
     */
    public static String funEntryCode = AntiVirusEventBuilder.defaultAction;

    private ImageView menuButton;
    private ImageView browserButton;

    /**
     * Passed to the ignore-list screen from the menu; stays "2" until onScanComplete sets "3"
     * (risk found) or "4" (no risk).
     */
    private String scanResultType = "2";

    /**
     * Given to NoVirusFragment in onScanComplete; when it reports position 1 the toolbar's
     * navigation icon changes to the close drawable.
     */
    private PositionListener fragmentListener = new PositionListener() {
        @Override
        public void onPositionSelected(int position) {
            if (position == 1) {
                initToolbar().setNavigationIcon(R.drawable.ad_close);
            }
        }
    };
    private boolean receiverRegistered = false;

    /**
     * Added in onResume and removed in onPause, so it only fires while this screen is in the
     * foreground; it tags the current fragment with "4"/"8" (or "8" for NoVirusFragment) and then
     * reports 10003.
     */
    ActivityEventBus.PageStateListener pageStateListener = new ActivityEventBus.PageStateListener() {
        @Override
        public void onStateChanged() {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
            if (fragment == null) {
                return;
            }
            if (fragment instanceof AntivirusFragment) {
                AntivirusFragment antivirusFragment = ((AntivirusFragment) fragment);
                if (antivirusFragment.getVirusCount() == AntivirusResultPresenter.MODE_FIRST) {
                    antivirusFragment.setTargetPackage("4");
                }
                if (antivirusFragment.getVirusCount() == AntivirusResultPresenter.MODE_SECOND) {
                    antivirusFragment.setTargetPackage("8");
                }
            } else if (fragment instanceof NoVirusFragment) {
                ((NoVirusFragment) fragment).updatePresenterKey("8");
            }
            FBAntivirusNewEvent.report("10003");
        }
    };
    /**
     * Registered at most once, in onScanComplete, and unregistered in onDestroy; the event uses
     * reportPageId as it stands when the broadcast arrives.
     */
    private BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AntivirusActivity.this.isFinishing()) {
                return;
            }
            PageEvent event = new PageEvent(reportPageId, "6002", "", "8");
            DataReporter.getInstance().report(event);
        }
    };
    /**
     * Makes sure the 6003 result page view from onScanStateChanged is reported once per instance.
     */
    private boolean resultPageReported = false;

    /**
     * pageStartReported and pageEndReported let each timing report run once, although onPause and
     * the scan callbacks call them repeatedly.
     */
    private boolean pageStartReported = false;
    private boolean pageEndReported = false;
    /**
     * Set when the object is constructed, so the scan page time includes onCreate and layout, not
     * only the scan itself.
     */
    private final long createdAt = System.currentTimeMillis();
    private long resultTime = 0;  // 展示结果的时间
    /**
     * Null until onScanStateChanged runs; reportResultPageTime does nothing while it is null.
     */
    private Boolean scanResultSafe = null;

    /**
     * A notification launch wins over the registry entry; for entry "5013" the registry's funEntry
     * is appended, e.g. funEntry "3" gives "50133".
     */
    private void resetFbEntry(){
        // fb 打点变量重置,准备重新赋值
        FBAntivirusNewEvent.reset();
        // The launched component's class name is the key into EntrysRegistry, and the same lookup
        // is repeated in onCreate.
        Entrys entrys = EntrysRegistry.getEntrys(getIntent().getComponent().getClassName());
        //notify 得不到实例, 此处单独判断
        if ("notification".equals(getIntent().getStringExtra("from"))) {
            FBAntivirusNewEvent.entry_FB = "1";
        } else if (entrys != null) {
            FBAntivirusNewEvent.entry_FB = entrys.pageEntry;
        }
        if ("5013".equals(FBAntivirusNewEvent.entry_FB)) {
            FBAntivirusNewEvent.entry_FB = FBAntivirusNewEvent.entry_FB + entrys.funEntry;
        }
        if (DebugFlag.isEnabled()) Logger2.debug("---->>", "杀毒的FB Entry  ---  " + FBAntivirusNewEvent.entry_FB);
        // "1" marks the scanning phase; both scan callbacks later set it to "2".
        FBAntivirusNewEvent.scanState = "1";
    }

    public static String getReportPageId() {
        return reportPageId;
    }

    /**
     * The button starts hidden; only updateBrowserButton shows it, so that method must not run
     * before this one assigns browserButton.
     */
    private void initBrowserButton() {
        // 浏览器入口
        browserButton = ((ImageView) findViewById(R.id.header_right_imgv));
        browserButton.setVisibility(View.GONE);
        browserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClassName(context, "com.mcs.android.browser.BrowserActivity");
                intent.putExtra("entry", getPageCode());
                intent.putExtra("more_feature", 1);
                intent.putExtra("browser_open_type", 1);
                startActivity(intent);
                // 打点
                PageEvent event = new PageEvent(getPageCode(), "6002", "pb", "2", "1");
                DataReporter.getInstance().report(event);
            }
        });
    }

    /**
     * Returns false when there is no cloud display bean, no result page control, or the check
     * throws.
     */
    private boolean shouldShowBrowserEntry() {
        CloudControlDisplayBean displayBean = CloudControlCache.getInstance().getDisplayBean();
        if (displayBean != null) {
            ResultPageControl control = displayBean.resultPageControl;
            if (control != null) {
                try {
                    return control.isResultShowBrowerEntrance(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    private void reportResultPageTime() {
        // Until onScanStateChanged sets resultTime and scanResultSafe, calls return early without
        // setting pageEndReported, so a later onPause can still report.
        if (pageEndReported || resultTime < 1 || scanResultSafe == null) {
            return;
        }
        // Elapsed milliseconds since the result was shown, passed to the report as is.
        long showSecond = System.currentTimeMillis() - resultTime;
        // E.g. scanResultSafe true reports page "6004" and false reports "6003".
        String page = scanResultSafe ? "6004" : "6003";
        AntivirusPageTimeEvent.report(reportPageId, page, showSecond);
        pageEndReported = true;
    }

    /**
     * Measured from when this activity object was constructed (createdAt), not from when the scan
     * started.
     */
    private void reportScanPageTime() {
        // Only the first call reports; onScanComplete calls this twice and onPause calls it again,
        // and those later calls do nothing.
        if (!pageStartReported) {
            long startSecond = System.currentTimeMillis() - createdAt;
            AntivirusPageTimeEvent.report(reportPageId, "6001", startSecond);
            pageStartReported = true;
        }
    }

    private void showMenuPopup() {
        // The popup is anchored to menuButton, so nothing opens before toggleMenuButton has
        // created it.
        if (menuButton == null) {
            return;
        }
        PopupMenuHelper.showMenu(menuButton, new PopupMenuHelper.MenuActionListener() {
            @Override
            public void onSelected(int popupId) {
                switch (popupId) {
                    // Menu id 3 opens the timing scan dialog, id 2 starts the file scan, and id 1
                    // opens the ignore list.
                    case 3:
                        TimingScanDialog.showTimingScan(AntivirusActivity.this);
                        FBAntivirusNewEvent.reportVirusPageEvent("22");
                        break;
                    case 2:
                        FileScanActivity.currentScanStatus = "8";
                        FBAntivirusNewEvent.entry_FileScan = "4";
                        FileScanActivity.startFileScan(AntivirusActivity.this);
                        // Each AntivirusFragment the manager holds is flagged, not only the one in
                        // content_frame.
                        List<Fragment> fragments = getSupportFragmentManager().getFragments();
                        if (fragments != null) {
                            for (Fragment f : fragments) {
                                if (f instanceof AntivirusFragment) {
                                    ((AntivirusFragment) f).setPendingVpnReturn(true);
                                }
                            }
                        }
                        FBAntivirusNewEvent.reportVirusPageEvent("21");
                        break;
                    case 1:
                        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
                        // Starts from the fragment when one fills content_frame; otherwise it
                        // starts from the activity and also passes pageCode.
                        if (fragment != null) {
                            AntiVirusIgnoreActivity.startFromFragment(fragment, scanResultType);
                        } else {
                            AntiVirusIgnoreActivity.startFromActivity(AntivirusActivity.this, scanResultType, pageCode);
                        }
                        DataReporter.getInstance().report(new PageEvent("6001", pageCode, "1", "2"));
                        FBAntivirusNewEvent.reportVirusPageEvent("23");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Set on the first handleExit call; it is never cleared, because the activity finishes right
     * after.
     */
    private boolean exitHandled = false;

    /**
     * 统一处理退出逻辑
     */
    private boolean handleExit(boolean isBackClick) {
        // 防止重复调用
        if (exitHandled) {
            return true;
        }
        exitHandled = true;

        FBAntivirusNewEvent.report(isBackClick ? "10002" : "10001");
        FBPageEvent.reportBack(FBAntivirusNewEvent.entry_FB, getPageCode(), !isBackClick);

        // Posted on the main handler with a 400 ms delay, so the exit broadcast goes out after
        // finish() has already been called below.
        SpaceApplication.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ScreenLockNotifier.sendExitBroadcast(4);
            }
        }, 400);

        // Result code 1 with an empty intent, set before finish() so the caller receives it.
        setResult(1, new Intent());

        String currentPage = getPageCode();
        String eventPage = "6001";
        String actionType = "";
        int pageIndex = -1;

        // Maps the page code to an index, e.g. "6003" gives 2, so actionType is "6" on back or "4"
        // otherwise and eventPage stays "6001".
        switch (currentPage) {
            case "6001":
                pageIndex = 0;
                break;
            case "6002":
                pageIndex = 1;
                break;
            case "6003":
                pageIndex = 2;
                break;
            case "6004":
                pageIndex = 3;
                break;
            case "6006":
                pageIndex = 4;
                break;
            case "6007":
                pageIndex = 5;
                break;
        }

        // Only indexes 0 and 1 use reportPageId as the event page; an unknown code leaves
        // pageIndex -1, so both eventPage and actionType are empty.
        switch (pageIndex) {
            case 0:
                actionType = isBackClick ? "2" : "1";
                eventPage = reportPageId;
                break;
            case 1:
                actionType = isBackClick ? "7" : "5";
                eventPage = reportPageId;
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                actionType = isBackClick ? "6" : "4";
                break;
            default:
                eventPage = "";
                break;
        }

        PageEvent event = new PageEvent(eventPage, getPageCode(), actionType, "2");
        DataReporter.getInstance().report(event);

        // Tags the fragment in content_frame with the exit kind before the activity finishes.
        notifyFragmentsOnExit(isBackClick);
        finish();
        return true;
    }

    /**
     * Back sets target "3"/"7" on AntivirusFragment and "7" on NoVirusFragment; other exits use
     * "2"/"6" and "6"; the virus count is compared against the presenter's two MODE constants.
     */
    private void notifyFragmentsOnExit(boolean isBackClick) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment == null) {
            return;
        }

        if (isBackClick) {
            if (fragment instanceof AntivirusFragment) {
                AntivirusFragment f = (AntivirusFragment) fragment;
                if (f.getVirusCount() == AntivirusResultPresenter.MODE_FIRST) {
                    f.setTargetPackage("3");
                }
                if (f.getVirusCount() == AntivirusResultPresenter.MODE_SECOND) {
                    f.setTargetPackage("7");
                }
            } else if (fragment instanceof NoVirusFragment) {
                ((NoVirusFragment) fragment).updatePresenterKey("7");
            }
        } else {
            if (fragment instanceof AntivirusFragment) {
                AntivirusFragment f = (AntivirusFragment) fragment;
                if (f.getVirusCount() == AntivirusResultPresenter.MODE_FIRST) {
                    f.setTargetPackage("2");
                }
                if (f.getVirusCount() == AntivirusResultPresenter.MODE_SECOND) {
                    f.setTargetPackage("6");
                }
            } else if (fragment instanceof NoVirusFragment) {
                ((NoVirusFragment) fragment).updatePresenterKey("6");
            }
        }
    }

    @Override
    protected boolean handleHomeBack() {
        return handleExit(false);
    }

    public void updateBrowserButton() {
        // Showing the button reports an exposure event with "0"; the click handler reports the
        // same event with "1".
        if (shouldShowBrowserEntry()) {
            browserButton.setImageResource(R.drawable.base_broswer);
            browserButton.setVisibility(View.VISIBLE);
            // 打点
            PageEvent event = new PageEvent(getPageCode(), "6002", "pb", "2", "0");
            DataReporter.getInstance().report(event);
        } else {
            browserButton.setVisibility(View.GONE);
        }
    }

    /**
     * The argument is inverted first, so false adds the button and true removes it; the button is
     * built once, 52dp square, at the top right below the status bar.
     */
    public void toggleMenuButton(boolean show) {
        show = !show;
        if (menuButton == null) {
            menuButton = new ImageView(BaseApplication.getContext());
            menuButton.setImageResource(R.drawable.antivirus_ic_menu);
            menuButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    DensityUtils.dpToPx(52.0F),
                    DensityUtils.dpToPx(52.0F));
            params.gravity = Gravity.RIGHT;
            params.topMargin = ScanHelper.getStatusBarHeight(this);
            menuButton.setLayoutParams(params);
            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMenuPopup();
                }
            });
        }
        // It goes straight onto the decor view, above the layout; the parent checks keep repeated
        // add or remove calls harmless.
        if (!show) {
            if (menuButton.getParent() != null) return;
            ((ViewGroup) getWindow().getDecorView()).addView(menuButton);
        } else {
            if (menuButton.getParent() == null) return;
            ((ViewGroup) getWindow().getDecorView()).removeView(menuButton);
        }
    }

    /**
     * The static scan, dialog and first-use state is cleared as soon as finish() is called, before
     * onDestroy runs.
     */
    @Override
    public void finish() {
        super.finish();
        AntivirusActivity.isScanning = false;
        DialogState.showing = false;
        FirstUseChecker.resetState();
    }

    @Override
    public void dismiss() {
        // Puts back the antivirus title when a result view is dismissed.
        setActionBarTitleRes(R.string.base_antivirus);
    }

    public void setRootBackgroundColor(int color) {
        View rootView = findViewById(R.id.root_layout);
        if (rootView != null) {
            rootView.setBackgroundColor(color);
        }
    }

    @Override
    public boolean onBackClick() {
        return handleExit(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tracker registers its callbacks when loaded; loaded here, it also tracks this page.
        ActivityTracker.initialize();
        super.onCreate(savedInstanceState);
        // 在setContent之前
        resetFbEntry();
        // Static state from an earlier run is cleared before the scan starts again.
        AntivirusActivity.isScanning = false;
        ScanningFragment.startTime = 0;
        AntivirusResultPresenter.scanTime = 0;
        DialogState.showing = false;

        // When the registry has no entry, funEntryCode and reportPageId keep their previous static
        // values.
        Entrys entrys = EntrysRegistry.getEntrys(getIntent().getComponent().getClassName());
        if (entrys != null) {
            funEntryCode = entrys.funEntry;
            if (funEntryCode == null) {
                funEntryCode = "6";
            }
            setReportPageId(entrys.pageEntry);
        }
        // Notification launches, e.g. from AntivirusOnceService, override the registry:
        // funEntryCode "10" and an empty report page id.
        if ("notification".equals(getIntent().getStringExtra("from"))) {
            funEntryCode = "10";
            setReportPageId("");
        }
        setContentView(R.layout.antivirus_activity_antivirus);
        // Passing false adds the menu button, because toggleMenuButton inverts its argument.
        toggleMenuButton(false);
        getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        getActionBarCompat().setHomeButtonEnabled(true);
        getActionBarCompat().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The scan starts before AntivirusFragment is attached, so that fragment's callbacks drive
        // the rest of the flow.
        AntiVirusScanManager.instance.startScan();
        ActivityUtil.replaceFragment(getSupportFragmentManager(), AntivirusFragment
                .newInstance(), R.id.content_frame);
        setActionBarTitleRes(R.string.title_activity_antivirus);
        RecommendManager.getInstance().fetchIfOnline(4);
        //打点
        PageEvent event = new PageEvent(reportPageId, "6001", "", "1");
        DataReporter.getInstance().report(event);
        FBPageEvent.reportPV(FBAntivirusNewEvent.entry_FB, "6001");

        // Records the scan time and the last use time when the screen opens, not when the scan
        // ends.
        ScanTimeStore.recordScanTime();
        LastUseStore.getInstance().setLastUseTime(System.currentTimeMillis());

        // 初始化浏览器入口
        initBrowserButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Repeats the static resets from finish() in case the activity is destroyed without
        // finish() being called.
        DialogState.showing = false;

        AntivirusActivity.isScanning = false;
        FBAntivirusNewEvent.reset();
        FirstUseChecker.resetState();

        // Unregisters only when onScanComplete registered the receiver; exceptions from
        // unregistering are ignored.
        if (receiverRegistered) {
            try {
                LocalBroadcastManager.getInstance(BaseApplication.getContext()).unregisterReceiver(resultReceiver);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is removed before the timing reports, so state events stop while this page
        // is in the background.
        ActivityEventBus.getInstance().removePageStateListener(pageStateListener);
        reportScanPageTime();
        reportResultPageTime();
    }

    @Override
    public void onResume() {
        // Closes any file-scan or ignore-list screens still open when the user returns here.
        super.onResume();
        ActivityEventBus.getInstance().addPageStateListener(pageStateListener);
        ActivityTracker.finishActivitiesByName(FileScanActivity.class.getName());
        ActivityTracker.finishActivitiesByName(AntiVirusIgnoreActivity.class.getName());
    }

    /**
     * Lazily defaults to "6001"; setPageCode can replace it at any time.
     */
    public static String getPageCode() {
        if (pageCode == null) {
            pageCode = "6001";
        }
        return pageCode;
    }


    @Override
    public void onScanComplete(int resultType, boolean hasRisk) {
        AntivirusActivity.isScanning = true;
        // ===== FB打点 =====
        FBAntivirusNewEvent.scanState = "2";
        FBAntivirusNewEvent.report("2");
        com.smart.antivirus.scanprompt.ScanStateStore.setLastScanState(true);
        setRootBackgroundColor(ResourceUtil.getColor(R.color.primary_color));
        PageEvent event = new PageEvent(AntivirusActivity.reportPageId,
                "6002", "", "1");
        DataReporter.getInstance().report(event);

        FBPageEvent.reportPV(FBAntivirusNewEvent.entry_FB, "6002");

        // The flag keeps the receiver from being registered twice if this callback repeats.
        if (!receiverRegistered) {
            receiverRegistered = true;
            LocalBroadcastManager.getInstance(BaseApplication.getContext()).registerReceiver(resultReceiver,new IntentFilter("com.clean.earth.antivirus.result_head_up_over"));
        }
        reportScanPageTime();
        if (resultType == 0) {
            AntivirusActivity.reportPageId = "6001";
            scanResultType = "2";
        } else {
            if (hasRisk) {
                AntivirusActivity.reportPageId = "6004";
                scanResultType = "3";
            } else {
                AntivirusActivity.reportPageId = "6003";
                scanResultType = "4";
            }
        }
        // The first call above already set pageStartReported, so this call does nothing.
        reportScanPageTime();
        // Returns early unless onScanStateChanged has already set resultTime and scanResultSafe.
        reportResultPageTime();

        // NoVirusFragment replaces the scan fragment in content_frame, built with the same
        // resultType.
        NoVirusFragment noVirusFragment = NoVirusFragment.newInstance(resultType, 0);
        noVirusFragment.setUnusedCallback(fragmentListener);
        ActivityUtil.replaceFragment(getSupportFragmentManager(), noVirusFragment, R.id.content_frame);
    }

    public static void setReportPageId(String reportPageId) {
        AntivirusActivity.reportPageId = reportPageId;
    }

    public static  void setPageCode(String value){
        pageCode=value;
    }
    @Override
    public void onScanStateChanged(boolean isScanning, boolean isVirusFound) {
        // ===== FB打点 =====
        FBAntivirusNewEvent.scanState = "2";
        FBAntivirusNewEvent.report("2");
        if (isVirusFound) {
            setRootBackgroundColor(ResourceUtil.getColor(R.color.primary_color));
        } else {
            setRootBackgroundColor(ResourceUtil.getColor(R.color.primary_color));
        }
        com.smart.antivirus.scanprompt.ScanStateStore.setLastScanState(false);

        if (!resultPageReported) {
            PageEvent event = new PageEvent(AntivirusActivity.reportPageId, "6003", "", "1");
            DataReporter.getInstance().report(event);
            FBPageEvent.reportPV(FBAntivirusNewEvent.entry_FB, "6003");
            resultPageReported = true;
        }
        reportScanPageTime();
        // A true argument later reports page "6004" and false reports "6003".
        scanResultSafe = isScanning;
        resultTime = System.currentTimeMillis();
    }

    @Override
    public void refresh() { }
}
