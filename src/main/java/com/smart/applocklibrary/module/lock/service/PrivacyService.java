/*
 * Background service that hosts the app-lock monitor. onCreate registers a screen receiver, sets
 * the shared MonitorImpl as AlarmScheduler's lifecycle listener and lets the monitor initialise.
 * Each start command passes the _lock_open extra to the monitor, then opens and starts it.
 * onDestroy tears the monitor and receiver down and unbinds the ad service.
 */
package com.smart.applocklibrary.module.lock.service;

import android.app.Notification;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.smart.applocklibrary.module.ad.AdDisplayPolicy;
import com.smart.applocklibrary.module.lock.receiver.ScreenRecevier;
import com.smart.applocklibrary.module.lock.service.monitor.AlarmScheduler;
import com.smart.applocklibrary.module.lock.service.monitor.MonitorImpl;
import com.smart.applocklibrary.module.lock.service.monitor.MonitorLifecycle;
import com.smart.applocklibrary.module.lock.service.LocalConfigService;

public class PrivacyService extends LocalConfigService {

    private ScreenRecevier screenReceiver;
    private MonitorLifecycle monitor;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void registerLanguageReceiver() {
        screenReceiver = new ScreenRecevier();
        screenReceiver.register(getApplicationContext());
    }

    private void startForegroundCompat() {
        // The service is made foreground only on API 17 and below, with id 1220 and an empty
        // notification.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            startForeground(1220, new Notification());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerLanguageReceiver();
        startForegroundCompat();
        monitor = MonitorImpl.getIns();
        // The scheduler reports lifecycle events to this same singleton monitor.
        AlarmScheduler.getInstance().lifecycleListener = monitor;
        monitor.onCreate(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        monitor.onDestory();
        if (screenReceiver != null) {
            screenReceiver.unregister(getApplicationContext());
        }
        AdDisplayPolicy.unbindAdService(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (monitor != null) {
            boolean lockOpen = false;
            if (intent != null) {
                // A null intent, or one without the extra, is treated as the lock being off.
                lockOpen = intent.getBooleanExtra("_lock_open", false);
            }
            monitor.updateFunStatus(lockOpen);
            monitor.open();
            monitor.onStart();
        }
        onStart(intent, startId);
        // If the process is killed, the system restarts the service and redelivers the last
        // intent, so the _lock_open flag is read again.
        return START_REDELIVER_INTENT;
    }
}
