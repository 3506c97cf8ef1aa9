/*
 * Shows a full-screen page over the keyguard in one of two modes: the launchers set the session
 * mode to 2 (screen lock) or 3 (smart charging) and start the activity with a matching action, and
 * handleIntent turns that action into which parts of the page run. onCreate inflates one layout,
 * wraps it in a ScreenLockSwipeLayout and hands the same root view to each page object, so the
 * pages share one view tree. A swipe either way, a DismissEvent or a DismissLockEvent ends in
 * finish(), and EventBus delivers screen-off and battery-level events on the main thread.
 * onDestroy resets the session mode to 0, and that mode picks the page code used for timing
 * analytics in onStop.
 */
package com.smart.cleaner.screenlock;


import com.smart.phone.cleaner.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.provider.CleanItemSource;
import com.smart.cleaner.screenlock.analytics.ScreenLockAnalytics;
import com.smart.cleaner.screenlock.entity.ScreenLockEvent;
import com.smart.cleaner.screenlock.items.AppCardPage;
import com.smart.cleaner.screenlock.items.ChargingPage;
import com.smart.cleaner.screenlock.items.ClockPage;
import com.smart.cleaner.screenlock.items.EmptyLockPage;
import com.smart.cleaner.screenlock.items.LockPage;
import com.smart.cleaner.screenlock.items.LockPageCallback;
import com.smart.cleaner.screenlock.items.NotificationListPage;
import com.smart.cleaner.screenlock.items.SettingsMenu;
import com.smart.cleaner.screenlock.items.ToolsMenu;
import com.smart.cleaner.screenlock.items.WeatherItem;
import com.smart.cleaner.screenlock.DismissLockEvent;
import com.smart.cleaner.screenlock.model.LevelInfo;
import com.smart.cleaner.screenlock.model.ScreenOffEvent;
import com.smart.cleaner.screenlock.notification.NotificationAccessHelper;
import com.smart.cleaner.screenlock.shortcut.LockScreenInfo;
import com.smart.cleaner.screenlock.view.ScreenLockSwipeLayout;
import com.smart.cleaner.util.ActivityEventBus;
import com.smart.cleaner.util.ActivityHelper;
import com.smart.mig.commonframework.base.BaseApplication;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import com.android.batteryinfo.BatteryInfo;

public class ScreenLockActivity extends BaseActivity {

    /**
     * Last battery percent from a LevelInfo event; starts at 0 and is reused when a smart-charging
     * intent arrives.
     */
    private int batteryLevel;

    /**
     * The page objects below are created in onCreate, each bound to rootView, so finish() and the
     * event handlers rely on onCreate having run first.
     */
    private ClockPage lockView;
    private ChargingPage batteryView;
    private NotificationListPage clockView;
    private LockPage unlockHelper;
    private ToolsMenu notifyView;
    private AppCardPage chargingHelper;
    private ViewGroup rootView;
    private ScreenLockSwipeLayout swipeLayout;
    /**
     * Handed to ActivityEventBus in both onPause and onResume; its callback reports page "17".
     */
    ActivityEventBus.PageStateListener pageListener = new ActivityEventBus.PageStateListener() {
        @Override
        public void onPageEvent() {
            ScreenLockAnalytics.reportScreenLockPage("17");
        }
    };

    /**
     * Starts the activity in screen-lock mode from the application context, which is why
     * FLAG_ACTIVITY_NEW_TASK is set. Mode 2 is stored in the session before the start, so onCreate
     * and getPageCode already see it.
     */
    public static void launchScreenLock() {
        Intent intent = new Intent();
        intent.putExtra("state", 1);
        intent.setClass(BaseApplication.getContext(), ScreenLockActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("ACTION_SHOW_SCREEN_LOCK");
        ScreenLockSession.getInstance().setMode(2);
        BaseApplication.getContext().startActivity(intent);
    }

    /**
     * Mode 2 maps to "a006"; any other mode, including 3 for smart charging and 0 after onDestroy,
     * maps to "a007".
     */
    private String getPageCode() {
        return ScreenLockSession.getInstance().getMode() == 2 ? "a006" : "a007";
    }

    /**
     * Swipes and DismissLockEvent come through here; it only calls finish(), which also stops the
     * lock page.
     */
    private void close() {
        finish();
    }

    /**
     * Same path as launchScreenLock but with the smart-charging action and mode 3; screenChange is
     * read in handleIntent to decide whether the lock page starts as well.
     */
    public static void launchSmartCharging(boolean screenChange) {
        Intent intent = new Intent();
        intent.setClass(BaseApplication.getContext(), ScreenLockActivity.class);
        intent.putExtra("state", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("ACTION_SHOW_SMART_CHARGING");
        intent.putExtra("screen_change", screenChange);
        ScreenLockSession.getInstance().setMode(3);
        BaseApplication.getContext().startActivity(intent);
    }

    /**
     * Stops unlockHelper before finishing, so every close path (swipes, both dismiss events) stops
     * the lock page first.
     */
    @Override
    public void finish() {
        unlockHelper.stop();
        super.finish();
    }

    /**
     * ActivityHelper.prepare runs before super.onCreate; the window flags let the page show above
     * the keyguard and turn the screen on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityHelper.prepare(this);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // Inflated with no parent; swipeLayout takes it as pager content and then becomes the
        // content view, and each page object below finds its views in this same tree.
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.screenlock_activity_main, null);
        swipeLayout = new ScreenLockSwipeLayout(this);
        swipeLayout.initPager(rootView);

        // Without a navigation bar the bottom view gets an extra bottom margin from
        // screenlock_b_m; any exception here (no such view, params that are not RelativeLayout
        // params) is ignored and the default layout stays.
        if (!LockScreenInfo.hasNavigationBar(this)) {
            try {
                View bottomView = rootView.findViewById(R.id.bottom);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
                layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.screenlock_b_m);
                bottomView.setLayoutParams(layoutParams);
            } catch (Exception ignored) {
            }
        }

        swipeLayout.setThirdPageEnabled(true);
        swipeLayout.setSwipeListener(new ScreenLockSwipeLayout.SwipeListener() {
            // A left swipe is first offered to the app card with code "2"; only when the card does
            // not take it are page 11 and the left-swipe event reported. The activity closes
            // either way.
            @Override
            public void onSwipeLeft(float x, float y) {
                if (!chargingHelper.handleTouch(x, y, "2")) {
                    ScreenLockAnalytics.reportScreenLockPage(11);
                    FBPageEvent.simpleReport("", ScreenLockSession.getInstance().getPageName(), "1");
                }
                close();
            }

            // A right swipe is offered to the card with code "3"; when not taken, screen-lock mode
            // (2) also loads the clean-item source before page 13 and event "13" are reported. The
            // activity closes either way.
            @Override
            public void onSwipeRight(float x, float y) {
                if (!chargingHelper.handleTouch(x, y, "3")) {
                    if (ScreenLockSession.getInstance().getMode() == 2) {
                        CleanItemSource.CleanItemSourceHolder.current().load(ScreenLockActivity.this);
                    }
                    ScreenLockAnalytics.reportScreenLockPage(13);
                    ScreenLockSession.getInstance().reportEvent("13");
                }
                close();
            }
        });
        setContentView(swipeLayout);
        handleIntentEntries();

        // Pages are built in this order, each bound to rootView; those kept in fields are used by
        // handleIntent and the event handlers, so all must exist before handleIntent runs at the
        // end.
        new SettingsMenu(this).bind(rootView);
        new WeatherItem(this).bind(rootView);
        clockView = new NotificationListPage(this);
        clockView.init(rootView);
        lockView = new ClockPage(this);
        lockView.init(rootView);
        batteryView = new ChargingPage(this);
        batteryView.init(rootView);
        unlockHelper = new EmptyLockPage();
        unlockHelper.init(rootView);
        // The lock page gets a callback with no overridden methods.
        unlockHelper.setCallback(new LockPageCallback() {
        });
        chargingHelper = new AppCardPage(this);
        chargingHelper.init(rootView);
        notifyView = new ToolsMenu(this);
        notifyView.bind(rootView);
        // Registered before handleIntent so that battery and screen-off events posted from now on
        // reach this activity; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // The NotificationListPage starts on every create; in screen-lock mode with notification
        // access granted, handleIntent calls start() on it again.
        clockView.start();
        // hasNewIntent is false here, so first-delivery page views are reported.
        handleIntent(getIntent(), false);
    }

    /**
     * Stops the notification and clock pages, leaves EventBus and clears the session mode to 0 so
     * later readers such as swipe handlers of another instance see no lock mode.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clockView.stop();
        lockView.stop();
        EventBus.getDefault().unregister(this);
        ScreenLockSession.getInstance().setMode(0);
    }


    /**
     * Handles the nested DismissEvent by finishing directly, while DismissLockEvent goes through
     * close(); both reach finish().
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onDismiss(DismissEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onDismissEvent(DismissLockEvent event) {
        close();
    }

    /**
     * An intent delivered to this existing instance re-applies its action with hasNewIntent true,
     * which skips the one-time page-view reports.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityEventBus.getInstance().dispatch(pageListener);
    }

    /**
     * Records the resume time in the session before dispatching the page listener.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ScreenLockSession.getInstance().setStartTime(System.currentTimeMillis());
        ActivityEventBus.getInstance().dispatch(pageListener);
    }

    /**
     * Reports time on page under "a006" or "a007"; the code is read before super.onStop and before
     * onDestroy clears the mode.
     */
    @Override
    protected void onStop() {
        ScreenLockAnalytics.pageTime(getPageCode(), getElapsedTime());
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * On screen off the lock page stops and page 21 is reported; the activity itself stays open.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void screenOff(ScreenOffEvent event) {
        unlockHelper.stop();
        ScreenLockAnalytics.reportScreenLockPage(21);
    }

    /**
     * ratio is scaled to a percent with truncation, for example 0.5 gives 50 and 0.999 gives 99.
     * The charging view and mini browser show only when level is non-zero and the session is in
     * mode 3; otherwise both are hidden, so in screen-lock mode every battery event hides them.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void setBatteryInfo(LevelInfo info) {
        batteryLevel = (int) (info.ratio * 100.0F);
        batteryView.updateLevel(batteryLevel);
        if (info.level != 0 && ScreenLockSession.getInstance().getMode() == 3) {
            chargingHelper.showMiniBrowser();
            batteryView.showCharging();
        } else {
            batteryView.hideCharging();
            chargingHelper.hideMiniBrowser();
        }
    }

    /**
     * Applies the intent's action; hasNewIntent is false on the first delivery from onCreate and
     * true from onNewIntent. lockView (the ClockPage) starts for every action.
     */
    private void handleIntent(Intent intent, boolean hasNewIntent) {
        String action = intent.getAction();
        lockView.start();
        switch (action) {
            // Screen-lock action: the lock page always starts; on first delivery the test event,
            // page "a006" and, with notification access, page "a014" are reported. The charging
            // view and mini browser are hidden in this mode.
            case "ACTION_SHOW_SCREEN_LOCK":
                unlockHelper.start();
                if (!hasNewIntent) {
                    ScreenLockEvent.report("", "ad_test", null, 1000L, null);
                    ScreenLockSession.getInstance().setPage("a006");
                    if (NotificationAccessHelper.isNotificationAccessEnabled(BaseApplication.getContext())) {
                        FBPageEvent.reportPV("", "a014");
                        clockView.start();
                    }
                }
                batteryView.hideCharging();
                chargingHelper.hideMiniBrowser();
                break;
            // Smart-charging action: shows the charging view and mini browser with the last known
            // level; page "a007" is set only on first delivery, and the lock page starts only when
            // screen_change is true (default false).
            case "ACTION_SHOW_SMART_CHARGING":
                batteryView.showCharging();
                chargingHelper.showMiniBrowser();
                batteryView.updateLevel(batteryLevel);
                if (!hasNewIntent) {
                    ScreenLockSession.getInstance().setPage("a007");
                }
                if (intent.getBooleanExtra("screen_change", false)) {
                    unlockHelper.start();
                }
                break;
            default:
                break;
        }
        // The level is then read directly from BatteryInfo and passed to the view again; any
        // exception leaves the view at the value set earlier.
        try {
            batteryView.updateLevel((int) (BatteryInfo.getLevelRatio() * 100.0F));
        } catch (Exception ignored) {

        }
    }

    private void handleIntentEntries() {

    }

    /**
     * Event type handled by onDismiss; receiving it finishes the activity.
     */
    static class DismissEvent {
    }
}
