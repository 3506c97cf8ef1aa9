/*
 * Launch screen that prepares the app and shows the splash page. onCreate notes relaunches within
 * the same process, starts an analytics session, records first-use times and checks free space.
 * With too little space it only offers a dialog that finishes the screen and kills the process.
 * Otherwise it registers lifecycle callbacks in the background, updates the launch state and adds
 * the splash page, whose entry callback opens the next screen. In both cases all cloud configs are
 * requested and the screen subscribes to EventBus. The events it handles start screen lock, close
 * the splash on a privacy refusal, and turn the agree page's start button into consent or the
 * policy dialog.
 */
package com.smart.cleaner.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import clean.extrasupport.JunkNavigator;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryPerformance;
import com.smart.antivirus.LastUseStore;
import com.smart.cleaner.GrayConfig;
import com.smart.cleaner.app.CleanApplication;
import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.AnalyticsManager;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageTimeEvent;
import com.smart.cleaner.base.state.AppVisibilityChecker;
import com.smart.cleaner.main.splash.factory.SplashPageFactory;
import com.smart.cleaner.main.splash.view.SplashAgreePage;
import com.smart.cleaner.main.splash.view.SplashCardBase;
import com.smart.cleaner.screenlock.ScreenLockManager;
import com.smart.cleaner.screenlock.ScreenLockStub;
import com.smart.cleaner.service.DataProviderService;
import com.smart.cleaner.setting.update.UpdateDialog;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.LaunchStateCache;
import com.smart.cleaner.util.ToastUtil2;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.phone.cleaner.R;

import app.deviceinfo.AppConfig;
import app.deviceinfo.TaskExecutor;

import device.prefs.BatteryPrefs;
import config.feature.FeatureConfig;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.ThreadMode;
import de.greenrobot.event.Subscribe;

public class SplashActivity extends BaseActivity {
    // 表示APP是否首次被唤醒
    private static boolean firstLaunch = true;

    /**
     * Created only in setupAd, so it stays null on the low-space path; onResume and onDestroy
     * check for that.
     */
    private SplashCardBase adLoader;
    private long resumeTime;

    private FrameLayout rootLayout;

    private void requestGameSkipUrl() {
        DataProviderService.startRequest(this, "request_gameskip_url");
    }

    private void requestMcsFamily() {
        DataProviderService.startRequest(this, "request_mcs_family");
    }

    private void requestWhiteList() {
        DataProviderService.startRequest(this, "request_white_list");
    }

    private void requestLuckyDraw() {
        DataProviderService.startRequest(this, "request_lucky_draw");
    }

    @Override
    protected void onStopExtra() {
        super.onStopExtra();
        // Reports the time spent on this page, taken from getElapsedTime, as a string.
        PageTimeEvent pageTimeEvent = new PageTimeEvent("1", "1004", String.valueOf(getElapsedTime()));
        DataReporter.getInstance().report(pageTimeEvent);
    }

    @Override
    protected boolean isPrivacyDialogSkipped() {
        return true;
    }

    private void afterConfigRequests() {
    }

    /**
     * Configures the analytics agent with logging off, crash capture on, background sessions
     * counted and all performance metrics enabled. It then starts a session tied to this activity.
     */
    private void initAnalytics() {
        FlurryAgent.Builder builder = new FlurryAgent.Builder();
        builder.withLogEnabled(false);
        builder.withCaptureUncaughtExceptions(true);
        builder.withIncludeBackgroundSessionsInMetrics(true);
        builder.withPulseEnabled(false);
        builder.withLogLevel(Log.VERBOSE);
        builder.withPerformanceMetrics(FlurryPerformance.ALL);
        builder.build(this, "YOUR_FLURRY_API_KEY");
        FlurryAgent.onStartSession(this);
    }

    /**
     * For both the antivirus and battery stores, stamps the current time under "last_use_time" in
     * their preference files, but only while the store reports no time yet (zero or less). Later
     * launches leave the first stamp untouched. commit() writes synchronously.
     */
    private void recordFirstUseTimes() {
        if (LastUseStore.getInstance().getLastUseTime() <= 0L) {
            long curTimeInMillis = System.currentTimeMillis();
            SharedPreferences preferences = BaseApplication.getContext().getSharedPreferences("antivirus_preference",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("last_use_time", curTimeInMillis);
            editor.commit();
        }
        if (BatteryPrefs.getInstance().getLastUseTime() <= 0L) {
            long curTimeInMillis = System.currentTimeMillis();
            SharedPreferences preferences = BaseApplication.getContext().getSharedPreferences("battery_preference",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("last_use_time", curTimeInMillis);
            editor.commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // firstLaunch is static, so it lasts for the life of the process. Every creation after the
        // first in the same process, such as reopening from the icon while the process is still
        // alive, reports a relaunch.
        if (firstLaunch == false) {
            AppVisibilityChecker.onRelaunch(getApplicationContext());
        }
        firstLaunch = false;
        setContentView(R.layout.main_activity_splash);
        initAnalytics();
        recordFirstUseTimes();
        // Logs only when both the "graysplashad" gray flag and the debug flag are on.
        if (GrayConfig.isGrayEnabled(BaseApplication.getContext(), "graysplashad") && DebugFlag.isEnabled()) {
            Log.e("SPALSHAD", "request splash ad");
        }
        rootLayout = (FrameLayout) findViewById(R.id.splash_root_layout);

        if (!hasEnoughFreeSpace()) {
            UpdateDialog.Builder builder = new UpdateDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.main_sd_card_full));
            builder.setType(2);
            builder.setPositive(getResources().getString(R.string.main_update_yes), new UpdateDialog.ButtonCallback() {
                @Override
                public void onClick(View view) {
                    SplashActivity.this.finish();
                    // The process is killed right after finish(), so nothing else keeps running on
                    // a device without enough space.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });
            builder.show();
        } else {
            // Lifecycle callback registration is moved off the main thread onto the task executor.
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    AnalyticsManager.getInstance().registerLifecycleCallbacks(CleanApplication.getInstance());
                }
            });
            LaunchStateCache.getInstance().setEnterApp(true);
            // Resets the junk-scan state when the app version changes. For example, a stored
            // version of 41 with a current version of 42 stores 42 and sets the junk scan to 0,
            // while an unchanged version leaves both alone.
            if (LaunchStateCache.getInstance().getVersion() != AppConfig.getVersionCode()) {
                LaunchStateCache.getInstance().setVersion(AppConfig.getVersionCode());
                LaunchStateCache.getInstance().setJunkScan(0);
            }
            // Must run after setContentView and the rootLayout lookup, because the splash card
            // view is added into rootLayout.
            setupAd();
        }
        // Configs are requested on both paths, including when space is too low.
        requestAllConfigs();
        afterConfigRequests();
        PageEvent pageEvent = new PageEvent("1", "1004", "", "1");
        DataReporter.getInstance().report(pageEvent);
        EventBus.getDefault().register(this);
    }

    // Requires at least 10 MB of free space to start normally
    boolean hasEnoughFreeSpace() {
        // The threshold is 10 * 1024 * 1024 = 10,485,760 bytes, so a reading of 8 MB returns
        // false.
        if (JunkNavigator.getReclaimableMemory() < 10 * 1024 * 1024) {
            return false;
        }
        return true;
    }

    private void setupAd() {
        // The splash page chooses the target class and extras. The intent is marked
        // isStartFromIcon, and the finish flag decides whether the splash screen closes after the
        // launch.
        adLoader = SplashPageFactory.getInstance().createSplashPage(new SplashCardBase.OnEntryListener() {
            @Override
            public void onEntry(Bundle bundle, Class<?> clazz, boolean finish) {
                Intent intent = new Intent(SplashActivity.this, clazz);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                intent.putExtra("isStartFromIcon", true);
                ActivityUtil.startIntentWithReport(SplashActivity.this.context, intent, SplashActivity.class.getName(), "1004", SplashActivity.class.getName());
                if (finish) {
                    SplashActivity.this.finish();
                }
            }
        }, this);
        rootLayout.addView(adLoader.getCardView());
    }

    public void requestGrayConfig() {
        DataProviderService.startRequest(this, "request_gray_config");
    }

    public void requestAppConfig() {
        DataProviderService.startRequest(this, "request_app_config");
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void notifyCloudConfig(ScreenLockStub event) {
        ScreenLockManager.getInstance().init(CleanApplication.getInstance().getPackageName());
    }

    /**
     * Hands six request keys, one after another, to DataProviderService.
     */
    private void requestAllConfigs() {
        requestAppConfig();
        requestGrayConfig();
        requestMcsFamily();
        requestWhiteList();
        requestLuckyDraw();
        requestGameSkipUrl();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adLoader != null) {
            // adLoader is null when the low-space dialog path was taken, so it is only destroyed
            // when it exists.
            adLoader.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        ActivityUtil.clearInputMethodReferences(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventDisagree(PrivacyPolicyDialog.ExitEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adLoader != null) {
            adLoader.onShow();
        }
        // Returning false removes the idle handler after its first run, so resumeTime is set once
        // per resume, when the main thread first goes idle.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                resumeTime = System.currentTimeMillis();
                return false;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onStartButtonClick(SplashAgreePage.AgreeEvent event) {
        if (!AppVisibilityChecker.shouldShowPolicyDialog(this)) {
            if (!event.agreed) {
                ToastUtil2.showToast(R.string.splash_checkbox_not_checked_tip);
                return;
            }
            FeatureConfig.getInstance().setPrivacyAgreed(true);
            PrivacyPolicyDialog.AgreeEvent agreeEvent = new PrivacyPolicyDialog.AgreeEvent();
            agreeEvent.agreed = true;
            EventBus.getDefault().post(agreeEvent);
        } else {
            PrivacyPolicyDialog.start(this);
        }
    }
}
