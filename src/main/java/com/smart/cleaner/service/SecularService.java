/*
 * Long-lived sticky service that serves two binder interfaces, listens for screen, picture and
 * battery broadcasts, and relays EventBus events to the notification, residual-scan, screen-boost
 * and strategy handlers. onCreate registers with EventBus, starts the background tasks and the
 * receivers, and starts the foreground app monitor. onDestroy undoes each of these steps.
 * onStartCommand and the ScanConfig event both lead into handleAction, which does nothing on API
 * 18 and lower.
 */
package com.smart.cleaner.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.smart.cleaner.appmgr.appmanager.ForegroundAppMonitor;
import com.smart.cleaner.appmgr.service.AppUsedFreqInfo;
import com.smart.cleaner.appmgr.service.AppUsedInfoRecord;
import com.smart.cleaner.appmgr.service.IUsedMoniterService;
import com.smart.cleaner.base.strategy.CleanScreenReceiver;
import com.smart.cleaner.base.strategy.StrategyExecutor;
import com.smart.cleaner.base.utils.BackgroundInit;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.boost.autoboost.ScreenStateListener;
import com.smart.cleaner.boost.receiver.ScreenBroadcastReceiver;
import com.smart.cleaner.boost.screenaction.ScreenBoostDispatcher;
import com.smart.cleaner.cpu.manager.CpuCoolState;
import com.smart.cleaner.junk.view.uninstall.UninstallResidualHelper;
import com.smart.cleaner.model.ActionEvent;
import com.smart.cleaner.model.ScanConfig;
import com.smart.cleaner.notify.NotifyHandler;
import com.smart.cleaner.notify.NotifyManager;
import com.smart.cleaner.util.ReceiverUtils;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.notify.data.model.NotifyEntity;
import com.smart.notify.service.INotifyRemoteService;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import app.deviceinfo.TaskExecutor;
import lib.common.log.util.Logger;
import app.notify.center.NotifyDataCenter;
import app.notify.center.NotifyEventHub;
import e.c.g.config.VelvoTraManager;
import e.c.g.notify.InterceptionBuilder;
import e.c.g.notify.NotificationActions;

import space.oreosupport.ServiceStarter;

import java.util.List;

public class SecularService extends Service {
    /**
     * These receivers are kept in fields so that unregisterReceivers can release exactly the
     * instances registered. Setting them to null afterwards makes a second release a no-op.
     */
    private BroadcastReceiver pictureReceiver;
    private BroadcastReceiver screenReceiver;
    private BroadcastReceiver batteryReceiver;
    private CleanScreenReceiver cleanScreenReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        // A bind with action "action_bind_secular_service" gets the notification binder. Any other
        // action, or a null intent, gets the app-usage binder.
        String action = intent == null ? "" : intent.getAction();
        if ("action_bind_secular_service".equals(action)) {
            return notifyBinder;
        }
        return usedFreqBinder;
    }

    private void scanUninstallResidual(int type, List<String> paths) {
        // Only ActionEvent type 6 with a non-null path list starts a residual scan. Every other
        // type returns at once.
        if (type == 6 && paths != null) {
            new UninstallResidualHelper().scanUninstallRemainFile(paths);
        }
    }

    IUsedMoniterService.Stub usedFreqBinder = new IUsedMoniterService.Stub() {

        @Override
        public void basicTypes(int anInt, long aLong, boolean aBoolean,
                               float aFloat, double aDouble, String aString) throws RemoteException {

        }

        @Override
        public void getReFreqList(List<AppUsedInfoRecord> recordList) throws RemoteException {

        }

        @Override
        public int getEldestRecordDaysToNow() throws RemoteException {
            return ForegroundAppMonitor.getInstance(SecularService.this).getUsageCount();
        }

        @Override
        public void getLastAppOpenTime(List<AppUsedFreqInfo> infoList) throws RemoteException {
            // infoList is an out parameter: the monitor's entries are appended, so anything the
            // caller already placed in the list stays in it.
            List<AppUsedFreqInfo> appList = ForegroundAppMonitor.getInstance(BaseApplication.getContext())
                    .getUsedFreqInfos();
            infoList.addAll(appList);
        }
    };
    /**
     * Entities posted by the remote side take two routes: ordinary ones go to NotifyDataCenter,
     * and screen-lock ones are dispatched through NotifyEventHub.
     */
    private final INotifyRemoteService.Stub notifyBinder = new INotifyRemoteService.Stub() {
        @Override
        public void postNotifyEntity(NotifyEntity entity) throws RemoteException {
            NotifyDataCenter.getInstance().addEntity(entity);
        }

        @Override
        public boolean isSwitchOn() throws RemoteException {
            return NotifyDataCenter.getInstance().isInterceptSwitchOn(SecularService.this);
        }

        @Override
        public void onBind() throws RemoteException {
           VelvoTraManager.showVelvoTra(getApplicationContext());
        }

        @Override
        public void onServiceConnected() throws RemoteException {
            if (DebugFlag.isEnabled()) {
                Logger.info("SecularService", "onServiceConnected");
            }
        }

        @Override
        public void postNotifyScreenLockEntity(NotifyEntity entity) throws RemoteException {
            NotifyEventHub.getInstance().dispatchEntity(entity);
        }

        @Override
        public boolean isIntercept(String packageName) throws RemoteException {
            return NotifyDataCenter.getInstance().isIntercepted(packageName);
        }
    };


    /**
     * This receiver hears screen on, screen off and user-present broadcasts. It is registered as
     * the last step of registerPictureAndBatteryReceivers.
     */
    private void registerCleanScreenReceiver() {
        cleanScreenReceiver = new CleanScreenReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(cleanScreenReceiver, intentFilter);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Registration comes first so that the @Subscribe methods receive events posted while the
        // rest of onCreate runs. onDestroy unregisters it.
        EventBus.getDefault().register(this);

        BackgroundInit.startBackgroundTasks();
        registerPictureAndBatteryReceivers();
        ForegroundAppMonitor.getInstance(getApplicationContext()).start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // A sticky restart can deliver a null intent. It becomes "" so that neither action
            // matches. The intents sent by startCheck carry no action, so they only make sure the
            // service is running.
            String action = intent == null ? "" : intent.getAction();
            if ("clear_notification".equals(action)
                    || "action_start_monitor_service".equals(action)) {
                handleAction(action);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 如果Service被终止
        // 当资源允许情况下，重启service
        return Service.START_STICKY;
    }

    /**
     * Any ScanConfig posted on EventBus takes the same path as the "action_start_monitor_service"
     * command, on the main thread. The contents of the config are not read.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void startNotificationMonitorService(ScanConfig config) {
        try {
            handleAction("action_start_monitor_service");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleAction(String action) throws Exception {
        // Both actions are ignored unless the API level is above 18.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if ("clear_notification".equals(
                    action)) {
                NotificationActions.removeOldNotifications(this);
            } else if ("action_start_monitor_service".equals(
                    action)) {
                // Default setup and removal of old notifications run off the calling thread, while
                // startMonitor below runs immediately. The monitor can therefore start before
                // these defaults are in place.
                TaskExecutor.runAsync(new Runnable() {
                    @Override
                    public void run() {
                        InterceptionBuilder.initDefaults();
                        NotificationActions.removeOldNotifications(SecularService.this);
                        if (DebugFlag.isEnabled()) {
                            Logger.info("SecularService", "data sync success");
                        }
                    }
                });

                try {
                    // A SecurityException is caught here so that a missing permission does not
                    // escape. Other exceptions still propagate to the callers, which catch them.
                    NotificationActions.startMonitor(this);
                } catch (SecurityException e) {
                    if (DebugFlag.isEnabled()) {
                        Logger.error(e);
                    }
                }
            }
        }
    }

    private void registerPictureAndBatteryReceivers() {
        // Only the new-picture branch acts: it runs NotifyManager.runBatteryTask. Both the
        // platform action and the vendor camera action are accepted.
        pictureReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_OFF.equals(action)) {

                } else if (Intent.ACTION_SCREEN_ON.equals(action)) {

                } else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {

                } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {

                } else if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(action)) {

                } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {

                } else if (android.hardware.Camera.ACTION_NEW_PICTURE.equals(action)
                        || "com.android.sk_camera.NEW_PICTURE".equals(action)) {
                    if (DebugFlag.isEnabled()) {
                        Logger.warn("SecularService", "ACTION_NEW_PICTURE");
                    }
                    NotifyManager.runBatteryTask();
                }
            }
        };
        IntentFilter filter = new IntentFilter();

        try {
            // On API 14 and later the platform Camera action is used, and below that the vendor
            // string is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                filter.addAction(android.hardware.Camera.ACTION_NEW_PICTURE);
            } else {
                filter.addAction("com.android.sk_camera.NEW_PICTURE");
            }
            // addDataType declares a checked MalformedMimeTypeException, which is why this block
            // is in a try. With a data type set, only broadcasts carrying an image MIME type
            // match.
            filter.addDataType("image/*");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        registerReceiver(pictureReceiver, filter);
        // register screen listener
        ScreenStateListener stateListener = new ScreenStateListener();
        // The receiver comes from the helper and is kept so that unregisterReceivers can release
        // it.
        screenReceiver = ScreenBroadcastReceiver.createReceiver(this, stateListener);
        //register battery
        batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                    try {
                        // The battery temperature extra is given in tenths of a degree Celsius,
                        // and integer division truncates it. For example, 365 becomes 36. A
                        // missing extra gives 0.
                        int temperature = intent.getIntExtra("temperature", 0) / 10;
                        CpuCoolState.setTemperature(temperature);
                        if (DebugFlag.isEnabled()) {
                            Logger.info("SecularService", "battery temperature is %d", temperature);
                        }
                    } catch (Throwable e) {
                    }
                }
            }
        };
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current value as
        // soon as it is registered.
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        try {
            registerReceiver(batteryReceiver, batteryFilter);
        } catch (Throwable e) {
        }
        registerCleanScreenReceiver();
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void dealAction(ActionEvent event) {
        // Every ActionEvent goes to all four handlers in this order, and each one decides by the
        // event type. The strategy run with source "1" happens for every event, whatever its type.
        int type = event.type;
        NotifyHandler.handle(type);
        scanUninstallResidual(type, event.paths);
        ScreenBoostDispatcher.dispatch(type, event.value);
        StrategyExecutor.getInstance().executeWithSource("1");
    }

    @Override
    public void onDestroy() {
        // Teardown mirrors onCreate: receivers, then the app monitor, then EventBus, and super
        // last.
        unregisterReceivers();
        ForegroundAppMonitor.getInstance(this).stop();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void unregisterReceivers() {
        if (pictureReceiver != null) {
            ReceiverUtils.unregisterSafely(this, pictureReceiver);
            pictureReceiver = null;
        }
        if (screenReceiver != null) {
            ReceiverUtils.unregisterSafely(this, screenReceiver);
            screenReceiver = null;
        }
        if (batteryReceiver != null) {
            ReceiverUtils.unregisterSafely(this, batteryReceiver);
            batteryReceiver = null;
        }

        if (cleanScreenReceiver != null) {
            ReceiverUtils.unregisterSafely(this, cleanScreenReceiver);
            cleanScreenReceiver = null;
        }
    }


    /**
     * Uses the application context, so it can be called without a Context. A failure to start is
     * logged only when debugging is enabled.
     */
    public static void startCheck(int checkType) {
        Intent intent = new Intent();
        intent.putExtra("service_check_type", checkType);
        Context context = BaseApplication.getContext();
        try {
            intent.setClass(context, SecularService.class);
            ServiceStarter.startService(context, intent);
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger.error(e);
            }
        }
    }


}
