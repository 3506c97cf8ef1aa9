/*
 * Runs the home screen: it builds a toolbar with a side drawer, hosts MainFragment, and routes
 * launch Intents from notifications, quick bars, lock screens and splash cards to feature screens.
 * onCreate wires views, receivers, listeners and background reports, then handleIntent picks a
 * target from the Intent action and the "NotiftId" extra. The restoredFromState flag, set by
 * checkRestoredFromState from saved state, stops a recreated instance from routing the same Intent
 * twice. MainHandler shows a clean-button guide after delays posted from onResume and from clicks,
 * and EventBus subscribers react to permission, exit and size events while the activity is
 * registered.
 */
package com.smart.cleaner.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import clean.extrasupport.ActivityReports;
import clean.extrasupport.AppMgrNavigator;
import clean.extrasupport.BoostNavigator;
import clean.extrasupport.ChargingLockNavigator;
import clean.extrasupport.CpuCheckNavigator;
import clean.extrasupport.JunkNavigator;
import clean.extrasupport.QuaviRixNavigator;
import clean.extrasupport.SpaceLifecycleHelper;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.app.CleanApplication;
import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.strategy.StrategyExecutor;
import com.smart.cleaner.base.utils.DataReport.DataReportManager;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DateUtils;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.AppEvent;
import com.smart.cleaner.base.utils.analytics.bean.NotificationEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.base.utils.analytics.ReportEvent;
import com.smart.cleaner.base.utils.system.PackageManagerHelper;
import com.smart.cleaner.batterysaver.ComBSaverActivity;
import com.smart.cleaner.batterysaver.ComBSaverActivityV7;
import com.smart.cleaner.delegate.DelegateHub;
import com.smart.cleaner.gamebox.ui.activity.GameBoostActivity;
import com.smart.cleaner.main.PermissionEvent;
import com.smart.cleaner.main.update.UpdateHelper;
import com.smart.cleaner.main.homead.ShortcutPromptHelper;
import com.smart.cleaner.main.homead.ShortcutSettings;
import com.smart.cleaner.main.MainFragment;
import com.smart.cleaner.main.prefs.InterceptCounter;
import com.smart.cleaner.main.present.MainPresenter;
import com.smart.cleaner.main.util.ShortcutManager;
import com.smart.cleaner.main.view2.MainView;
import com.smart.cleaner.main.weather.WeatherActivity;
import com.smart.cleaner.model.SizeInfo;
import com.smart.cleaner.notify.NotifyManager;
import com.smart.cleaner.notify.config.NotifyParamConfigManager;
import com.smart.cleaner.notify.push.antivirus.AntivirusJumpHelper;
import com.smart.cleaner.notify.cpu.CpuNotifyConfigManager;
import com.smart.cleaner.screenlock.ui.FunctionNoticeActivity;
import com.smart.cleaner.setting.PermissionRequestActivity;
import com.smart.cleaner.setting.SettingActivity;
import com.smart.cleaner.setting.about.AboutActivity;
import com.smart.cleaner.setting.control.bean.CloudControlNoticeBarBean;
import com.smart.cleaner.setting.rate.RateConfig;
import com.smart.cleaner.setting.update.UpdatePushNotifier;
import com.smart.cleaner.setting.update.bean.UpdateBean;
import com.smart.cleaner.setting.whitelist.WhiteListActivity;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.cleaner.util.DeviceChecker;
import com.smart.cleaner.util.JunkReportFlag;
import com.smart.cleaner.util.ReceiverUtils;
import com.smart.cleaner.util.ToastUtil2;
import com.smart.cleaner.util.imageloader.IconLoader;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.notify.guide.NotifyGuideActivity;
import com.smart.notify.intercept.NotifyInterceptActivity;
import com.smart.notify.intercept.NotifyInterceptGroupActivity;
import com.smart.phone.cleaner.R;

import com.smart.framework.notification.EventListener;
import com.smart.framework.notification.NotificationCenter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import com.smart.applock.utils.Logger2;
import com.smart.cleaner.main.ViewInject;
import app.deviceinfo.AppConfig;
import app.deviceinfo.TaskExecutor;
import app.notify.center.NotifyDataCenter;
import e.c.g.config.InterceptSettings;
import app.lock.core.AppLockHelper;
import app.permission.PermissionSettings;
import app.dialog.PermissionKeyDialog;
import app.config.CleanerConfig;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

/**
 * 主要功能：主页面
 */
public class MainActivity extends BaseActivity
        implements View.OnClickListener, MainView {

    private static final String TAG = MainActivity.class.getSimpleName();
    public static int pageIndex = 0;
    private ActionBarDrawerToggle drawerToggle;
    private MainPresenter presenter;
    /**
     * Fragment
     */
    private MainFragment mainFragment;
    /**
     * 退出标记
     */
    private boolean exitPending = false;

    /**
     * True while the current screen was opened from a notification or shortcut route. handleIntent
     * sets it per branch, and onPause, onStop and onRestart clear it.
     */
    private boolean fromNotify;

    /**
     * Static, so it keeps its value across instances for the life of the process. Set only by the
     * removeAd drawer item.
     */
    public static boolean removeAdClicked = false;

    private BroadcastReceiver registeredReceiver;
    private BroadcastReceiver secondaryReceiver;

    @ViewInject(id = R.id.iv_applock)
    ImageView applockIcon;
    @ViewInject(id = R.id.main_point)
    View mainPoint;
    @ViewInject(id = R.id.guideLayout)
    RelativeLayout guideLayout;
    @ViewInject(id = R.id.guideView)
    ConstraintLayout guideView;
    @ViewInject(id = R.id.guideButton)
    TextView guideButton;
    @ViewInject(id = R.id.guideCleanButton)
    RelativeLayout guideCleanButton;
    private FrameLayout drawerHeadContainer;
    private View drawerHeadView;
    private DrawerLayout drawerLayout;
    /**
     * Main-thread handler for short posted jobs such as shortcut creation. onDestroy clears its
     * queue.
     */
    private Handler uiHandler = new Handler();
    /**
     * Created at the end of onCreate and used from onResume and guide clicks, so it exists before
     * either can run.
     */
    private MainHandler guideHandler;
    private PointEventListener pointEventListener = new PointEventListener();
    /**
     * Set when the usage-access settings screen is opened from the permission dialog. onResume
     * reads and clears it once the flag is reported as set.
     */
    private boolean permissionRequested;

    /**
     * Reads the pending update info saved as JSON, compares it with the installed versionCode, and
     * either shows the update tip or marks the app up to date.
     */
    private void checkAppUpdate() {
        //检查是否显示tip
        SharedPreferences preferences = CleanApplication.getInstance().getSharedPreferences("update", Context.MODE_PRIVATE);
        // An empty default skips parsing, leaving config null.
        String newVersion = preferences.getString("newVersion", "");
        Gson gson = new GsonBuilder().create();
        UpdateBean config = null;
        if (!newVersion.isEmpty()) {
            try {
                // Malformed JSON is caught and only logged, so config stays null and the tip
                // branch below is taken.
                config = gson.fromJson(newVersion, UpdateBean.class);
            } catch (Exception e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.log(TAG, "gson error", new Object[0]);
                }

            }
        }
        // Looks up our own package. If that fails, pi stays null, which also leads to the tip
        // branch.
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.logException(e);
            }
        }
        if (DebugFlag.isEnabled()) {
            Logger2.log(TAG, "versionCode compare", new Object[0]);
        }
        // The tip branch runs when either value is missing or the stored innerVersion is higher.
        // For example, with innerVersion 120 and versionCode 118 the tip path runs, and with 118
        // against 118 markUpToDate runs.
        if (pi == null || config == null || config.innerVersion > pi.versionCode) {
            if (NotifyDataCenter.getInstance().shouldShowTip(this)) {
                UpdateHelper.showUpdateTip(this);

            }
            // The red drawer point is hidden when no update tip should be shown, even if the
            // branch was entered.
            if (!UpdateHelper.shouldShowUpdateTip(this)) {
                mainPoint.setVisibility(View.GONE);
            }
        } else {
            // Reached only when both values exist and the stored version is not newer than the
            // installed one.
            UpdateHelper.markUpToDate(this);
        }
    }

    /**
     * Creates the launcher shortcut at most once. The enabled flag is set right after creation, so
     * later launches skip it.
     */
    private void createAppShortcut() {
        if (!ShortcutManager.getInstance().isAppShortcutEnabled()) {
            ShortcutManager.getInstance().createShortcut(context);
            ShortcutManager.getInstance().setAppShortcutEnabled(true);
        }

    }

    /**
     * After 500 ms the task lowers the priority of the executor thread that runs it to background.
     * The main thread is not affected.
     */
    private void setThreadPriorityDelayed() {
        TaskExecutor.executeDelayed(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                getApplicationContext();
            }
        }, 500);

    }

    /**
     * Runs only on the confirmed second back press. It refreshes app data and tears down the icon
     * loader and reporting before the activity finishes.
     */
    private void releaseOnExit() {
        AppMgrNavigator.refreshAppData();
        IconLoader.getInstance().destroy();
        DataReportManager.getInstance().onAppExit(true);
        // Turned off after onAppExit so the exit report is sent before reporting stops.
        DataReportManager.enabled = false;
    }

    /**
     * Builds the toolbar and drawer toggle and binds each drawer menu row to onClick. Call it
     * after setContentView, because every view is looked up by id.
     */
    private void setupToolbarAndDrawer() {
        // toolbar 初始化
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);

        // drawer 初始化
        drawerLayout = findViewById(R.id.mainDrawer);
        // The toggle links the drawer to the toolbar's hamburger icon. syncState here, and again
        // in onPostCreate, matches the icon to the drawer's open state.
        drawerToggle = new ActionBarDrawerToggle(this,
                drawerLayout, toolbar, R
                .string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        // Uses the toggle's arrow drawable as the home indicator, so the icon animates as the
        // drawer slides.
        getSupportActionBar().setHomeAsUpIndicator(drawerToggle.getDrawerArrowDrawable());
        // Only the head container is taken from the NavigationView. addDrawerHead inflates its
        // content later.
        NavigationView navView = findViewById(R.id.navigationView);

        // drawerHead
        drawerHeadContainer = (FrameLayout) navView.findViewById(R.id.topLayout);

        // 白名单
        View whiteList = findViewById(R.id.whiteList);
        whiteList.setBackgroundResource(R.drawable.normal_white_item_selector);
        setupMenuItem(whiteList, R.string.main_setting_junk_white_list, R.drawable
                .ic_main_menu_whitelist);
        // 设置
        setupMenuItem(findViewById(R.id.settings), R.string.main_fragment_me_item_setting, R
                .drawable.ic_main_menu_settings);
        // 升级
        setupMenuItem(findViewById(R.id.update), R.string.main_fragment_me_item_update, R
                .drawable.ic_main_menu_update);
        // 关于
        setupMenuItem(findViewById(R.id.about), R.string.main_fragment_me_item_about, R
                .drawable.ic_main_menu_about);
        // These two rows get only a click listener, with no icon or title set through
        // setupMenuItem.
        findViewById(R.id.details).setOnClickListener(this);
        findViewById(R.id.removeAd).setOnClickListener(this);
    }

    /**
     * 上报策略使用情况
     */
    private void reportStrategy() {
        // Hands the fixed source code "3" to the strategy executor.
        StrategyExecutor.getInstance().executeWithSource("3");
    }

    private void updateApplockIcon() {
        // && binds tighter than ||, so the icon shows when overlay permission is missing and the
        // reminder is on, or when no apps are locked. For example, with permission granted and one
        // locked app the icon is hidden.
        if (!AppLockHelper.hasOverlayPermission(this) && AppLockHelper.isLockReminderEnabled(this)
                || !AppLockHelper.hasLockedApps()) {
            applockIcon.setVisibility(View.VISIBLE);
        } else {
            applockIcon.setVisibility(View.GONE);
        }
        applockIcon.setOnClickListener(this);

    }

    /**
     * 添加抽屉顶部Head
     */
    private void addDrawerHead() {
        // Runs on every onResume, but inflates the head only once. Later calls return here.
        if (drawerHeadView != null) {
            return;
        }
        // Inflated with a null root, so the view gets default layout params when added to the
        // container.
        drawerHeadView = ViewGroup.inflate(this, R.layout.main_activity_main_drawer_head_default, null);
        drawerHeadContainer.addView(drawerHeadView);
    }

    /**
     * Listens for "pointEvent" to hide the red point. unregisterPointEvent in onDestroy removes
     * the same listener instance.
     */
    private void registerPointEvent() {
        NotificationCenter.getInstance().addListener("pointEvent", pointEventListener);
    }

    /**
     * Sends the launch report off the main thread. Any exception is swallowed, so reporting
     * failures never reach the UI.
     */
    private void reportStartup() {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    DataReporter.reportLaunch();
                } catch (Exception ignore) {

                }
            }
        });
    }

    /**
     * Reports every installed package at most once per seven days, on a background thread, and
     * only when junk reporting is enabled.
     */
    private void reportInstalledApps() {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SharedPreferences sp = BaseApplication.getContext().getSharedPreferences
                            ("DATAREOPRT", MODE_PRIVATE);
                    // 0 when never reported, so the first run always passes the interval check.
                    long lastTime = sp.getLong("INSTALL", 0L);
                    long currentTime = System.currentTimeMillis();
                    // 7*24*60*60*1000 is 604,800,000 ms and still fits in an int. If the last
                    // report was three days ago (259,200,000 ms) the task returns, and after eight
                    // days it proceeds.
                    if (currentTime - lastTime < 7 * 24 * 60 * 60 * 1000) {
                        return;
                    }
                    if (!JunkReportFlag.isJunkReportEnabled()) {
                        return;
                    }
                    List<PackageInfo> apps = PackageManagerHelper.getInstance().getInstalledPackages();
                    List<ReportEvent> events = new LinkedList<ReportEvent>();
                    // Builds one AppEvent per package from the helper's installed list.
                    for (int i = 0; i < apps.size(); i++) {
                        String packageName = apps.get(i).packageName;
                        // "1" marks a system package and "2" any other package.
                        String type = "2";
                        if (PackageManagerHelper.getInstance().isSystemApp(packageName)) {
                            type = "1";
                        }

                        AppEvent event = new AppEvent(packageName, type);

                        events.add(event);
                    }
                    // The batch is sent with false as its second argument. The timestamp below is
                    // written only after this call returns.
                    DataReporter.getInstance().reportEvents(events, false);
                    // If anything above throws, the catch skips this write, so the next launch
                    // tries again instead of waiting a week.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putLong("INSTALL", currentTime);
                    editor.apply();
                } catch (Exception e) {
                    if (DebugFlag.isEnabled()) {
                        Logger2.logException(e);
                    }
                }
            }
        });
    }

    /**
     * 上报为Icon进入
     */
    public boolean startFromIcon;

    /**
     * Reads the extra on the calling thread into the public field, and the background task then
     * reads that field.
     */
    private void reportStartFromIcon() {
        // Defaults to false, so launches without the extra report nothing.
        startFromIcon = getIntent().getBooleanExtra("isStartFromIcon", false);
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (startFromIcon) {
                        DataReporter.reportStartSource("1");
                    }
                } catch (Exception ignore) {
                }
            }
        });
    }

    private void initThreadPriority() {
        setThreadPriorityDelayed();
    }


    private void unregisterPointEvent() {
        NotificationCenter.getInstance().removeListener("pointEvent", pointEventListener);
    }

    public boolean isFromNotify() {
        return fromNotify;
    }

    /**
     * Swallows any Throwable from finish, so callers such as the exit event handler never see a
     * failure.
     */
    public void finishSafely() {
        try {
            finish();
        } catch (Throwable ignored) {
        }
    }

    public void reportStartEvent() {
        DataReportManager.getInstance().sendStartEvent();
    }

    /**
     * Asks the attached MainFragment to stop its running effects. Returns what the fragment
     * reports, or false when no MainFragment is attached. onBackClick uses the result to consume
     * the press.
     */
    public boolean stopDynamicEffects() {
        Fragment attachedFragment = findFragmentByClass(MainFragment.class);
        boolean ret = false;
        if (attachedFragment != null) {
            ret = ((MainFragment) attachedFragment).stopDynamicEffects();
        }
        return ret;
    }

    /**
     * Runs on the main thread for each PermissionEvent. It shows the usage-access dialog only when
     * the event reports granted and the usage-access flag is not yet set.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void accessPermition(PermissionEvent permissionEvent) {
        // Once the flag is set, later events do nothing here.
        if (permissionEvent.isGranted() && !PermissionSettings.isUsageAccessFlagSet()) {
            try {
                final PermissionKeyDialog dialog = new PermissionKeyDialog(this);
                dialog.setTitleText(getString(R.string.permit_dialog_title, getString(R.string
                        .appname_for_applock)));
                dialog.setContentText(getString(R.string.permit_dialog_message, getString(R
                        .string.appname_for_applock)));
                dialog.setOkText(getString(R.string.dialog_positive_button));
                // OK opens the usage-access settings and marks permissionRequested, so onResume
                // can check the flag on return. The dialog is released either way.
                dialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            PermissionSettings.openUsageAccessSettings(MainActivity.this,
                                    MainActivity.class);
                            // Set only when opening settings did not throw.
                            permissionRequested = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.release();
                    }
                });
                dialog.setCancelText(getString(R.string.dialog_negetive_button));
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.release();
                    }
                });
                // Back dismisses the dialog and consumes the key. Other keys pass through.
                dialog.setKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent
                            event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dialog.dismiss();
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
                dialog.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Lets other code mark the current session as opened from a notification.
     */
    public void setFromNotify(boolean value) {
        fromNotify = value;
    }

    /**
     * Closes the activity when an ExitEvent is posted on the bus.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void invokeFinish(PrivacyPolicyDialog.ExitEvent event){
        finishSafely();
    }

    /**
     * Only request code 1 with RESULT_OK shows the feedback-success message. Other results are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            setTitleRes(R.string.main_feedback_submit_success);
        }
    }

    /**
     * Back is handled in stages: it closes the guide, then stops fragment effects, then needs a
     * second press within 1500 ms to exit.
     */
    @Override
    public boolean onBackClick() {
        if (DebugFlag.isEnabled()) {
            Log.d("MainActivity", "onBackpressed");
        }
        // A visible guide counts as seen once closed with back.
        if (guideLayout.getVisibility() == View.VISIBLE) {
            CleanerConfig.getInstance(this).setCleanGuide();
            guideLayout.setVisibility(View.GONE);
            return true;
        }
        // A press that stopped effects is consumed and does not start the exit timer.
        if (stopDynamicEffects()) {
            return true;
        }
        // The first press only arms exitPending and shows the exit hint. A second press while it
        // is still armed takes the else branch.
        if (!exitPending) {
            exitPending = true;
            setTitleRes(R.string.main_hint_exit);
            // Disarms exit after 1.5 s. For example, presses 1.0 s apart exit, and presses 2.0 s
            // apart only show the hint again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 1500);
            return true;
        } else {
            // Cleanup runs before super.onBackClick so reporting is shut down as the activity
            // finishes.
            releaseOnExit();
            return super.onBackClick();
        }
    }

    /**
     * Handles drawer rows, the app-lock icon and the guide controls. Drawer rows close the drawer
     * before navigating.
     */
    @Override
    public void onClick(View v) {
        // Switches on the clicked view's id, so every view registered with this listener must have
        // its id handled here, or it falls to default.
        switch (v.getId()) {
            case R.id.settings:
                drawerLayout.closeDrawer(Gravity.START);
                SettingActivity.startSettingActivity((Activity) context,
                        "5019", context.getClass().getName());
                ShortcutSettings.getInstance().setShortcutUpdateSetting(false);
                break;
            case R.id.update:
                drawerLayout.closeDrawer(Gravity.START);
                presenter.openUpdateLink();
                break;
            case R.id.about:
                drawerLayout.closeDrawer(Gravity.START);
                ActivityUtil.startPage(context, AboutActivity.class, "5019",
                        context.getClass().getName());
                break;
            case R.id.details:
                ToastUtil2.showToast("go to detail");
                drawerLayout.closeDrawer(Gravity.START);
                break;
            case R.id.whiteList:
                drawerLayout.closeDrawer(Gravity.START);
                WhiteListActivity.start(this, "5004", MainActivity.class.getName());
                break;
            // Sets the static flag and opens the same screen as the white-list row, without
            // closing the drawer.
            case R.id.removeAd:
                removeAdClicked = true;
                WhiteListActivity.start(this, "5004", MainActivity.class.getName());
                break;
            case R.id.iv_applock:
                SpaceLifecycleHelper.startSession(context, "1002", "8");
                break;
            // The guide's clean button triggers a real clean on the fragment, then records the
            // guide as seen and hides it.
            case R.id.guideCleanButton:
                // 点击快速清理
                mainFragment.clickCleanButton();
                // Posting the guide message after setCleanGuide has run means handleMessage sees
                // the guide as seen and does not reopen it.
                guideHandler.sendEmptyMessageDelayed(0, 200);
                CleanerConfig.getInstance(this).setCleanGuide();
                guideLayout.setVisibility(View.GONE);
                break;
            // Tapping the dim background or the guide button dismisses the guide without cleaning.
            case R.id.guideLayout:
            case R.id.guideButton:
                // 隐藏显示
                guideHandler.sendEmptyMessageDelayed(0, 200);
                CleanerConfig.getInstance(this).setCleanGuide();
                guideLayout.setVisibility(View.GONE);
                break;
            default:
                // Do nothing!
                break;
        }
    }

    /**
     * The order matters. Restore state is checked first, the layout and fragment are set up, then
     * listeners, reports, Intent routing and push checks run, and EventBus registration and
     * guideHandler come last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // restoredFromState must be reset and re-evaluated here, before handleIntent runs below.
        // checkRestoredFromState sets it to true only when the saved action and notify id match the
        // current Intent, and that makes handleIntent skip routing. A recreated instance therefore
        // does not reopen the notification target a second time.
        restoredFromState = false;
        checkRestoredFromState(savedInstanceState);

        // Must precede every findViewById and the injected view fields used below.
        setContentView(R.layout.main_activity_main_drawer);

        // Setup
        presenter = new MainPresenter(this, this);
        // The presenter is created before the drawer because the update row's click calls
        // presenter.openUpdateLink.
        presenter.checkUpdate();
        setupToolbarAndDrawer();
        // main content
        mainFragment = MainFragment.newInstance(reportEntrys);
        // commit schedules the add rather than running it at once, so the fragment's views are not
        // ready during the rest of onCreate.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.mainFragment, mainFragment);
        ft.commit();

        // 引导事件
        guideLayout.setOnClickListener(this);
        // The guide views are bound to onClick, and their ids are listed there.
        guideButton.setOnClickListener(this);
        guideCleanButton.setOnClickListener(this);

        initThreadPriority();
        // Both receivers are kept in fields so onDestroy can unregister them.
        registeredReceiver = AppMgrNavigator.registerAppReceiver(this);

        secondaryReceiver = AppMgrNavigator.createAppReceiver(this);
        registerPointEvent();
        // Runs after setupToolbarAndDrawer because it may hide mainPoint.
        checkAppUpdate();
        //---------------数据上报
        reportStartEvent();
        reportInstalledApps();
        reportStartup();
        reportStartFromIcon();
        RateConfig.resetConfig();

        // false means a fresh launch, so fromNotify keeps the value the matching branch set.
        handleIntent(getIntent(), false);
        // 处理启动卡片
        handleSplashCard(getIntent());

        AppConfig.isTest();

        // Shows the one-time pushes once more than a day has passed since first install. The
        // checked flag is set first, so they show at most once.
        NotifyParamConfigManager notifyParamConfigManager = NotifyParamConfigManager
                .getInstance();
        if (!notifyParamConfigManager.hasCheckedAppMgrNotification()) {
            long installTime = notifyParamConfigManager.getAppFirstInstallTime();
            // 24*60*60*1000 is 86,400,000 ms. An install 30 hours ago (108,000,000 ms) passes, and
            // one 10 hours ago waits for a later launch.
            if (System.currentTimeMillis() - installTime > 24 * 60 * 60 * 1000) {
                notifyParamConfigManager.setHasCheckedAppMgrNotification(true);
                NotifyManager.showPush();
                UpdatePushNotifier.getInstance(this).showPushNotification();
            }
        }
        // Reads the antivirus notice setting from the cloud control cache. Each missing level
        // leaves bitCoinNotice at its default of 1.
        CloudControlCache cloudControlCache2 = CloudControlCache.getInstance();
        CloudControlNoticeBarBean cloudControlNoticeBarBean = null;
        if (cloudControlCache2 != null) {
            cloudControlNoticeBarBean = cloudControlCache2.getNoticeBarBean();
        }
        CloudControlNoticeBarBean.NoticeBarAntivirusBean noticeBarAntivirusBean = null;
        int bitCoinNotice = 1;
        if (cloudControlNoticeBarBean != null) {
            noticeBarAntivirusBean = cloudControlNoticeBarBean.antivirus;
        }
        if (noticeBarAntivirusBean != null) {
            bitCoinNotice = noticeBarAntivirusBean.AntivirusBitcoinNotice;
        }
        if (!notifyParamConfigManager.shouldShowSecurityNotification() && bitCoinNotice == 1) {
        }

        // Only an explicit 0 from the cloud config sends this notification report.
        if (bitCoinNotice == 0) {
            NotificationEvent event = new NotificationEvent("2", DateUtils.getCurrentDate(), "25", "");
            DataReporter.getInstance().reportEvent(event);
        }

        // Posted rather than called directly, so shortcut creation runs on the main thread after
        // onCreate returns.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                createAppShortcut();
            }
        });

        reportStrategy();
        // Passes this activity as the only argument, with code 4, to the delegate registered under
        // that module name.
        DelegateHub.getInstance().post("com.clean.earth.module.screenlock", 4,
                null, null, new Object[]{this});

        // Registration happens last in onCreate, so subscriber methods cannot fire before
        // guideHandler exists.
        EventBus.getDefault().register(this);
        // Bound to the main looper because onCreate runs on the main thread.
        guideHandler = new MainHandler(this);
    }


    /**
     * Unregisters the two receivers, clears queued guide and UI messages, removes the point
     * listener and leaves EventBus.
     */
    @Override
    public void onDestroy() {

        if (registeredReceiver != null) {
            ReceiverUtils.unregisterSafely(this, registeredReceiver);
        }
        if (secondaryReceiver != null) {
            ReceiverUtils.unregisterSafely(this, secondaryReceiver);
        }

        // Drops pending guide messages so none run after destruction.
        guideHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        unregisterPointEvent();
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        // Pairs with the register call at the end of onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for each SizeInfo. It offers the shortcut dialog only when the
     * helper allows it and the size exceeds 50 MB.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMain(SizeInfo sizeInfo) {
        if (ShortcutPromptHelper.shouldShowShortcutPrompt()) {
            long currentSize = sizeInfo.size;
            // 50*1024*1024 is 52,428,800 bytes. A size of 60 MB shows the dialog, and 40 MB does
            // nothing.
            if (currentSize > 50 * 1024 * 1024) {
                ShortcutPromptHelper.showSizeDialog(this, currentSize);
                PageEvent event = new PageEvent("", "1003", "3", "1");
                DataReporter.getInstance().reportEvent(event);
            }
        }
    }

    /**
     * A reused instance gets its new Intent here and routes it with newTask true.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Cleared so a flag left from an earlier restore cannot block this new Intent.
        restoredFromState = false;
        handleIntent(intent, true);
    }

    /**
     * The drawer toggle gets the first chance at the home button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (drawerToggle != null && drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        // Home is consumed even when the toggle did not handle it.
        if (android.R.id.home == item.getItemId()) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stops fragment effects, clears fromNotify and saves the intercept entity count each time the
     * screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopDynamicEffects();
        fromNotify = false;
        // Saved on both pause and resume, so the stored count matches what was shown last.
        InterceptCounter.saveCount(NotifyDataCenter.getInstance().getEntityCount());
    }

    /**
     * Syncing here picks up a drawer state restored after onCreate.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (drawerToggle != null) {
            // Sync the toggle state after onRestoreInstanceState has occurred.
            drawerToggle.syncState();
        }
    }

    /**
     * Clears fromNotify and refreshes the system cache on each return from the stopped state.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        fromNotify = false;
        JunkNavigator.refreshSystemCache();
    }

    /**
     * true means the saved action and notify id matched the current Intent, and handleIntent then
     * returns without routing.
     */
    private boolean restoredFromState = false;

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate. onNewIntent clears the flag before routing, so a match found
        // here does not block a new Intent.
        checkRestoredFromState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Refreshes permission flags, then updates the app-lock icon and drawer head, and schedules
     * the guide check 100 ms later.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Flags are refreshed before isUsageAccessFlagSet is read below.
        PermissionSettings.refreshFlags(this);
        CleanApplication.getInstance().setCleanMode(1);

        InterceptCounter.saveCount(NotifyDataCenter.getInstance().getEntityCount());

        // Posts the event only on the first resume after settings were opened and the flag is now
        // set. The flag is cleared first so this happens once.
        if (permissionRequested && PermissionSettings.isUsageAccessFlagSet()) {
            permissionRequested = false;
            EventBus.getDefault().post(new PermissionEvent(false));
        }
        updateApplockIcon();

        addDrawerHead();
        // Delayed so the fragment can lay out its clean button before MainHandler reads its
        // location.
        guideHandler.sendEmptyMessageDelayed(0, 100);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Action and notify id are saved only when the Intent has an action. Without one,
        // checkRestoredFromState returns early and nothing counts as restored.
        Intent intent = getIntent();
        if (intent != null && intent.getAction() != null) {
            outState.putString("INTENT_INFO_ACTION", intent.getAction());
            // Stores -1 when the extra is missing. That is the same default checkRestoredFromState
            // reads, so two missing ids still match.
            outState.putInt("INTENT_INFO_NOTIFY_ID", intent.getIntExtra("NotiftId", -1));
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Density helpers are initialised on every start, before the screen becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        DensityUtils.init(this);
    }

    /**
     * Stops effects before super.onStop so nothing keeps animating while the activity is hidden.
     */
    @Override
    protected void onStop() {
        stopDynamicEffects();
        fromNotify = false;
        super.onStop();
    }

    /**
     * 设置menuItem
     *
     * @param menuItem     menuItem
     * @param titleResId   titleResId
     * @param drawableResd drawableResId
     * @return View
     */
    private View setupMenuItem(View menuItem, int titleResId, int drawableResd) {
        ((ImageView) menuItem.findViewById(R.id.menuIcon)).setImageResource(drawableResd);
        ((TextView) menuItem.findViewById(R.id.menuTitle)).setText(titleResId);
        // Every row built here routes its clicks to onClick by view id.
        menuItem.setOnClickListener(this);
        return menuItem;
    }

    /**
     * 通过ViewPager
     * 切换tab
     *
     * @param index tab序号
     * @param now   是否同步发送
     */
    public static void sendViewPagerIndex(final int index, boolean now) {
        // Sends the tab index as a local broadcast. now selects the synchronous send, which
        // returns after the receivers have run, while the other path queues delivery.
        Intent intent = new Intent("com.clean.earth.main.viewpager.index");
        intent.putExtra("index", index);
        // Uses the application context, so the method works without an activity instance.
        if (now) {
            LocalBroadcastManager.getInstance(BaseApplication.getContext()).sendBroadcastSync(intent);
        } else {
            LocalBroadcastManager.getInstance(BaseApplication.getContext()).sendBroadcast(intent);
        }
    }

    /**
     * Opens the screen named by the splash card extra. Unknown names are ignored, but the extra is
     * still removed.
     */
    private void handleSplashCard(Intent intent) {
        // Without the extra the method does nothing.
        if (intent != null && intent.getStringExtra("splash_card_name") != null) {
            String cardName = intent.getStringExtra("splash_card_name");
            switch (cardName) {
                case "s002":
                    fromNotify = true;
                    ActivityUtil.startPage(context, NotifyGuideActivity.class, "1004",
                            context.getClass().getName());
                    break;
                case "s004":
                    fromNotify = true;
                    FunctionNoticeActivity.start(this, -1);
                    break;
                default:
                    break;
            }
            // Removing the extra means a later read of the same Intent finds no card and does not
            // open the screen again.
            intent.removeExtra("splash_card_name");
        }
    }

    /**
     * Compares the saved action and notify id with the current Intent. Only a full match sets
     * restoredFromState, and it never clears the flag.
     */
    private void checkRestoredFromState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        String iAction = savedInstanceState.getString("INTENT_INFO_ACTION", null);
        if (iAction == null) {
            return;
        }
        int iNotifyId = savedInstanceState.getInt("INTENT_INFO_NOTIFY_ID", -1);
        Intent intent = getIntent();
        // Missing extras on both sides read as -1, so they count as equal.
        int currentId = intent.getIntExtra("NotiftId", -1);
        // The saved action is known to be non-null here, so equals also handles an Intent with no
        // action.
        if (iAction.equals(intent.getAction()) && iNotifyId == currentId) {
            restoredFromState = true;
        }
    }

    /**
     * 处理Intent
     *
     * @param intent Intent
     * @param newTask newTask
     */
    private void handleIntent(Intent intent, boolean newTask) {
        // onCreate and onNewIntent reset restoredFromState before calling here, so only a
        // restored onCreate path is skipped.
        if (this.restoredFromState) {
            // 从保存状态恢复时不再处理
            return;
        }
        // Reset first, so actions that match no branch below leave fromNotify false.
        fromNotify = false;
        String action = intent.getAction();
        // -1 when absent, which matches no id branch in either the notification or quick-bar
        // group.
        int id = intent.getIntExtra("NotiftId", -1);

        // Notification taps carry this action plus a numeric id that selects the target screen.
        if ("com.clean.earth.main.ACTION_NOTIFICATION".equals(action)) {
            // Every id except 19 counts as a shown CPU notification. For example, id 14 raises a
            // show count of 3 to 4 and stamps the current time.
            boolean isNewCloudData = id != 19;

            if (isNewCloudData) {
                CpuNotifyConfigManager m = CpuNotifyConfigManager.getInstance();
                int showCount = m.getShowCount();
                m.setShowCount(showCount + 1);
                m.setLastShowTime(System.currentTimeMillis());
            }

            fromNotify = true;
            CleanApplication.getInstance().updateState(true);
            // Each id maps to one screen. Ids outside these branches only update state and open
            // nothing.
            if (id == 14 || id == 15) {

                BoostNavigator.openBoost(this, "2", "3", 10);
            } else if (id == 11 || id == 12 || id == 13 || id == 102 || id == 101
                    || id == 104
                    || id == 105) {

                // Ids 11, 12, 13, 104 and 105 use page "3". 102 uses "19" and 101 uses "20". All
                // of them go through the permission check.
                String page = "3";
                if (id == 102) {
                    page = "19";
                } else if (id == 101) {
                    page = "20";
                }

                openWithPermissionCheck("2", page);
            } else if (id == 16) {

                AppMgrNavigator.openAppManager(this, "2", "4", false);
            } else if (id == 17 || id == 103) {

                // Id 103 passes page "6" and id 17 passes "3".
                CpuCheckNavigator.openCpuCheck(this, "2", id == 103 ?
                        "6" : "3");
            } else if (id == 18) {

                ChargingLockNavigator.openChargingLock(this, "2", "3");
            } else if (id == 19) {

                // 安全
                ActivityReports.reportAntiVirus(this);
            } else if (id == 20) {
                BoostNavigator.openBoostDefault(this, "2", "3");
            } else if (id == 21) {
                BoostNavigator.openBoostDefault(this, "2", "3");
            } else if (id == 106) {
                ActivityUtil.startPage(context, ComBSaverActivity.class, "5018", context
                        .getClass().getName());
            } else if (id == 107) {

                // 安全
                ActivityReports.reportAntiVirus(this);
            } else if (id == 110) {
                ActivityUtil.startPage(context, NotifyGuideActivity.class, "1002", context.getClass().getName());
            } else if (id == 111) {
                AppLockHelper.launchUnlockWithOrigin(this, "1002", "");
            } else if (id == 23) {
                AntivirusJumpHelper.jumpToBitcoinPage(this);
                NotificationEvent event = new NotificationEvent("3", DateUtils.getCurrentDate(), "21", "");
                DataReporter.getInstance().reportEvent(event);
            }
        } else if (BoostNavigator.getOneKeyBoostAction().equals(action)) {
            // Without the permission, routing stops here and fromNotify stays false.
            if (!DeviceChecker.isPermissionGranted()) {
                return;
            }
            JunkNavigator.openJunk(this, "5014", intent.getStringExtra("from"), MainActivity.class.getName());
            fromNotify = true;
        } else if ("action_notifyintercept".equalsIgnoreCase(action)) {
            // 通知拦截
            fromNotify = true;
            // Mode 2 opens the grouped intercept screen. Any other mode opens the flat one, both
            // with notifyKey "1".
            int interceptMode = InterceptSettings.getInstance().getMode();
            if (interceptMode == 2) {
                Intent interceptIntent = new Intent(this, NotifyInterceptGroupActivity.class);
                interceptIntent.putExtra("notifyKey", "1");
                ActivityUtil.startIntentWithReport(this, interceptIntent,
                        NotifyInterceptGroupActivity.class.getName(), "2",
                        MainActivity.class.getName());
            } else {
                Intent interceptIntent = new Intent(this, NotifyInterceptActivity.class);
                interceptIntent.putExtra("notifyKey", "1");
                ActivityUtil.startIntentWithReport(this, interceptIntent,
                        NotifyInterceptActivity.class.getName(), "2",
                        MainActivity.class.getName());
            }

            // The interception count defaults to -1, which is then reported as the string "-1".
            int count = intent.getIntExtra("notify_interupt_count", -1);
            NotificationEvent event = new NotificationEvent("3", DateUtils.getCurrentDate(), "12", String.valueOf(count));
            DataReporter.getInstance().reportEvent(event);
        } else if ("action_notify_quick_bar".equalsIgnoreCase(action)) {
            //toolbar
            fromNotify = true;
            // The quick-bar action reuses the id extra with its own mapping, for example id 21
            // goes through the permission check and id 70 opens weather.
            if (id == 20) {
                BoostNavigator.openBoostDefault(this, "5021", "10");
            } else if (id == 21) {
                openWithPermissionCheck("5021", "15");
            } else if (id == 22) {
                CpuCheckNavigator.openCpuCheck(this, "5021", "5");
            } else if (id == 23) {
                AppMgrNavigator.openAppManager(this, "5021", "10", true);
            } else if (id == 24) {
                QuaviRixNavigator.openQuaviRix(this, "5021");
            } else if (id == 70) {
                startActivity(WeatherActivity.createIntent(this));
            } else if (id == 25) {
                //游戏盒子
                GameBoostActivity.startFromEntry2(this);
            } else if (id == 26) {
                ActivityUtil.startPage(context, ComBSaverActivityV7.class, "5018",
                        context.getClass().getName());
            }
        } else if ("screenlock_clean".equalsIgnoreCase(action)) {
            //锁屏
            fromNotify = true;
            openWithPermissionCheck("a006", "17");
        } else if ("screenlock_boost".equalsIgnoreCase(action)) {
            fromNotify = true;
            BoostNavigator.openBoostDefault(this, "a006", "17");
        } else if ("smartcharge_clean".equalsIgnoreCase(action)) {
            fromNotify = true;
            openWithPermissionCheck("a007", "18");
        } else if ("smartcharge_boost".equalsIgnoreCase(action)) {
            fromNotify = true;
            BoostNavigator.openBoostDefault(this, "a007", "18");
        } else if ("ACTION_BOOST_BATTERY".equalsIgnoreCase(action)) {
            fromNotify = true;
            // Forwards the caller's "from" extra as the battery screen's entry value.
            Intent batteryIntent = new Intent(this, ComBSaverActivity.class);
            batteryIntent.putExtra("entry", intent.getStringExtra("from"));
            ActivityUtil.startIntentWithReport(this, batteryIntent, ComBSaverActivity.class.getName(),
                    "5013", MainActivity.class.getName());
        } else if ("ACTION_BOOST_ANTIVIRUS".equalsIgnoreCase(action)) {
            fromNotify = true;
            ActivityReports.reportScanResult(this, intent.getStringExtra("from"));
        } else if ("ACTION_BOOST_NOTIFY_INTERCEPT".equalsIgnoreCase(action)) {
            fromNotify = true;

            Intent interceptIntent = new Intent(this, NotifyInterceptGroupActivity.class);
            ActivityUtil.startIntentWithReport(this, interceptIntent, NotifyInterceptGroupActivity
                            .class.getName(), "5013",
                    MainActivity.class.getName());
        } else if ("ACTION_BOOST_CPU".equalsIgnoreCase(action)) {
            fromNotify = true;
            CpuCheckNavigator.openCpuCheck(this, "5013", intent.getStringExtra("from"));
        }
        // For an Intent delivered to a running instance, fromNotify is cleared after routing even
        // when a branch set it.
        if (newTask) {
            fromNotify = false;
        }
    }

    /**
     * 使用权限打开
     * @param source 来源
     * @param page 页面
     */
    private void openWithPermissionCheck(String source, String page) {
        // Without the permission the request screen opens with the same source and page, and
        // otherwise the junk screen opens directly.
        if (!DeviceChecker.isPermissionGranted()) {
            PermissionRequestActivity.start(this, source, page,
                    MainActivity.class.getName());
        } else {
            JunkNavigator.openJunk(this, source, page, MainActivity.class.getName());
        }
    }

    /**
     * 弱引用Handler
     */
    static class MainHandler extends Handler {

        /**
         * Held weakly so a queued guide message does not keep a destroyed activity in memory.
         */
        private WeakReference<Activity> activityRef;

        /**
         * Takes MainActivity, and handleMessage casts the referent back to it.
         */
        public MainHandler(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Any message shows the guide. msg.what is not read.
            MainActivity activity = (MainActivity) activityRef.get();
            if (activity == null || activity.isFinishing()) {
                // 如果Activity被销毁了，UI也没有更新的必要
                return;
            }

            // 设置指引
            if (activity.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                // 如果侧边导航栏打开了，就不展示指引
                return;
            }
            // Shows the guide only while isCleanGuide reports false, and then only when the drawer
            // is closed.
            if (!CleanerConfig.getInstance(activity.getBaseContext()).isCleanGuide()) {
                activity.guideLayout.setVisibility(View.VISIBLE);

                // Index 1 of the fragment's location array is used as the button's vertical
                // position.
                int[] cleanButtonLocation = activity.mainFragment.getCleanButtonLocation();
                // Offsets the guide by half the toolbar height, using integer division. For
                // example, y 800 with a 112 px bar gives a translationY of 744.
                activity.guideView.setTranslationY(cleanButtonLocation[1] - activity
                        .getSupportActionBar().getHeight() / 2);
            }
        }
    }

    /**
     * Receives "pointEvent" notifications registered in onCreate.
     */
    private class PointEventListener implements EventListener {

        @Override
        public void onEvent(String eventId, Object param) {
            // The param is cast to a Boolean. false hides the red point and true leaves it as it
            // is.
            boolean clickFromDrawerHome = (Boolean) param;
            if (!clickFromDrawerHome) {
                mainPoint.setVisibility(View.GONE);
            }
        }
    }

}
