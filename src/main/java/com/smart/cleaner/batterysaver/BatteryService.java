/*
 * Runs in the background and decides when to show the charging summary screen. PowerStateReceiver
 * handles plug, unplug and screen-on events and starts or stops BatteryChangedReceiver, which
 * follows the level while charging. Both receivers and buildChargingIntent read and write the
 * shared BatteryRecord singleton: the start time and level are set when charging begins, the time
 * of reaching 100 is set later, and the record is reset on unplug. The "is_battery_calling" config
 * flag is cleared at creation, and while it is set, PowerStateReceiver shows nothing.
 */
package com.smart.cleaner.batterysaver;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;

import app.config.CleanerConfig;
import app.log.LogUtil;
import com.smart.applocklibrary.module.lock.service.RecommendUtil;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.applock.utils.Logger2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BatteryService extends Service {

    private PowerStateReceiver powerReceiver;
    private BatteryChangedReceiver batteryReceiver;
    private IntentFilter batteryFilter;
    private IntentFilter powerFilter;
    private boolean batteryReceiverRegistered;
    private BatteryManager batteryManager;

    @Override
    public void onCreate() {
        super.onCreate();
        CleanerConfig config = CleanerConfig.getInstance(BaseApplication.getContext());
        // Clears any call flag left from an earlier run, so a stale true cannot block every dialog
        // after a restart.
        config.putBoolean("is_battery_calling", false);
        //需要更新 最新的电池信息
        batteryManager = (BatteryManager) getSystemService(Context.BATTERY_SERVICE);

        registerReceivers();
    }

    @Override
    public void onDestroy() {
        if (powerReceiver != null) {
            try {
                unregisterReceiver(powerReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The battery receiver is registered only while charging, and unregistering a receiver
        // that is not registered throws, so the flag is checked first.
        if (batteryReceiver != null) {
            if (batteryReceiverRegistered) {
                try {
                    unregisterReceiver(batteryReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        super.onDestroy();
    }

    /**
     * The power receiver stays registered for the whole life of the service. The battery-level
     * receiver is registered here only if the device is already charging when the service starts.
     */
    private void registerReceivers() {
        powerReceiver = new PowerStateReceiver();
        batteryReceiver = new BatteryChangedReceiver();

        powerFilter = new IntentFilter();
        powerFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        powerFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        powerFilter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(powerReceiver, powerFilter);

        batteryFilter = new IntentFilter();
        batteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        //有可能之前正在充电 如果是充电状态 添加空判断
        Intent batteryIntent = registerReceiver(null, batteryFilter);
        if (batteryIntent != null) {
            int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // A full battery counts as charging too, so a device already at 100 while plugged in
            // still gets its level tracked.
            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                    status == BatteryManager.BATTERY_STATUS_FULL;

            if (isCharging) {//如果是充电状态，才注册充电中心接收者
                registerReceiver(batteryReceiver, batteryFilter);
                batteryReceiverRegistered = true;
                BatteryRecord.getInstance().setLastCheckTime(System.currentTimeMillis());

                // The level reads -1 if the extra is missing.
                BatteryRecord.getInstance().setLevel(batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1));
            }
        }
    }

    private class PowerStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent == null) {
                return;
            }
            CleanerConfig config = CleanerConfig.getInstance(BaseApplication.getContext());
            boolean isCalling = config.getBoolean("is_battery_calling", false);
            // The call check comes before every action, so during a call screen-on, plug and
            // unplug events are all ignored, and an unplug then leaves BatteryRecord unreset.
            if (isCalling) {
                LogUtil.print("因为来电，所以这里拒绝弹出battery dailog");
                return;
            }

            // The screen-on path runs before the charging-protect setting is checked. Whether it
            // shows the dialog rests only on BatteryRecord.shouldRemind.
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                Logger2.debug("batteryService", "ACTION_SCREEN_ON");
                boolean shouldShowBatteryDialogScreenOn = BatteryRecord.getInstance().shouldRemind();
                if (!shouldShowBatteryDialogScreenOn) {
                    Logger2.debug("batteryService", "ACTION_SCREEN_ON not show");
                    RecommendUtil.logConfigReturn();
                    return;
                }
                Logger2.debug("batteryService", "shouldShowBatteryDialogScreenOn");
                CleanerConfig.getInstance(context).setChargingWindowTime();
                ChargingProtectDialog.show(context, buildChargingIntent(), false);

                return;
            }

            if (!CleanerConfig.getInstance(context).isChargingProtect()) {
                return;
            }

            if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
                Logger2.debug("batteryService", "start charging");
                // The flag guards against registering the same receiver twice when
                // registerReceivers already registered it because the device was charging.
                if (!batteryReceiverRegistered) {
                    registerReceiver(batteryReceiver, batteryFilter);
                    batteryReceiverRegistered = true;
                }

                // BATTERY_PROPERTY_CAPACITY exists only from Lollipop on. On older systems the
                // level stays at its current value until the first ACTION_BATTERY_CHANGED arrives.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    BatteryRecord.getInstance().setLevel(batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY));
                }

                BatteryRecord.getInstance().setLastCheckTime(System.currentTimeMillis());
                return;
            }
            if (Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())) {
                Logger2.debug("batteryService", "ACTION_POWER_DISCONNECTED");
                boolean shouldShowBatteryDialogNow = BatteryRecord.getInstance().shouldRemindNow();
                if (shouldShowBatteryDialogNow) {
                    ChargingProtectDialog.show(context, buildChargingIntent(), true);
                }
                // The record is reset after the dialog intent is built, because
                // buildChargingIntent reads the start time, levels and full time from it.
                BatteryRecord.getInstance().reset();
                if (batteryReceiverRegistered) {
                    try {
                        unregisterReceiver(batteryReceiver);
                        batteryReceiverRegistered = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * Builds the extras that ChargingProtectDialog.bindData reads: "time" as start-now in HH:mm,
     * "increse" as the level gain with a percent sign, "over" as time spent at full, and "status".
     * For example, a start at 14:05 with a level going from 40 to 60 gives "14:05-14:25" and
     * "20%".
     */
    private Intent buildChargingIntent() {
        Intent intent = new Intent();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date startTime = new Date(BatteryRecord.getInstance().getLastCheckTime());
        Date nowTime = new Date(System.currentTimeMillis());
        intent.putExtra("time", format.format(startTime) + "-" + format.format(nowTime));
        int increase = BatteryRecord.getInstance().getLevel() - BatteryRecord.getInstance().getInitLevel();
        intent.putExtra("increse", increase + "%");
        String over = "0Min";
        if (BatteryRecord.getInstance().getPreviousTime() > 0) {
            // Counted from the time the battery reached full. The +1 rounds up: 2700 s gives "46Min", 5400 s
            // gives "1h31Min", and 0 s gives "1Min".
            int sec = (int) ((System.currentTimeMillis() - BatteryRecord.getInstance().getPreviousTime()) / 1000);
            if (sec < 3600) {
                over = (sec / 60 + 1) + "Min";
            } else {
                over = (sec / 3600) + "h" + (sec % 3600 / 60 + 1) + "Min";
            }
        }
        intent.putExtra("over", over);
        //0 正常 1 慢 2 过充
        int status;
        // Reaching full marks the session as overcharged, whatever the charging rate was.
        if (BatteryRecord.getInstance().getPreviousTime() > 0) {
            status = 2;
        } else {
            // The rate is percent gained per minute since charging started. 10% in 20 minutes
            // gives 0.5, which is status 0. 5% in 20 minutes gives 0.25, which is status 1.
            float increPerMin = increase * 1.0f / ((System.currentTimeMillis() - BatteryRecord.getInstance().getLastCheckTime()) / 60000f);
            status = increPerMin >= 0.5f ? 0 : 1;
        }
        intent.putExtra("status", status);
        return intent;
    }

    /**
     * Registered only while charging. It copies each new level into BatteryRecord and records the
     * moment the level first reaches 100.
     */
    private class BatteryChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent == null) {
                return;
            }
            CleanerConfig config = CleanerConfig.getInstance(context);
            if (!config.isChargingProtect()) {
                return;
            }

            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                Logger2.debug("batteryService", "ACTION_BATTERY_CHANGED");
                int nowLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                BatteryRecord.getInstance().setLevel(nowLevel);
                if (BatteryRecord.getInstance().getLevel() == 100 &&
                        BatteryRecord.getInstance().getPreviousTime() == -1) {
                    BatteryRecord.getInstance().setPreviousTime(System.currentTimeMillis());
                }
            }
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
