/*
 * Sets up each app process at start. attachBaseContext applies the saved layout direction on
 * Android N and later, reads the process name into processName2 and classifies the process, so the
 * ProcessClassifier checks in onCreate already know which process is running. onCreate registers
 * module delegate factories before calling super.onCreate, then registers broadcast receivers,
 * browser event reporting and recommendation callbacks, schedules quick-bar alarms, and names the
 * WebView data directory per process. Work such as package receivers, EventBus subscription and
 * the battery service runs only in the general process. Cloud config is requested only by the
 * process whose name equals the package name.
 */
package com.smart.cleaner.app;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import delegates.appmgr.AppMgrDelegateProvider;

import app.delegate.BoostDelegateProvider;
import app.delegate.DelegateRegistry;

import app.action.ActionFactory;

import clean.extrasupport.BoostNavigator;
import clean.extrasupport.CpuCheckNavigator;
import clean.extrasupport.JunkNavigator;
import clean.extrasupport.PrivacyBrowserExtras$BrowserEvent;
import clean.extrasupport.QuaviRixNavigator;
import clean.extrasupport.SpaceLifecycleHelper;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.smart.android.browser.Browser;
import com.smart.android.browser.bean.event.BrowserEventHandle;
import com.smart.android.browser.browserinterface.OpenAppWallListener;
import com.smart.antivirus.FileScanActivity;
import com.smart.antivirus.delegate.DelegateFactory;
import com.smart.antivirus.event.FBAntivirusNewEvent;
import com.smart.antivirus.scanprompt.EmptyScanList;
import com.smart.applocklibrary.module.lock.service.RecommendUtil;
import com.smart.cleaner.StringChangeNotifier;
import com.smart.cleaner.adlibrary.support.AppHolder;
import com.smart.cleaner.app.DefaultTaskExceptionHandler;
import com.smart.cleaner.base.exception.TaskException;
import com.smart.cleaner.base.state.AppVisibilityChecker;
import com.smart.cleaner.base.startup.AppInitializer;
import com.smart.cleaner.base.utils.DataReport.DataReportManager;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.ExternalIntents;
import com.smart.cleaner.base.utils.analytics.Analytics;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageTimeEvent;
import com.smart.cleaner.boost.BoostPrefs;
import com.smart.cleaner.boost.core.OneTapShortcutManager;
import com.smart.cleaner.boost.scan.BaseTask;
import com.smart.cleaner.cpu.manager.CpuCoolState;
import com.smart.cleaner.delegate.DelegateHub;
import com.smart.cleaner.fullDiskCleanUp.FullDiskCleanActivity;
import com.smart.cleaner.gamebox.guide.ForegroundWatcher;
import com.smart.cleaner.gamebox.service.ForegroundProcessService;
import com.smart.cleaner.gamebox.ui.activity.GameBoostActivity;
import com.smart.cleaner.gamemgr.GameManager;
import com.smart.cleaner.gamebox.model.GameInfo;
import com.smart.cleaner.gamebox.db.MyGameDao;
import com.smart.cleaner.gamemgr.provider.GameListProvider;
import com.smart.cleaner.junk.engine.task.AdvFolderScanTask;
import com.smart.cleaner.junk.engine.task.AllThumbnailScanTask;
import com.smart.cleaner.junk.engine.task.JunkTask;
import com.smart.cleaner.junk.engine.task.RubbishFileScanTask;
import com.smart.cleaner.junk.engine.task.SdCardCacheScanTask;
import com.smart.cleaner.junk.engine.task.SysCacheScanTask;
import com.smart.cleaner.junk.engine.task.SysFixedFileScanTask;
import com.smart.cleaner.junk.engine.task.ThumbnailScanTask;
import com.smart.cleaner.junk.sysclean.SysCleanUtil;
import com.smart.cleaner.main.PrivacyPolicyDialog;
import com.smart.cleaner.main.prefs.InterceptCounter;
import com.smart.cleaner.main.receiver.UninstallReceiver;
import com.smart.cleaner.model.ScanOption;
import com.smart.cleaner.model.ScanRecord;
import com.smart.cleaner.model.ScanStatus;
import com.smart.cleaner.notify.action.AppInstallConfig;
import com.smart.cleaner.notify.config.NotifyParamConfigManager;
import com.smart.cleaner.notify.quick.QuaviRixBarActivity;
import com.smart.cleaner.notify.quick.bar.QuaviRixBar;
import com.smart.cleaner.notify.quick.bar.QuaviRixConfig;
import com.smart.cleaner.notify.quick.task.AlarmHelper;
import com.smart.cleaner.provider.CleanItemSource;
import com.smart.cleaner.provider.ServiceHooks;
import com.smart.cleaner.provider.ServiceRegistrar;
import com.smart.cleaner.provider.UiHost;
import com.smart.cleaner.screenlock.action.ScreenLockDelegateFactory;
import com.smart.cleaner.screenlock.action.ScreenLockPermissionManager;
import com.smart.cleaner.screenlock.preferences.ScreenLockPreferences;
import com.smart.cleaner.service.SecularService;
import com.smart.cleaner.batterysaver.BatteryService;
import space.oreosupport.ServiceStarter;
import com.smart.cleaner.setting.privacy.PrivacyActivity;
import com.smart.cleaner.setting.recommend.RecommendHelper;
import com.smart.cleaner.base.lifecycle.StartupRegistry;
import com.smart.cleaner.state.SharedCounter;
import com.smart.cleaner.util.ActivityEventBus;
import com.smart.cleaner.util.ActivityRouter;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.CustomToast;
import com.smart.cleaner.util.LanguageUtil;
import com.smart.cleaner.util.PreferenceUtil;
import com.smart.cleaner.util.imageloader.IconLoader;
import com.smart.framework.network.NetworkHelper;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.notify.guide.NotifyGuideActivity;
import com.smart.notify.guide.NotifyGuideSecondActivity;
import com.smart.phone.cleaner.R;

import device.prefs.ProcessClassifier;
import config.feature.FeatureConfig;
import app.config.CleanerConfig;
import app.config.CloudConfigManager;

import app.cpu.delegate.CpuDelegateFactory;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import app.junk.delegate.JunkDelegateFactory;

import app.lock.core.config.LockConfig;
import com.smart.cleaner.app.AppLockDelegateFactory;
import app.lock.LockManager;
import com.smart.applock.utils.Logger2;
import app.notify.center.NotifyDataCenter;
import e.c.g.notify.FloatingWindow;
import lib.common.notify.util.IconCache;
import e.c.g.notify.NotificationListenerChecker;

import notify.handler.NotificationDelegateFactory;

import app.task.TaskHandlerFactory;

import app.quicktask.QuickTaskFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import space.database.RecommendRecord;
import space.database.RecommendRepository;
import space.oreosupport.NotificationChannelHelper;

/**
 * Besides the lifecycle hooks, this class is an EventBus subscriber for ScanOption, ScanRecord,
 * ScanStatus and policy-click events, but only once onCreate has registered it in the general
 * process.
 */
public class CleanApplication extends SpaceApplication implements
        ComponentCallbacks2 {
    /**
     * Starts empty so the TextUtils.isEmpty checks in onCreate and ensureProcessName can tell that
     * no name has been found yet; attachBaseContext normally fills it first.
     */
    private String processName2 = "";
    /**
     * Assigned part-way through onCreate, after StartupRegistry.dispatchCreate; getInstance
     * returns null to any caller that runs before that point.
     */
    private static CleanApplication instance2;

    /**
     * Created lazily by getMainHandler under the instance lock, so each process gets at most one
     * main-looper Handler.
     */
    private Handler handler = null;

    private BroadcastReceiver closeDialogsReceiver;


    /**
     * Assigned only in the general process by initOptionalFeatures; in every other process it
     * stays null.
     */
    public GameManager cleanerHelper;


    private static final String tag = CleanApplication.class.getSimpleName();


    /**
     * Starts the network helper, then registers the close-dialogs and screen receivers, then seeds
     * the first-run timestamps; onCreate calls it once, after configureNetworking.
     */
    private void initComponents(Context context) {
        NetworkHelper.getInstance().init(context);
        registerCloseDialogReceiver();
        registerScreenReceiver();
        initFirstRunTimes();
    }

    /**
     * Does anything only on API 23 (M); on every other level it returns at once. On M it resolves
     * the process name through SysCleanUtil only if nothing has been stored yet.
     */
    private void ensureProcessName(Context context) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.M) {
            return;
        }
        if (TextUtils.isEmpty(processName2)) {
            processName2 = SysCleanUtil.getProcessName(context);
        }
    }

    private void setAppWallListener(Context context) {

        WeakReference weakContext = new WeakReference(context);
        Browser.setOpenAppWallListener(new OpenAppWallListener() {
            @Override
            public void openAppWall() {
            }

            @Override
            public void openPrivacyDialog(Context context) {
            }
        });
    }


    /**
     * Returns null until onCreate has reached the instance2 assignment; setupBrowserListeners runs
     * after that point, so its getInstance() call gets this object.
     */
    public static CleanApplication getInstance() {
        return instance2;
    }

    /**
     * Each of the three start timestamps is written only while it is still 0, so the value from
     * the first run is kept. The last-launch time is overwritten on every start. Example: first
     * start at T stores T in all four; a later start at T2 leaves the three at T and sets
     * last-launch to T2.
     */
    private void initFirstRunTimes() {
        long time = System.currentTimeMillis();
        // 起始的时间戳
        long originTime = NotifyParamConfigManager.getInstance().getStartTime();
        if (originTime == 0) {
            NotifyParamConfigManager.getInstance().setStartTime(time);
        }

        long notifyTime = BoostPrefs.getInstance()
                .getLastJunkCleanTimeForNotify();
        if (notifyTime == 0) {
            BoostPrefs.getInstance().setLastJunkCleanTimeForNotify(time);
        }
        if (CpuCoolState.getLastCoolTime() == 0) {
            CpuCoolState.setLastCoolTime(time);
        }

        NotifyParamConfigManager.getInstance().setLastLaunchTime(System.currentTimeMillis());
    }


    /**
     * Uses a one-thread pool; shutdown() right after execute() still lets the queued task run,
     * then lets the thread end. Each recommended package gets a RecommendRecord with both counters
     * at zero.
     */
    private void preloadAppLockData() {
        ExecutorService executor = Executors.newFixedThreadPool(1);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<String> packages = RecommendUtil.recommendPackages;
                for (String pkg : packages) {
                    RecommendRepository.saveRecord(pkg, new RecommendRecord(pkg, 0, 0L));
                }
            }
        });
        executor.shutdown();
    }

    /**
     * Browser.onCreate runs before any listener is set. Below KitKat the browser intent is turned
     * off for this package. The browser's action, page and page-time callbacks are each turned
     * into a report object and passed to DataReporter.
     */
    private void setupBrowserListeners() {
        Browser.onCreate(this);
        Browser.setPrivacyListener(new OpenAppWallListener() {
            @Override
            public void openPrivacyDialog(Context mapp) {
                PrivacyPolicyDialog.startFromContext(mapp);
            }

            @Override
            public void openAppWall() {

            }
        });

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Browser.setBrowserIntentEnable(getInstance().getPackageName(),false);
        }

        BrowserEventHandle.getInstance().setActionEventListener(new BrowserEventHandle.BrowserActionEventListener() {

            @Override
            public void onEvent(String entry, String mark, String from) {
                // Fills only the second, fourth and ninth constructor slots, with mark, from and
                // entry; the other six are null.
                PrivacyBrowserExtras$BrowserEvent event = new PrivacyBrowserExtras$BrowserEvent(null, mark,null,from,null,null,null, null,entry);
                DataReporter.getInstance().report(event);
            }

            @Override
            public void onActionEvent(String entry,String mark, String url, String eventName, String status, String branch, String group, String from) {
                // Every argument is passed except that the fourth slot is null and from is passed
                // in the last slot, one place later than in onEvent above.
                PrivacyBrowserExtras$BrowserEvent event = new PrivacyBrowserExtras$BrowserEvent(entry, mark,url, null,eventName,status,branch, group,from);
                DataReporter.getInstance().report(event);
            }
        });
        BrowserEventHandle.getInstance().setPageListener(new BrowserEventHandle.BrowserPageEventListener() {
            @Override
            public void onEvent(String key, String name, String spread, String group, String from) {
                PageEvent event = new PageEvent(key, name, spread, from, group);
                DataReporter.getInstance().report(event);
            }
        });

        BrowserEventHandle.getInstance().setPageTimeListener(new BrowserEventHandle.BrowserPageTimeListener() {
            @Override
            public void onEvent(String key, String timeName, String time) {
                PageTimeEvent event = new PageTimeEvent(key, timeName, time);
                DataReporter.getInstance().report(event);
            }

        });


        setAppWallListener(this);

    }
    /**
     * Runs first in onCreate, before super.onCreate(), so the hub keys, the startup initializer
     * and the UiHost and CleanItemSource factories already exist when the superclass's onCreate
     * runs. The screenlock key is the one the recommend guide later posts to.
     */
    private void registerModules() {
        DelegateHub.register("com.clean.earth.module.cleaner", new ActionFactory());
        DelegateHub.register("com.clean.earth.module.antivirus", new DelegateFactory());
        DelegateHub.register("com.clean.earth.module.cpu", new CpuDelegateFactory());
        DelegateHub.register("com.clean.earth.module.boost", new DelegateRegistry());
        DelegateHub.register("com.clean.earth.module.applock", new AppLockDelegateFactory());
        DelegateHub.register("com.clean.earth.module.appmgr", new AppMgrDelegateProvider());
        DelegateHub.register("com.clean.earth.module.notification", new NotificationDelegateFactory());
        DelegateHub.register("com.clean.earth.module.boostengine", new BoostDelegateProvider());
        DelegateHub.register("com.clean.earth.module.quicknotifybar", new QuickTaskFactory());
        DelegateHub.register("com.clean.earth.module.junk", new JunkDelegateFactory());
        DelegateHub.register("com.clean.earth.module.velvotra", new TaskHandlerFactory());
        DelegateHub.register("com.clean.earth.module.screenlock", new ScreenLockDelegateFactory());

        // StartupRegistry.dispatchCreate, called later in onCreate, comes after this registration.
        StartupRegistry.register(new AppInitializer());

        ServiceRegistrar.attach(new EmptyScanList());

        // Each create() call returns the ScreenLockPermissionManager singleton rather than a new
        // object.
        UiHost.UiHostHolder.setProvider(new UiHost.UiHostHolder.UiHostFactory() {
            @Override
            public UiHost create() {
                return ScreenLockPermissionManager.getInstance();
            }
        });

        ServiceHooks.install(new ServiceHooks.HookListener() {

        });

        // Each create() call returns the GameListProvider singleton.
        CleanItemSource.CleanItemSourceHolder.setSource(new CleanItemSource.CleanItemSourceHolder.CleanItemSourceFactory() {
            @Override
            public CleanItemSource create() {
                return GameListProvider.getInstance();
            }
        });
    }

    /**
     * The two checks are independent, so one process may run neither branch or both. In the
     * general process the GameManager subscribes to its bus, starts the game-box service and then
     * loads games, in that order.
     */
    private void initOptionalFeatures() {
        if (ProcessClassifier.isGeneralProcess()) {
            cleanerHelper = GameManager.getInstance();
            cleanerHelper.registerBus();
            cleanerHelper.startGameBoxService();
            cleanerHelper.loadGames();
        }
        if (ProcessClassifier.isApplockProcess()) {
            StringChangeNotifier.getInstance().addListener(new ForegroundWatcher());
        }
    }

    private void initLogging() {
        if (DebugFlag.isEnabled()) {
            Logger2.setup(true, 2);
        }
    }

    /**
     * Stores a string resource id, not a count.
     */
    private void setDefaultStringRes() {
        SharedCounter.count = R.string.junk_immedia_use;
    }

    /**
     * Gives RecommendHelper three callbacks: a provider of counts and flags, a click handler that
     * routes a recommendation id to a screen or action, and a guide handler for ids 11005 and
     * 2002, which the click handler passes over.
     */
    private void setupRecommendations() {
        RecommendHelper.init(new RecommendHelper.RecommendProvider() {
            @Override
            public int getInterceptCount() {
                return InterceptCounter.getCount();
            }

            @Override
            public boolean isNotifyGuideNeeded() {
                // Returns true only when the stored guide flag is false, the notification listener
                // is enabled and notifications are enabled. The flag defaults to true, so on a
                // fresh install this returns false.
                boolean isShowGuide = (Boolean) PreferenceUtil.getPref("notify_intercept", "notify_guide_show", true, 3);

                if (isShowGuide || !NotificationListenerChecker.isListenerEnabled(BaseApplication.context) || !NotifyDataCenter.getInstance().isNotifyEnabled(BaseApplication.context))
                    return false;

                return true;
            }

            @Override
            public int getFullDiskCount() {
                return FullDiskCleanActivity.getActiveInstanceId();
            }

            @Override
            public int getGameCount() {
                // A null list from the DAO counts as 0 games.
                List<GameInfo> gameTasks = MyGameDao.getInstance(CleanApplication.this).getActiveGames();
                return gameTasks == null ? 0 : gameTasks.size();
            }

            @Override
            public int getCpuCount() {
                return CpuCoolState.getCoolCount();
            }

            @Override
            public boolean isAppLockEnabled() {
                return LockConfig.getInstance(CleanApplication.this).isEnabled();
            }
        }, new RecommendHelper.RecommendClickListener() {
            @Override
            public void onRecommendClick(Context context, int id) {
                // Each id matches at most one branch; ids 2002 and 11005 do nothing here, and ids
                // not listed are ignored.
                if (id == 2002) {
                    // handled by the guide listener
                } else if (id == 3011) {
                    BoostNavigator.openBoostDefault(context, "result_page_recommend", "result_page_recommend");
                } else if (id == 10003) {
                    SpaceLifecycleHelper.startSession(context, "result_page_recommend", "7");
                } else if (id == 8003) {
                    // This branch needs the context to be an Activity, or the cast throws
                    // ClassCastException.
                    CpuCheckNavigator.openCpuCheck((Activity) context, "result_page_recommend", "result_page_recommend");
                } else if (id == 17003) {
                    // Starts a browser activity by class name. The intent is built from the
                    // application context and started through this Application, not an Activity,
                    // so FLAG_ACTIVITY_NEW_TASK must be set.
                    Intent intent = new Intent().setClassName(BaseApplication.context, "com.mcs.android.browser.BrowserActivity");
                    intent.putExtra("entry", "result_page_recommend").putExtra("browser_open_type", 1);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (id == 11005) {
                    // handled by the guide listener
                } else if (id == 3010) {
                    // Turns one-tap on and shows its toast, then resets the recommendation state.
                    OneTapShortcutManager.getInstance().enableOneTap();
                    OneTapShortcutManager.showToast();
                    RecommendHelper.resetRecommend();
                } else if (id == 30001) {
                    ActivityRouter.launchActivity(context, "com.air.clean.earth..fullDiskCleanUp.FullDiskCleanActivity", "result_page_recommend", null);
                } else if (id == 1010) {
                    JunkNavigator.openJunk(context, "result_page_recommend", "result_page_recommend", "1002");
                } else if (id == 25002) {
                    // Both static entry fields are set before startFileScan, so the scan started
                    // here can read this entry value.
                    FileScanActivity.currentScanStatus = "result_page_recommend";
                    FBAntivirusNewEvent.entry_FileScan = "result_page_recommend";
                    FileScanActivity.startFileScan(context);
                } else if (id == 18002) {
                    GameBoostActivity.startInNewTask(context, "result_page_recommend");
                } else if (id == 25003) {
                    ExternalIntents.openPlayStoreDetails(context, "com.mcs.antivirus.applock.wifi", "&referrer=utm_source%3Dcleanerfinishpage");
                }
            }
        }, new RecommendHelper.RecommendGuideListener() {
            @Override
            public void onRecommendGuide(Context context, int id) {
                // Picks the first or the second notify guide page, depending on whether this is
                // the first time the guide is shown.
                if (id == 11005) {
                    if (NotifyDataCenter.getInstance().isSpaceFirstShowGuide(context)) {
                        ActivityUtil.startPage(context, NotifyGuideActivity.class, "result_page_recommend", "1002");
                    } else {
                        ActivityUtil.startPage(context, NotifyGuideSecondActivity.class, "result_page_recommend", "1002");
                    }
                } else if (id == 2002) {
                    // Posts to the screenlock delegate registered in registerModules, passing the
                    // context and -1 as arguments.
                    DelegateHub.getInstance().post("com.clean.earth.module.screenlock", 1, null, null, new Object[]{context, -1});
                }
            }
        });
    }

    /**
     * Listens for ACTION_CLOSE_SYSTEM_DIALOGS and branches on its reason extra. Home and
     * recent-apps reasons both dismiss the toast and dispatch the reason to ActivityEventBus;
     * other reasons are ignored. Any Throwable is caught, and it is logged only when the debug
     * flag is on.
     */
    private void registerCloseDialogReceiver() {
        closeDialogsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    String action = intent.getAction();
                    if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                        String reason = intent.getStringExtra("reason");
                        if (ActivityEventBus.HOME_REASON.equals(reason)) {
                            // For the home reason, also resets the clean mode to -1, records the
                            // home press and sets DataReportManager.reportEnabled to false, before
                            // the toast is dismissed.
                            setCleanMode(-1);
                            DataReportManager.getInstance().recordHomeKey(true);
                            DataReportManager.reportEnabled = false;
                            CustomToast.getInstance().dismiss();
                            ActivityEventBus.getInstance().dispatch(ActivityEventBus.HOME_REASON);
                        } else {
                            if (ActivityEventBus.RECENT_APPS_REASON.equals(reason)) {
                                CustomToast.getInstance().dismiss();
                                ActivityEventBus.getInstance().dispatch(ActivityEventBus.RECENT_APPS_REASON);
                            }
                        }
                    }
                } catch (Throwable e) {
                    if (DebugFlag.isEnabled()) {
                        Logger2.logException(e);
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        BaseApplication.getContext().registerReceiver(closeDialogsReceiver,
                intentFilter);
    }

    /**
     * The floating window is removed only for screen-off and user-present. For all three actions,
     * including screen-on, the general process reschedules the quick-bar alarm and LockManager is
     * notified.
     */
    private void registerScreenReceiver() {
        BroadcastReceiver screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_OFF.equals(action)
                        || Intent.ACTION_USER_PRESENT.equals(action)) {
                    FloatingWindow.getInstance().removeFromWindow();
                }

                if (ProcessClassifier.isGeneralProcess()) {
                    AlarmHelper.scheduleAlarmDelayed(context);
                }

                LockManager.getInstance().notifyBootCompleted(BaseApplication.getContext());
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        BaseApplication.context.registerReceiver(screenReceiver, intentFilter);
    }

    /**
     * Logs only when GDPR info is not needed and the debug flag is on; otherwise it does nothing.
     */
    private void logGdprStatus() {
        if (!AppVisibilityChecker.isGdprNeeded(this)) {
            if (DebugFlag.isEnabled()) {
                Log.e("---->>", "不需要请求GDPR信息");
            }
        }
    }

    /**
     * Writes the install time only while the stored value is 0 or negative, so the first recorded
     * time is kept.
     */
    private void initNotifyTime(){
        AppInstallConfig installConfig = AppInstallConfig.getInstance();

        if (installConfig.getInstallTime() <= 0)
            installConfig.setInstallTime(System.currentTimeMillis());
    }

    /**
     * Reads the same "language file" keys as attachBaseContext, falling back to the device's
     * current language and country, and applies them through LanguageUtil.
     */
    private void applyLanguage() {
        SharedPreferences preferences = getSharedPreferences("language file", MODE_PRIVATE);
        String language = preferences.getString("language", Locale.getDefault().getLanguage());
        String country = preferences.getString("country", Locale.getDefault().getCountry());

        LanguageUtil.setLocale(language, country, this);
    }

    /**
     * Class.forName loads and initialises AsyncTask here, on the thread running onCreate. Above
     * API 13 it also turns off HTTP keep-alive and makes java.net prefer IPv4 for the whole
     * process.
     */
    private void configureNetworking() {
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
            try {
                System.setProperty("http.keepAlive", "false");
                System.setProperty("java.net.preferIPv4Stack", "true");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * On N and later it builds a configuration context whose layout direction comes from the saved
     * language and country, and falls back to the plain base context if resources or configuration
     * are null. The process name must be read and classified here, because onCreate's
     * ProcessClassifier checks depend on it. Browser receives the original base context, not the
     * configured one.
     */
    @Override
    protected void attachBaseContext(Context base) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            SharedPreferences preferences = base.getSharedPreferences("language file", MODE_PRIVATE);
            String language = preferences.getString("language", Locale.getDefault().getLanguage());
            String country = preferences.getString("country", Locale.getDefault().getCountry());

            Resources resources = base.getResources();
            if (resources == null) {
                super.attachBaseContext(base);
            } else {
                Configuration configuration = resources.getConfiguration();
                if (configuration == null) {
                    super.attachBaseContext(base);
                } else {
                    // Example: saved language "ar" with country "EG" gives Locale ar_EG, which
                    // sets a right-to-left layout direction.
                    Locale strategyLocale = new Locale(language, country);
                    configuration.setLayoutDirection(strategyLocale);
                    Context strategyContext = base.createConfigurationContext(configuration);
                    super.attachBaseContext(strategyContext);
                }
            }
        } else {
            super.attachBaseContext(base);
        }

        processName2 = readProcessName();
        ProcessClassifier.classifyProcess(processName2);

        Browser.attachBaseContext(base);
    }


    /**
     * Runs on the main thread for each posted ScanOption and cancels the quick bar's
     * notifications.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void cancelPermanentNotification(ScanOption cmd) {
        QuaviRixBar.getInstance().cancelAll();
    }

    /**
     * From P on it asks the platform directly. Earlier, it reads the first line of
     * /proc/self/cmdline and trims it; trim also drops the NUL byte that ends the name, so
     * "com.x:remote\0" becomes "com.x:remote". A missing file, an empty line or a read error falls
     * through to ApplicationInfo.processName.
     */
    @Override
    public String readProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        File cmdline = new File("/proc/self/cmdline");
        if (cmdline.exists() && !cmdline.isDirectory()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(cmdline)));
                String processName = reader.readLine();
                if (!TextUtils.isEmpty(processName)) {
                    processName = processName.trim();
                    return processName;
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }

            } finally {
                // The finally block closes the reader on every path, including the early return
                // above.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }

            }
        }

        return getApplicationInfo().processName;
    }

    /**
     * Calls getPackageManager only on API 18 (JELLY_BEAN_MR2).
     */
    public void checkPackageManager() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2) {
            getPackageManager();
        }
    }

    /**
     * The order matters: modules are registered before super.onCreate, instance2 is set only after
     * dispatchCreate, and the general-process block at the end depends on the classification made
     * in attachBaseContext.
     */
    @Override
    public void onCreate() {
        registerModules();
        super.onCreate();

        AppHolder.setApplication(this);// 广告库初始化

        // Fallback for when attachBaseContext did not get a name.
        if (TextUtils.isEmpty(processName2)) {
            processName2 = SysCleanUtil.getProcessName(this);
        }

        // From P on, processes other than the main one each need their own WebView data directory.
        // For package "com.x", process "com.x:remote" gets the suffix "remote"; a name without the
        // "com.x:" prefix is used whole. The main process keeps the default directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (!getPackageName().equals(processName2)) {
                if (processName2.contains(getPackageName() + ":")) {
                    WebView.setDataDirectorySuffix(processName2.replace(getPackageName() + ":", ""));
                } else {
                    WebView.setDataDirectorySuffix(processName2);
                }
            }
        }

        initLogging();

        initHooks();

        StartupRegistry.dispatchCreate(getApplicationContext());

        instance2 = this;

        setDefaultStringRes();

        NotificationChannelHelper.createChannels(this);

        // Any Throwable stops the remaining registrations and is swallowed. JunkTask is registered
        // under the ApkScanTask name and BaseTask under BoostScanTask.
        try {
            Analytics.registerTask(RubbishFileScanTask.class, Analytics.AnalyticsTaskName.RubbishFileScanTask);
            Analytics.registerTask(AdvFolderScanTask.class, Analytics.AnalyticsTaskName.AdvFolderScanTask);
            Analytics.registerTask(ThumbnailScanTask.class, Analytics.AnalyticsTaskName.ThumbnailScanTask);
            Analytics.registerTask(JunkTask.class, Analytics.AnalyticsTaskName.ApkScanTask);
            Analytics.registerTask(SysFixedFileScanTask.class, Analytics.AnalyticsTaskName.SysFixedFileScanTask);
            Analytics.registerTask(SdCardCacheScanTask.class, Analytics.AnalyticsTaskName.SdCardCacheScanTask);
            Analytics.registerTask(SysCacheScanTask.class, Analytics.AnalyticsTaskName.SysCacheScanTask);
            Analytics.registerTask(BaseTask.class, Analytics.AnalyticsTaskName.BoostScanTask);
            Analytics.registerTask(AllThumbnailScanTask.class, Analytics.AnalyticsTaskName.AllThumbnailScanTask);
        } catch (Throwable e) {
        }

        SpaceLifecycleHelper.registerLifecycle(this);

        SecularService.startCheck(-1);

        configureNetworking();

        initComponents(this);

        TaskException.setHandler(new DefaultTaskExceptionHandler());

        // 语言设置
        applyLanguage();

        // Runs after applyLanguage; it only seeds the install time if it is not yet set.
        initNotifyTime();

        checkPackageManager();

        // 快速通知栏
        if (FeatureConfig.getInstance().isQuaviRixEnabled() && QuaviRixBarActivity.isBarEnabled()) {
            if (DebugFlag.isEnabled()) {
                Logger2.log(tag, "resetAlarm onHandleIntent switchOpen", new Object[0]);
            }
            // Reached only when the feature is on and the bar is enabled; it schedules the bar's
            // alarm in every process that meets both conditions.
            AlarmHelper.scheduleAlarmDelayed(this);

            // Status is 2 when the count is above the limit, otherwise 1. Example: count 5 with
            // limit 3 gives 2; count 3 with limit 3 gives 1.
            boolean shouldUpdateSwitchStatus = QuaviRixNavigator.getQuaviRixCount() > QuaviRixNavigator.getQuaviRixLimit() ? true : false;

            int status = shouldUpdateSwitchStatus ? 2 : 1;
            // Settings migration and the status report run only in the general process, but the
            // bar is refreshed below in every process that reached this branch.
            if(ProcessClassifier.isGeneralProcess()){
                QuaviRixConfig.getInstance().migrateSettings();
                PageEvent event = new PageEvent("null", "5021", "1", "1", status + "");
                DataReporter.getInstance().report(event);
            }
            QuaviRixBar.getInstance().refresh(this);
        }

        // Has an effect only on API 23; see ensureProcessName.
        ensureProcessName(BaseApplication.getContext());

        QuaviRixNavigator.startNotifyTask(BaseApplication.getContext());

        setupBrowserListeners();

        initOptionalFeatures();

        setupRecommendations();

        // Also called from the screen receiver on each screen or unlock broadcast.
        LockManager.getInstance().notifyBootCompleted(this);

        if(ProcessClassifier.isGeneralProcess()){
            ForegroundProcessService.register(this);

            // Reset to false on every start of the general process.
            CleanerConfig.getInstance(this).setAccessSet(false);

            // The flag is cleared right after the task is queued, before the background writes
            // finish, so the preload is scheduled at most once per saved flag.
            if(FeatureConfig.getInstance().isPreloadAppLockNeeded()){
                preloadAppLockData();
                FeatureConfig.getInstance().setPreloadAppLockNeeded(false);

            }
            // Package broadcasts carry a package: data URI, and a filter with a data scheme
            // matches only intents that have one. The custom action therefore also has to arrive
            // with a package: URI to reach UninstallReceiver.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            intentFilter.addAction("com.mcs.cleaner.install.safe");
            intentFilter.addDataScheme("package");
            registerReceiver(new UninstallReceiver(), intentFilter);

            logGdprStatus();

            // The isRegistered check keeps a second registration from happening; a failure to
            // register is swallowed, and the subscriber methods then do not run.
            if (!EventBus.getDefault().isRegistered(this)) {
                try {
                    EventBus.getDefault().register(this);
                } catch (Throwable e) {
                }
            }

            // -1 means the value is not set yet. It is set once from the current charging-lock
            // setting: 1 if on, 0 if off; later starts leave it as it is.
            if (CleanerConfig.getInstance(this).getChargingCloudInit() == -1) {
                if (ScreenLockPreferences.getInstance().isChargingLockOn()) {
                    CleanerConfig.getInstance(this).setChargingCloudInit(1);
                } else {
                    CleanerConfig.getInstance(this).setChargingCloudInit(0);
                }
            }
            // The charging report watches the power and battery broadcasts from its service.
            ServiceStarter.startService(this, new Intent(this, BatteryService.class));

        }


        // Requests update info and cloud config only in the process whose name equals the package
        // name exactly, so other processes do not repeat them.
        if (processName2.equals(getPackageName())) {
            CloudConfigManager.INSTANCE.requestUpdateInfo(this);
            CloudConfigManager.INSTANCE.requestCloudConfig(this);
        }


        // Runs in every process, at the end of onCreate.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
    }

    private void initHooks() {
    }


    /**
     * Main-thread handler for ScanRecord events; it refreshes the quick bar.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onGDPRAgree(ScanRecord scanRecord) {
        QuaviRixBar.getInstance().refresh(this);
    }

    /**
     * Main-thread handler for ScanStatus events; it repeats the GDPR status log.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onGDPRReload(ScanStatus scanStatus) {
        logGdprStatus();
    }

    /**
     * Opens PrivacyActivity through ActivityUtil.startPageSafely, using the context carried by the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onPrivacyPolicyDialogClick(PrivacyPolicyDialog.OpenPolicyEvent policyEvent) {
        ActivityUtil.startPageSafely(policyEvent.getContext(), PrivacyActivity.class);
    }

    /**
     * Only the COMPLETE, BACKGROUND and MODERATE levels clear the two icon caches; the running
     * levels and UI_HIDDEN leave them in place.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        switch (level) {
            case TRIM_MEMORY_RUNNING_MODERATE:
                break;

            case TRIM_MEMORY_RUNNING_LOW:
                break;

            case TRIM_MEMORY_RUNNING_CRITICAL:
                break;

            case TRIM_MEMORY_UI_HIDDEN:
                break;

            case TRIM_MEMORY_COMPLETE:
            case TRIM_MEMORY_BACKGROUND:
            case TRIM_MEMORY_MODERATE:
                IconLoader.getInstance().clearCache();
                IconCache.getInstance().clear();
                break;
        }
    }

    /**
     * Synchronized, so two threads calling at once still share one Handler, which is bound to the
     * main looper whatever thread asks.
     */
    @Override
    public synchronized Handler getMainHandler() {
        if (handler == null) {
            Looper lp = BaseApplication.context.getMainLooper();
            handler = new Handler(lp);
        }
        return handler;
    }

    public synchronized void updateState(boolean isRemoveTask) {
    }

    @Override
    public void cacheActivity(Activity activity) {
        WeakReference weakReference = new WeakReference(activity);
    }

    public void setCleanMode(int cleanMode) {

    }

}
