/*
 * Settings page with two switches, smart charge and screen lock, and a notification-access notice.
 * When the "keys" extra is true, the first switch edits CleanerConfig's charging protect instead
 * and the functions block is hidden. Turning a lock on needs the PermissionUtils permission. If it
 * is missing, a pending flag is set and the permission is requested. refreshUI then finishes the
 * pending request, clears both flags and resyncs every switch from stored state. It runs on each
 * resume and on each EmptyModelC posted to the EventBus. Turning a lock off goes through a confirm
 * dialog, and the lock manager stops once the preferences report both features disabled. Actions
 * are reported under page "a015".
 */
package com.smart.cleaner.screenlock.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.screenlock.ScreenLockDrawableRes;
import com.smart.cleaner.screenlock.ScreenLockIdRes;
import com.smart.cleaner.screenlock.ScreenLockLayoutRes;
import com.smart.cleaner.screenlock.ScreenLockStringRes;
import com.smart.cleaner.screenlock.analytics.ScreenLockAnalytics;
import com.smart.cleaner.screenlock.analytics.ScreenLockReporter;
import com.smart.cleaner.screenlock.entity.ScreenLockEvent;
import com.smart.cleaner.screenlock.lifecycle.ScreenLockManager;
import com.smart.cleaner.screenlock.model.EmptyModelC;
import com.smart.cleaner.screenlock.notification.NotificationAccessHelper;
import com.smart.cleaner.screenlock.preferences.ScreenLockPreferences;
import com.smart.cleaner.setting.view.SlideSwitch;
import com.smart.mig.commonframework.base.BaseApplication;

import app.config.CleanerConfig;

import app.permission.overlay.util.PermissionUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 充电加锁打开页
 */
public class ChargingLockOpenedActivity extends BaseActivity {



    /**
     * True when the "keys" extra is set. Then the first switch stands for charging protect, and no
     * permission or dialog is involved.
     */
    private boolean chargingMode;
    /**
     * Both pending flags are read, then cleared together, by refreshUI.
     */
    private boolean pendingSmartChargeRequest; // 等待授权后开启智能充电
    private boolean pendingScreenLockRequest; // 等待授权后开启屏幕加锁
    /**
     * Notification access state as last read by refreshUI. It decides whether the notice row
     * shows.
     */
    private boolean permissionGranted;
    SlideSwitch smartChargeSwitch;
    SlideSwitch screenLockSwitch;

    /**
     * Row that opens the notification access settings.
     */
    private View permissionNoticeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ScreenLockLayoutRes.screenlock_charge_open_activity);
        //intent 传递一个key值
        chargingMode = getIntent().getBooleanExtra("keys", false);
        initViews();
        setActionBarTitleRes(chargingMode ? ScreenLockStringRes.charging_setting_title : ScreenLockStringRes.antivirus_intelligent_chargings);
        // 设置标题栏背景色
        getActionBarCompat().setDisplayShowHomeEnabled(true);
        // Fills the action bar with a fixed colour. Alpha and colour filter are ignored.
        getActionBarCompat().setBackgroundDrawable(new Drawable() {
            @Override
            public void draw(@NonNull Canvas canvas) {
                canvas.drawColor(Color.parseColor("#1A6BCB"));
            }

            @Override
            public void setAlpha(int i) {

            }

            @Override
            public void setColorFilter(@Nullable ColorFilter colorFilter) {

            }

            @Override
            public int getOpacity() {
                return 0;
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Lets refreshUI receive EmptyModelC events on the main thread. onDestroy unregisters it.
        EventBus.getDefault().register(this);

        FBPageEvent.reportPV("", "a015");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called directly with no event object; refreshUI does not read its argument.
        refreshUI(null);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshUI(final EmptyModelC anUpdate) {
        if (PermissionUtils.hasPermission()) {
            if (pendingSmartChargeRequest) {
                enableSmartCharge();

            } else if (pendingScreenLockRequest) {
                enableScreenLock();
            }
        }
        // Cleared even when the permission is still missing. A refused request is therefore
        // dropped, and the user must tap again.
        pendingSmartChargeRequest = false;
        pendingScreenLockRequest = false;
        if (chargingMode) {
            smartChargeSwitch.setState(CleanerConfig.getInstance(this).isChargingProtect());
        } else {
            smartChargeSwitch.setState(ScreenLockPreferences.getInstance().isChargingLockOn());
        }
        screenLockSwitch.setState(ScreenLockPreferences.getInstance().isScreenLockOn());

        permissionGranted = NotificationAccessHelper.isNotificationAccessEnabled(BaseApplication.getContext());
        // API 19 and above show the notice only while access is off. Older versions always hide
        // it.
        if (Build.VERSION.SDK_INT > 18) {
            permissionNoticeView.setVisibility(permissionGranted ? View.GONE : View.VISIBLE);
        } else {
            permissionNoticeView.setVisibility(View.GONE);
        }


    }

    private void enableScreenLock() {
        ScreenLockManager.start(context);
        ScreenLockPreferences
                .getInstance()
                .setScreenLockEnabled(true, getSource());
        screenLockSwitch.setState(true);
        // Sends "1" when called from refreshUI, where the pending flag is still set, and "2" from
        // a direct tap.
        ScreenLockEvent.report(getSource(), "21", ScreenLockReporter.getInstance().getOpenStates(), 0L, pendingScreenLockRequest?"1":"2");

        reportAction("3");
        ScreenLockAnalytics.report("a015", "10");
    }

    private void enableSmartCharge() {
        ScreenLockManager.start(context);
        ScreenLockPreferences
                .getInstance()
                .setChargingEnabled(true, "6");
        smartChargeSwitch.setState(true);
        // Same flag logic as enableScreenLock: "1" after a permission round trip, "2" from a tap.
        ScreenLockEvent.report(getSource(), "20", ScreenLockReporter.getInstance().getOpenStates(), 0L,pendingSmartChargeRequest?"1":"2");

        reportAction("1");
        ScreenLockAnalytics.report("a015", "9");
    }
    private void showDisableSmartChargeDialog() {
        SwitchDialogHelper.showChargingOffDialog(this, getContentView(),
                new SwitchDialogHelper.DialogListener() {
                    @Override
                    public void onConfirm() {
                        ScreenLockPreferences
                                .getInstance()
                                .setChargingEnabled(false, null);
                        // The manager keeps running while the other feature is still on.
                        if (ScreenLockPreferences.getInstance().isDisabled()) {
                            ScreenLockManager.stop(ChargingLockOpenedActivity.this.context);
                        }
                        smartChargeSwitch.setState(false);

                        //用户主动确认关闭:2;
                        ScreenLockEvent.report(getSource(), "15", ScreenLockReporter.getInstance().getOpenStates(), 0L, "2");

                        reportAction("2");
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
    }

    private void showDisableScreenLockDialog() {
        SwitchDialogHelper.showScreenLockOffDialog(this, getContentView(),
                new SwitchDialogHelper.DialogListener() {
                    @Override
                    public void onConfirm() {
                        ScreenLockPreferences
                                .getInstance()
                                .setScreenLockEnabled(false, null);
                        // Same rule: the manager stops only when both features are off.
                        if (ScreenLockPreferences.getInstance().isDisabled()) {
                            ScreenLockManager.stop(ChargingLockOpenedActivity.this.context);
                        }
                        screenLockSwitch.setState(false);

                        //用户主动确认关闭:2;
                        ScreenLockEvent.report(getSource(), "16", ScreenLockReporter.getInstance().getOpenStates(), 0L, "2");

                        reportAction("4");
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
    }

    public void initViews(){
        // Both switches are synced from stored state here and again by refreshUI on resume.
        smartChargeSwitch = (SlideSwitch) findViewById(ScreenLockIdRes.screenlock_image_smart_charge);
        screenLockSwitch = (SlideSwitch) findViewById(ScreenLockIdRes.screenlock_image_screenlock);
        permissionNoticeView = findViewById(ScreenLockIdRes.rl_open_notification_permission);


                if (chargingMode) {
                    smartChargeSwitch.setState(CleanerConfig.getInstance(ChargingLockOpenedActivity.this).isChargingProtect());
                } else {
                    smartChargeSwitch.setState(ScreenLockPreferences.getInstance().isChargingLockOn());
                }
        smartChargeSwitch.setSlideable(false);
                smartChargeSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chargingMode) {
                    // Charging mode flips the config and the switch directly, with no dialog,
                    // permission check or report.
                    CleanerConfig.getInstance(getBaseContext()).setChargingProtect(!smartChargeSwitch.isOpen());
                    // 直接更改状态
                    smartChargeSwitch.setState(!smartChargeSwitch.isOpen());


                } else {
                    // An open switch asks for confirmation before turning off. A closed one
                    // enables at once if permitted, or else asks for the permission.
                    if (smartChargeSwitch.isOpen()) {
                        showDisableSmartChargeDialog();

                    } else {
                        if (PermissionUtils.hasPermission()) {
                            enableSmartCharge();
                        } else {
                            // refreshUI completes this request on the next resume if the
                            // permission was granted.
                            pendingSmartChargeRequest = true;
                            PermissionUtils.requestPermission(ScreenLockStringRes.screenlock_permission_window_anim_title, true, getSource());

                        }

                    }
                }
            }
        });
                screenLockSwitch.setState(ScreenLockPreferences.getInstance().isScreenLockOn());
        screenLockSwitch.setSlideable(false);
                screenLockSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screenLockSwitch.isOpen()) {
                    showDisableScreenLockDialog();
                } else {
                    if (PermissionUtils.hasPermission()) {
                        enableScreenLock();
                    } else {
                        // Same pending path as the smart charge switch.
                        pendingScreenLockRequest = true;
                        PermissionUtils.requestPermission(ScreenLockStringRes.screenlock_permission_window_anim_title, true, getSource());

                    }

                }
            }
        });
                permissionNoticeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the notification settings. It sends event "21" with flag "1", the same
                // code that enableScreenLock uses.
                NotificationAccessHelper.openNotificationSettings(ChargingLockOpenedActivity.this.getApplicationContext(), true);
                ScreenLockEvent.report(getSource(), "21", ScreenLockReporter.getInstance().getOpenStates(), 0L, "1");
                reportAction("5");
            }
        });
        // Both descriptions get an ad-notice suffix in parentheses when preferences report
        // support.
        String desc = chargingMode ? getResources().getString(ScreenLockStringRes.charging_protect_des) : getResources().getString(ScreenLockStringRes.screenlock_setting_screen_smart_charge_readminer);
        if(ScreenLockPreferences.getInstance().isSupported()){
                desc = desc.concat("(").concat(getResources().getString(ScreenLockStringRes.screenlock_demo_open_ad_notice)).concat(")");
        }

                ((TextView) findViewById(ScreenLockIdRes.tv_ad_desc)).setText(desc);

        if(ScreenLockPreferences.getInstance().isSupported()){
            ((TextView)findViewById(ScreenLockIdRes.screenlock_t_desc)).append("," + getResources().getString(ScreenLockStringRes.screenlock_demo_open_ad_notice));
        }
                // Charging mode renames the first row, changes its icon and hides the functions
                // block.
                if (chargingMode) {
                    ((TextView) findViewById(ScreenLockIdRes.tv_smart_charge)).setText(ScreenLockStringRes.charging_setting_title);
                    ((ImageView) findViewById(ScreenLockIdRes.screenIcon)).setImageResource(ScreenLockDrawableRes.ic_charging_protect_icon);
            findViewById(ScreenLockIdRes.functions).setVisibility(View.GONE);
                }
    }



    /**
     * Action keys: "1" enable smart charge, "2" disable it, "3" enable screen lock, "4" disable
     * it, "5" open notification settings.
     */
    public void reportAction(String key){

        FBPageEvent.simpleReport("", "a015", key);


    }


    /**
     * Constant source "9", used for events and permission requests.
     */
    public String getSource(){

        return "9";
    }




}
