/*
 * Settings screen that shows and changes the boost, auto boost, smart charge lock and screen lock
 * options, and opens the whitelist, language, temperature unit and currency screens. onCreate
 * builds every row through initViews and registers with EventBus and a local broadcast. refreshUI
 * runs on each onResume and on each ScreenLockRefreshEvent: it re-reads the stored preferences,
 * resyncs the switches, and finishes any enable that had to wait for a permission. The two pending
 * flags carry that deferred request from a switch click to the next refreshUI, and nearly every
 * user action also sends a PageEvent or FBPageEvent report.
 */
package com.smart.cleaner.setting;

import com.smart.cleaner.main.ViewInject;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.smart.antivirus.scan.TimingScanManager;
import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.data.AppUsageInfo;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageTimeEvent;
import com.smart.cleaner.boost.BoostPrefs;
import com.smart.cleaner.boost.CustomToast;
import com.smart.cleaner.cpu.manager.CpuCoolState;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateHub;
import com.smart.cleaner.main.MainActivity;
import com.smart.cleaner.screenlock.analytics.ScreenLockAnalytics;
import com.smart.cleaner.screenlock.analytics.ScreenLockReporter;
import com.smart.cleaner.screenlock.entity.ScreenLockEvent;
import com.smart.cleaner.screenlock.lifecycle.ScreenLockManager;
import com.smart.cleaner.screenlock.model.ScreenLockRefreshEvent;
import com.smart.cleaner.screenlock.notification.NotificationAccessHelper;
import com.smart.cleaner.screenlock.preferences.ScreenLockPreferences;
import com.smart.cleaner.screenlock.shortcut.LockScreenInfo;
import com.smart.cleaner.screenlock.ui.ScreenLockDialog;
import com.smart.cleaner.setting.autoclean.AutoCleanToggle;
import com.smart.cleaner.setting.multilanguage.MultiLanguageActivity;
import com.smart.cleaner.setting.view.SlideSwitch;
import com.smart.cleaner.setting.whitelist.WhiteListActivity;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.LanguageUtil;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.phone.cleaner.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import app.permission.overlay.util.PermissionUtils;

import com.smart.applock.utils.Logger2;
import com.smart.cleaner.main.ViewInject;

/**
 * Rows registered with this listener are sent to onClick and dispatched by view id; the switches
 * use their own slide or click listeners instead.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = SettingActivity.class.getSimpleName();

    @ViewInject(id = R.id.tv_auto_boost_tip)
    TextView autoBoostTipText;
    @ViewInject(id = R.id.tv_auto_boost_readminer_tip)
    TextView autoBoostReadMinerTipText;
    @ViewInject(id = R.id.image_smart_charge)
    SlideSwitch smartChargeSwitch;
    @ViewInject(id = R.id.image_screenlock)
    SlideSwitch screenLockSwitch;
    @ViewInject(id = R.id.rl_open_notification_permission)
    private View notificationPermissionView;
    /**
     * Read once when the instance is built, then re-read in refreshUI, where it decides whether
     * the notification permission row is visible.
     */
    private boolean screenLockPermissionGranted = NotificationAccessHelper.isNotificationAccessEnabled(BaseApplication.getContext());
    /**
     * Set when the user taps an off switch before PermissionUtils reports the permission as
     * granted; refreshUI consumes the flag and always clears it. If both flags are true and the
     * permission is ready, only smart charge is enabled, because it is checked first, and both
     * flags are then cleared.
     */
    private boolean pendingSmartChargeEnable = false;
    private boolean pendingScreenLockEnable = false;
    @ViewInject(id = R.id.layout_unit)
    RelativeLayout unitLayout;
    @ViewInject(id = R.id.setting_unit_temp_current)
    TextView unitTempCurrentText;
    @ViewInject(id = R.id.layout_whitelist)
    RelativeLayout whiteListLayout;
    @ViewInject(id = R.id.layout_boost)
    RelativeLayout boostLayout;
    @ViewInject(id = R.id.image_boost_switch)
    SlideSwitch boostSwitch;
    @ViewInject(id = R.id.layout_multi_language)
    RelativeLayout multiLanguageLayout;
    @ViewInject(id = R.id.current_language_tv)
    TextView currentLanguageText;
    @ViewInject(id = R.id.layout_currency)
    RelativeLayout currencyLayout;
    @ViewInject(id = R.id.image_auto_boost_switch)
    SlideSwitch autoBoostSwitch;

    @ViewInject(id = R.id.layout_auto_boost)
    RelativeLayout autoBoostLayout;
    @ViewInject(id = R.id.image_auto_boost_switch_tip)
    SlideSwitch autoBoostTipSwitch;

    // refresh current language text
    private void refreshLanguageText() {
        // Shows the language code as returned by LanguageUtil, not a display name.
        currentLanguageText.setText(LanguageUtil.getLanguageCode(SettingActivity.this));
    }

    // refresh current set unit
    private void refreshUnitText() {
        unitTempCurrentText.setText(CpuCoolState.getUnitName(CpuCoolState.getTemperatureUnit()));
    }

    /**
     * Starts the screen lock manager, stores the enabled state with source "6" and turns the
     * switch on; runs directly from a click or later from refreshUI once the permission is ready.
     */
    private void enableScreenLockFeature() {
        ScreenLockManager.start(context);
        ScreenLockPreferences.getInstance().setScreenLockEnabled(true, "6");
        screenLockSwitch.setState(true);
        FBPageEvent.simpleReport("", "a016", "3");
    }

    /**
     * Same steps as enableScreenLockFeature, but for the charging lock, with a second report sent
     * through ScreenLockAnalytics.
     */
    private void enableSmartCharge() {
        ScreenLockManager.start(context);
        ScreenLockPreferences.getInstance().setChargingEnabled(true, "6");
        smartChargeSwitch.setState(true);
        FBPageEvent.simpleReport("", "a016", "1");
        ScreenLockAnalytics.report("a016", "");
    }

    /**
     * 获取设置页的来源
     *
     * @return
     */
    private String getFromEntry() {
        final String fromEntry = getIntent().getStringExtra("fromEntry");
        // Falls back to the page entry when the launching intent carries no "fromEntry" extra.
        return null == fromEntry ? reportEntrys.pageEntry : fromEntry;
    }

    /**
     * The tip switch depends on the main auto boost switch: it can slide only while auto boost is
     * on, and it shows the disabled close color while auto boost is off.
     */
    private void initAutoBoost() {
        View autoCleanView = findViewById(R.id.view_boost_auto_clean);
        autoCleanView.setVisibility(View.VISIBLE);
        boolean autoScreenBoost = BoostPrefs.getInstance().isAutoScreenBoostEnabled();
        boolean autoScreenBoostToast = BoostPrefs.getInstance().isAutoScreenBoostToastEnabled();
        autoBoostSwitch.setState(autoScreenBoost);
        autoBoostTipSwitch.setState(autoScreenBoostToast);

        autoBoostLayout.setOnClickListener(this);

        // Both branches pass true to updateSubtitleColors, because the tip switch can only be slid
        // while auto boost is on.
        autoBoostTipSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onClose() {
                updateSubtitleColors(true);
                BoostPrefs.getInstance().setAutoScreenBoostToastEnabled(false);
                PageEvent event = new PageEvent(getPageEntry(), "5004", "17", "2");
                DataReporter.getInstance().report(event);
            }

            @Override
            public void onOpen() {
                updateSubtitleColors(true);
                BoostPrefs.getInstance().setAutoScreenBoostToastEnabled(true);
                PageEvent event = new PageEvent(getPageEntry(), "5004", "16", "2");
                DataReporter.getInstance().report(event);
            }
        });
        // Any exception from building the toast or attaching the listener is swallowed. In that
        // case the main switch keeps no slide listener, and the initial-state code below still
        // runs.
        try {
            final CustomToast toast = new CustomToast(BaseApplication.getContext());
            autoBoostSwitch.setSlideListener(new SlideSwitch.SlideListener() {
                @Override
                public void onClose() {
                    // setAutoBoostEnabled(false) also clears the toast preference and closes the
                    // tip switch, and then the tip switch is locked.
                    setAutoBoostEnabled(false);
                    updateSubtitleColors(false);

                    autoBoostTipSwitch.setSlideable(false);
                    autoBoostTipSwitch.setCloseBackgroundColor(ResourceUtil.getColor(R.color.mian_switch_disenable_bg_closed_color));
                    PageEvent event = new PageEvent(getPageEntry(), "5004", "15", "2");
                    DataReporter.getInstance().report(event);
                }

                @Override
                public void onOpen() {
                    // Turning auto boost on also turns the toast preference and the tip switch
                    // back on, as setAutoBoostEnabled writes both values.
                    setAutoBoostEnabled(true);
                    updateSubtitleColors(true);

                    autoBoostTipSwitch.setSlideable(true);
                    autoBoostTipSwitch.setCloseBackgroundColor(ResourceUtil.getColor(R.color.mian_switch_bg_closed_color));
                    if (toast != null) {
                        toast.setText(R.string.boost_screent_auto_boost);
                        toast.showShort();
                    }
                    PageEvent event = new PageEvent(getPageEntry(), "5004", "14", "2");
                    DataReporter.getInstance().report(event);
                }
            });
        } catch (Exception e) {
        }
        // Sets the tip switch to match the stored state. When auto boost is on, the subtitle
        // colors are left unchanged. When it is off, they follow the stored toast flag.
        if (autoScreenBoost) {
            autoBoostTipSwitch.setSlideable(true);
        } else {
            autoBoostTipSwitch.setSlideable(false);
            autoBoostTipSwitch.setCloseBackgroundColor(ResourceUtil.getColor(R.color.mian_switch_disenable_bg_closed_color));
            updateSubtitleColors(autoScreenBoostToast);
        }
    }

    private void setupCurrency() {
        unitLayout.setOnClickListener(this);
    }

    /**
     * 初始化各个item
     */
    private void initViews() {
        whiteListLayout.setOnClickListener(this);
        boostLayout.setOnClickListener(this);
        // Mirrors the app usage enabled flag; each slide writes the flag back and sends report 7
        // (off) or 9 (on).
        boostSwitch.setState(AppUsageInfo.getInstance().isAppUsageEnabled());
        boostSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onClose() {
                AppUsageInfo.getInstance().setAppUsageEnabled(false);
                PageEvent event = new PageEvent(getPageEntry(), "5004", "7", "2");
                DataReporter.getInstance().report(event);
            }

            @Override
            public void onOpen() {
                AppUsageInfo.getInstance().setAppUsageEnabled(true);
                PageEvent event = new PageEvent(getPageEntry(), "5004", "9", "2");
                DataReporter.getInstance().report(event);
            }
        });
        multiLanguageLayout.setOnClickListener(this);
        currencyLayout.setOnClickListener(this);
        initAutoBoost();
        refreshAdItems();
        refreshCleanerItems();
        smartChargeSwitch.setState(ScreenLockPreferences.getInstance().isChargingLockOn());
        // Sliding is turned off so that a tap reaches the click listener below. An open switch
        // asks for confirmation before turning off. A closed switch turns on at once if the
        // permission is granted; otherwise the request is marked pending and finished in
        // refreshUI.
        smartChargeSwitch.setSlideable(false);
        smartChargeSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (smartChargeSwitch.isOpen()) {
                    showSmartChargeDisableDialog();
                } else {
                    if (PermissionUtils.isPermissionGranted()) {
                        enableSmartCharge();
                    } else {
                        pendingSmartChargeEnable = true;
                    }
                }
            }
        });
        screenLockSwitch.setState(ScreenLockPreferences.getInstance().isScreenLockOn());
        // Same click-driven flow as the smart charge switch, using the screen lock preference and
        // dialog.
        screenLockSwitch.setSlideable(false);
        screenLockSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (screenLockSwitch.isOpen()) {
                    showScreenLockDisableDialog();
                } else {
                    if (PermissionUtils.isPermissionGranted()) {
                        enableScreenLockFeature();
                    } else {
                        pendingScreenLockEnable = true;
                    }
                }
            }
        });
        // The lock preference row is shown only while LockScreenInfo reports the lock screen as
        // active.
        if (LockScreenInfo.isLockScreenActive()) {
            findViewById(R.id.layout_preference_lock).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layout_preference_lock).setVisibility(View.GONE);
        }
        notificationPermissionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the tap and opens the system notification access settings; on return,
                // onResume calls refreshUI, which hides this row once access is granted.
                FBPageEvent.simpleReport("", "a016", "5");
                NotificationAccessHelper.openNotificationSettings(getApplicationContext(), true);
            }
        });
        setupCurrency();
        initAboutItems();
        // When the screen lock is supported, the demo ad notice is shown in parentheses next to
        // the ad setting.
        if (ScreenLockPreferences.getInstance().isSupported()) {
            ((TextView) findViewById(R.id.tv_setting_ad)).setText("(" + this.getResources().getString(R.string.screenlock_demo_open_ad_notice) + ")");
        }
    }

    /**
     * 打开币种设置模块
     */
    private void openCurrencyModule() {
        try {
            // Opens the currency screen through DelegateHub with call code 120. A
            // DelegateException is logged only when the debug flag is on, and the report below is
            // sent either way.
            DelegateHub.getInstance().call("com.clean.earth.module.boost", 120, null, this);
        } catch (DelegateException e) {
            if (DebugFlag.isEnabled()) {
                Logger2.log(TAG, e);
            }
        }
        PageEvent event = new PageEvent(getPageEntry(), "5004", "6", "2");
        DataReporter.getInstance().report(event);
    }

    private void openWhiteList() {
        // Passes "5004" as the entry and this class name as the back key, so the whitelist screen
        // can route back here.
        WhiteListActivity.start(this, "5004", SettingActivity.class.getName());
    }

    // page report
    private void reportEntrySource() {
        // Runs on every onResume. Report subtype 10 means usage access is granted and 11 means it
        // is not, and both carry the source from getFromEntry.
        if (AppUsageInfo.getInstance().isAppUsageGranted()) {
            FBPageEvent.simpleReport(getFromEntry(), "5004", "10", "1");
        } else {
            FBPageEvent.simpleReport(getFromEntry(), "5004", "11", "1");
        }
    }

    @Override
    protected void onStopExtra() {
        super.onStopExtra();
        // Reports the time spent on the page, as a string, each time the activity stops.
        PageTimeEvent event = new PageTimeEvent(getPageEntry(), "5004", String.valueOf(getElapsedTime()));
        DataReporter.getInstance().report(event);
    }

    private void showSmartChargeDisableDialog() {
        // Confirming turns off the charging preference, and stops the manager only if isDisabled()
        // then returns true. Cancel and dismiss change nothing, so the switch stays on.
        ScreenLockDialog.showChargeDisableDialog(this, getContentView(), new ScreenLockDialog.DialogListener() {
            @Override
            public void onConfirm() {
                ScreenLockPreferences.getInstance().setChargingEnabled(false, null);
                if (ScreenLockPreferences.getInstance().isDisabled()) {
                    ScreenLockManager.stop(context);
                }
                smartChargeSwitch.setState(false);
                FBPageEvent.simpleReport("", "a016", "2");
                // The event carries the current open states and the pending flag from
                // getPendingEnableFlag.
                ScreenLockEvent.report("a008", "15", ScreenLockReporter.getInstance().getOpenStates(), 0L, getPendingEnableFlag());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    private void showScreenLockDisableDialog() {
        // Same confirmation flow as the smart charge dialog, but it clears the screen lock
        // preference and sends report 4 and event 16.
        ScreenLockDialog.showScreenLockDisableDialog(this, getContentView(), new ScreenLockDialog.DialogListener() {
            @Override
            public void onConfirm() {
                ScreenLockPreferences.getInstance().setScreenLockEnabled(false, null);
                if (ScreenLockPreferences.getInstance().isDisabled()) {
                    ScreenLockManager.stop(context);
                }
                screenLockSwitch.setState(false);
                FBPageEvent.simpleReport("", "a016", "4");
                ScreenLockEvent.report("a008", "16", ScreenLockReporter.getInstance().getOpenStates(), 0L, getPendingEnableFlag());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Returns "1" while a smart charge enable is pending and "2" otherwise; the screen lock
     * pending flag is not read here.
     */
    public String getPendingEnableFlag() {
        if (pendingSmartChargeEnable) {
            return "1";
        } else {
            return "2";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 triggers a refresh; results for other request codes are ignored.
        if (requestCode == 1) {
            refreshCleanerItems();
        }
    }

    @Override
    public boolean onBackClick() {
        // Sends the back report and sets preEntry to "5004" before the base class handles the back
        // action.
        PageEvent event = new PageEvent(getPageEntry(), "5004", "1", "2");
        DataReporter.getInstance().report(event);
        reportEntrys.preEntry = "5004";
        return super.onBackClick();
    }

    @Override
    public void onBackPressed() {
        // Here the base back handling runs first, and the report and the preEntry update follow
        // it.
        super.onBackPressed();
        PageEvent event = new PageEvent(getPageEntry(), "5004", "1", "2");
        DataReporter.getInstance().report(event);
        reportEntrys.preEntry = "5004";
    }

    @Override
    public void onClick(View view) {
        // Ids without a case fall through to default and do nothing.
        switch (view.getId()) {
            case R.id.layout_currency: {
                openCurrencyModule();
            }
            break;
            case R.id.layout_unit: {
                // The bundle gives the cpu module the entry and a back key for call code 101. The
                // chosen unit appears here when onResume calls refreshUnitText.
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_entry", getPageEntry());
                    bundle.putString("extra_backkey", this.getClass().getName());
                    DelegateHub.getInstance().call("com.clean.earth.module.cpu", 101, bundle, this);
                } catch (DelegateException e) {
                    if (DebugFlag.isEnabled()) {
                        Logger2.log(TAG, e);
                    }
                }
            }
            break;
            case R.id.layout_whitelist: {
                openWhiteList();
                PageEvent event = new PageEvent(getPageEntry(), "5004", "4", "2");
                DataReporter.getInstance().report(event);
            }
            break;
            case R.id.layout_multi_language: {
                MultiLanguageActivity.start(this, "5004", SettingActivity.class.getName());
                PageEvent event = new PageEvent(getPageEntry(), "5004", "8", "2");
                DataReporter.getInstance().report(event);
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because initViews reads and wires the views
        // from it.
        setContentView(R.layout.main_activity_setting);
        getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        getActionBarCompat().setHomeButtonEnabled(true);
        initViews();
        setActionBarTitleRes(R.string.main_menu_item_setting);
        // Registering lets refreshUI receive ScreenLockRefreshEvent on the main thread, and the
        // receiver closes this screen when the try_auto_clean action is broadcast locally.
        EventBus.getDefault().register(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter("com.clean.earth.junk.try_auto_clean"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both unregistrations match the registrations in onCreate, so neither the bus nor the
        // broadcast manager keeps a reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The event argument is not read by refreshUI, so null is accepted here.
        refreshUI(null);
        reportEntrySource();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Page-open report with an empty action and type "1", sent on every start.
        PageEvent event = new PageEvent(getPageEntry(), "5004", "", "1");
        DataReporter.getInstance().report(event);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshUI(ScreenLockRefreshEvent model) {
        refreshLanguageText();
        refreshUnitText();

        // finish an enable request that was waiting for the permission
        if (PermissionUtils.isPermissionReady()) {
            if (pendingSmartChargeEnable) {
                enableSmartCharge();
            } else if (pendingScreenLockEnable) {
                enableScreenLockFeature();
            }
        }
        pendingSmartChargeEnable = false;
        pendingScreenLockEnable = false;
        // Resyncs both switches from the stored preferences; a pending enable that did not
        // complete therefore shows as off.
        smartChargeSwitch.setState(ScreenLockPreferences.getInstance().isChargingLockOn());
        screenLockSwitch.setState(ScreenLockPreferences.getInstance().isScreenLockOn());

        screenLockPermissionGranted = NotificationAccessHelper.isNotificationAccessEnabled(BaseApplication.getContext());
        // On API levels above JELLY_BEAN_MR2 (18), the permission row shows only while
        // notification access is missing. On older levels it is always hidden.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            notificationPermissionView.setVisibility(screenLockPermissionGranted ? View.GONE : View.VISIBLE);
        } else {
            notificationPermissionView.setVisibility(View.GONE);
        }
        refreshAdItems();
        String[] scanTypeItems = getResources().getStringArray(R.array.antivirus_timing_scan_items);
        final int scanType = TimingScanManager.getScanType();
        // The stored scan type is used as an index into the string array, so it must lie between 0
        // and the array length minus 1.
        String scanTypeTitle = scanTypeItems[scanType];
        refreshScanItems();
    }


    private void refreshAdItems() {
    }

    private void refreshCleanerItems() {
    }

    private void initAboutItems() {

    }

    private void refreshScanItems() {
    }

    private void updateSubtitleColors(boolean state) {
        // true gives the normal subtitle colors. false gives the main_sk_blue_bg color to both
        // texts.
        autoBoostReadMinerTipText.setTextColor(ResourceUtil.getColor(state ? R.color.main_setting_subtitle_color : R.color.main_sk_blue_bg));
        autoBoostTipText.setTextColor(ResourceUtil.getColor(state ? R.color.main_me_item_txt_selector : R.color.main_sk_blue_bg));
    }

    /**
     * When the try_auto_clean broadcast arrives, this turns auto clean on with entry "5004", asks
     * MainActivity to show page index 0, and closes the settings screen.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AutoCleanToggle.toggleAutoClean("5004", true);
            MainActivity.sendViewPagerIndex(0, false);
            finish();
        }
    };

    public static void startSettingActivity(Activity activity, String fentry, String backKey) {
        // Static entry point that passes the entry and back key to ActivityUtil.startPage.
        ActivityUtil.startPage(activity, SettingActivity.class, fentry, backKey);
    }

    private String getPageEntry() {
        return reportEntrys.pageEntry;
    }

    private void setAutoBoostEnabled(boolean state) {
        // The toast preference always follows the main auto boost preference, and the tip switch
        // is set to match.
        BoostPrefs.getInstance().setAutoScreenBoostEnabled(state);
        BoostPrefs.getInstance().setAutoScreenBoostToastEnabled(state);
        autoBoostTipSwitch.setState(state);
    }
}
