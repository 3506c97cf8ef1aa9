/*
 * Listens to status-bar notifications and relays each one over a bound remote service
 * (INotifyRemoteService). Posted notifications first pass NotifyFilter; any not dropped there go
 * through shouldIntercept and shouldSkipScreenLock, which decide whether the notification is
 * cancelled from the bar and sent as a normal entity, sent as a screen-lock entity, or left alone.
 * When the remote link is down, the first posted notification starts binding and each one is
 * re-queued on the handler until the link comes up. Active notifications are rescanned after bind,
 * after connection, and on the two broadcast actions or start commands. The handler keeps all of
 * this on one thread.
 */
package com.smart.notify.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import com.smart.cleaner.base.utils.DebugFlag;
import app.lock.core.LayoutRes;
import com.smart.notify.data.model.NotifyEntity;

import app.task.CleanerIntents;
import com.smart.applock.utils.Logger2;
import e.c.g.config.NotificationViewInspector;

@TargetApi(18)
public class NotificationMonitorService extends
        android.service.notification.NotificationListenerService {
    private static final String TAG = "NotificationMonitorService";

    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that constructs
     * the service; all delayed posts and rescans run there.
     */
    private Handler handler;

    private ServiceConnection serviceConnection;

    /**
     * Null until onServiceConnected and again after a disconnect or onDestroy; isSwitchOn
     * tolerates null, but postNotification calls it without a check.
     */
    private INotifyRemoteService remoteService;

    /**
     * Shared by every pending delayed post, not counted per notification; reset to 0 on connection
     * and on a successful delayed post.
     */
    private int retryCount;

    private boolean isAidlConnected;

    /**
     * Stops onNotificationPosted from starting a second bind while one is pending; cleared on
     * connect, on disconnect, or when bindService returns false.
     */
    private boolean isBinding;

    /**
     * Set while checkActiveNotifications runs so that further calls return at once instead of
     * starting a nested scan.
     */
    private boolean isChecking;

    /**
     * Set only by a bind that is not "screen_lock"; until then checkActiveNotifications does
     * nothing.
     */
    private boolean hasBound;

    private NotificationReceiver receiver;

    public NotificationMonitorService() {

        handler = new Handler();
        retryCount = 0;
        isAidlConnected = false;
        isBinding = false;
        isChecking = false;
        hasBound = false;
    }

    /**
     * Binder handed to "screen_lock" clients so they can cancel notifications through this
     * listener.
     */
    private final IRemoveNotificationItem.Stub removeItemBinder = new IRemoveNotificationItem.Stub() {

        @Override
        public void removeNotificationMsg(String id) throws RemoteException {
            if (DebugFlag.isEnabled())
                Logger2.debug("TAG", id);
            // Key-based cancel exists only from API 21; below that the request is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                NotificationMonitorService.this.cancelNotification(id);
            }
        }

        @Override
        public void removeNotificationMsgParams(String pkg, String tag, int id)
                throws RemoteException {
            NotificationMonitorService.this.cancelNotification(pkg, tag, id);

        }
    };

    @Override
    public IBinder onBind(final Intent intent) {
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "onBind");
        }

        String bindEntry = intent.getStringExtra("bind_entry");
        // A "screen_lock" client gets the removal binder and does not set hasBound or trigger a
        // scan.
        if (!TextUtils.isEmpty(bindEntry) && "screen_lock".equals(bindEntry)) {
            return removeItemBinder;
        }
        // Runs 100 ms later, after hasBound is set below, so the scan's hasBound check passes; it
        // still returns early if the remote service is not connected yet.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    if (remoteService != null) {
                        remoteService.onBind();
                    }
                } catch (RemoteException e) {
                    if (DebugFlag.isEnabled()) {
                        Logger2.error(e);
                    }
                }
                checkActiveNotifications();
            }
        }, 100L);
        hasBound = true;
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("hejwS", "service start");
        receiver = new NotificationReceiver();
        IntentFilter intentFilter = new IntentFilter("action_remove_old_notification");
        intentFilter.addAction("action_start");
        // From API 33 the receiver must state its export flag; RECEIVER_NOT_EXPORTED limits both
        // actions to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (serviceConnection != null) {
            try {
                unbindService(serviceConnection);
            } catch (Exception ignored) {

            }
            serviceConnection = null;
            remoteService = null;
        }
        // Pairs with the registration in onCreate; the receiver field is set there.
        unregisterReceiver(receiver);
    }

    @Override
    public void onNotificationPosted(final StatusBarNotification sbn) {
        if (sbn == null) return;
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "onNotificationPosted　isAidlConnect : %b , package : %s",
                    isAidlConnected, sbn.getPackageName());
        }
        // Without a connection the notification is held in delayPostNotification; binding starts
        // only if none is already pending.
        if (isAidlConnected) {
            postNotification(sbn);
        } else {
            if (!isBinding) {
                isBinding = true;
                bindRemoteService();
            }
            delayPostNotification(sbn);
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        // Throwables from the base implementation are swallowed so a removal callback cannot crash
        // the listener.
        try {
            super.onNotificationRemoved(sbn);
        } catch (Throwable e) {

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            handleIntent(intent);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Returns false both when the remote service is absent and when the remote call fails, so a
     * broken link reads as "switch off".
     */
    private boolean isSwitchOn() {
        boolean isOn = false;
        try {
            if (remoteService != null) {
                isOn = remoteService.isSwitchOn();
                if (DebugFlag.isEnabled()) {
                    Logger2.debug(TAG, "mRemoteService is not null on : %b", isOn);
                }
            }
        } catch (RemoteException e) {
            if (DebugFlag.isEnabled()) {
                Logger2.error(e);
            }
        }
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "isSwitchOn %b", isOn);
        }
        return isOn;
    }

    private void postNotification(StatusBarNotification sbn) {
        // accept returning true means the notification is dropped here without any remote call.
        boolean interceptAll = NotifyFilter.getInstance().accept(sbn);
        if (interceptAll) return;
        // 只允许锁屏通知
        if (shouldIntercept(sbn)) {
            // Both checks return false only when the notification is not ongoing or no-clear, has
            // a different id from LayoutRes.velvotra_resident, the switch is on and hasProgressBar
            // is false; shouldIntercept also needs isIntercepted true. So this branch sends a
            // screen-lock entity only when isIntercepted was the single failing check.
            if (shouldSkipScreenLock(sbn)) return;
            NotifyEntity entity = new NotifyEntity(sbn);
            try {
                remoteService.postNotifyScreenLockEntity(entity);
                if (DebugFlag.isEnabled())
                    Logger2.debug(TAG, entity.title + " === " + entity.text);
            } catch (RemoteException e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.error(e);
                }
            }
        } else {
            // Reached only when every shouldIntercept check passed; the notification is removed
            // from the bar before its entity is forwarded.
            cancelOldNotification(sbn);
            NotifyEntity entity = new NotifyEntity(sbn);
            try {
                remoteService.postNotifyEntity(entity);
                if (DebugFlag.isEnabled()) {
                    Logger2.debug(TAG, "postNotifyEntity");
                }
            } catch (RemoteException e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.error(e);
                }
            }
        }
    }

    /**
     * Uses the key on API 21+ and the package/tag/id triple below it; failures are logged and
     * otherwise ignored.
     */
    private void cancelOldNotification(StatusBarNotification sbn) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cancelNotification(sbn.getKey());
            } else {
                cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
            }
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.error(e);
            }
        }
    }

    private void checkActiveNotifications() {
        // isSwitchOn runs before the null check but handles a null remote service itself.
        if (!hasBound || !isSwitchOn() || isChecking || remoteService == null) return;
        isChecking = true;
        try {
            if (DebugFlag.isEnabled()) {
                Logger2.debug(TAG, "checkNotificationBar");
            }

            StatusBarNotification[] sbns = getActiveNotifications();
            if (sbns != null) {
                if (DebugFlag.isEnabled()) {
                    Logger2.debug(TAG, "sbn size : %d", sbns.length);
                }
                // Each notification whose package the remote service reports through isIntercept
                // goes through onNotificationPosted again; an exception from any of them skips the
                // rest of the array.
                for (StatusBarNotification sbn : sbns) {
                    if (sbn != null && remoteService.isIntercept(sbn.getPackageName())) {
                        onNotificationPosted(sbn);
                    }
                }
            }
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.error(e);
            }
        } finally {
            isChecking = false;
        }
    }

    /**
     * Returns at once when already connected; an older connection object is unbound first so only
     * one is kept.
     */
    private void bindRemoteService() {
        if (remoteService != null) return;
        if (serviceConnection != null) {
            try {
                unbindService(serviceConnection);
            } catch (Exception ignored) {

            }
        }
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (DebugFlag.isEnabled()) {
                    Logger2.debug(TAG, "onServiceConnected");
                }
                remoteService = INotifyRemoteService.Stub.asInterface(service);
                if (remoteService != null) {
                    try {
                        remoteService.onServiceConnected();
                    } catch (RemoteException e) {
                        if (DebugFlag.isEnabled()) {
                            Logger2.error(e);
                        }
                    }
                }
                isAidlConnected = true;
                isBinding = false;
                retryCount = 0;
                // Posted rather than run inline so the scan happens after this callback returns;
                // this is the scan that catches the case where action_start scanned before the
                // link existed.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        checkActiveNotifications();
                    }
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                if (DebugFlag.isEnabled()) {
                    Logger2.debug(TAG, "onServiceDisconnected");
                }
                isAidlConnected = false;
                isBinding = false;
                remoteService = null;
            }
        };

        Intent intent = CleanerIntents.getCleanerIntent(getApplicationContext());
        intent.setAction("action_bind_secular_service");
        if (intent != null) {
            // If binding cannot start, isBinding is cleared so the next posted notification tries
            // again.
            if (!bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                isBinding = false;
            }
        }
    }

    /**
     * True means the screen-lock entity is not sent: API 18 or lower, an ongoing or no-clear
     * notification, the LayoutRes.velvotra_resident id, switch off, or hasProgressBar true.
     */
    private boolean shouldSkipScreenLock(StatusBarNotification sbn) {
        if (DebugFlag.isEnabled())
            Logger2.debug(TAG, "intercept package : %s", sbn.getPackageName());

        boolean shouldSkip = true;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (DebugFlag.isEnabled()) {
                Logger2.debug(TAG, "intercept version");
            }
        } else {
            if ((sbn.getNotification().flags & Notification.FLAG_ONGOING_EVENT) != Notification.FLAG_ONGOING_EVENT &&
                    (sbn.getNotification().flags & Notification.FLAG_NO_CLEAR) != Notification.FLAG_NO_CLEAR) {
                if (sbn.getId() == LayoutRes.velvotra_resident) {
                    if (DebugFlag.isEnabled()) {
                        Logger2.debug(TAG, "intercept self");
                    }
                } else if (!isSwitchOn()) {
                    if (DebugFlag.isEnabled()) {
                        Logger2.debug(TAG, "intercept switch off");
                    }
                } else if (NotificationViewInspector.hasProgressBar(sbn)) {
                    if (DebugFlag.isEnabled()) {
                        Logger2.debug(TAG, "intercept progress or empty");
                    }
                } else {
                    shouldSkip = false;
                }
            } else {
                if (DebugFlag.isEnabled()) {
                    Logger2.debug(TAG, "intercept ongoing");
                }
            }
        }
        return shouldSkip;
    }

    /**
     * Same checks as shouldSkipScreenLock plus isIntercepted; true is the default and false only
     * when every check passes, which leads postNotification to cancel and forward the
     * notification.
     */
    private boolean shouldIntercept(StatusBarNotification sbn) {
        if (DebugFlag.isEnabled())
            Logger2.debug(TAG, "intercept package : %s", sbn.getPackageName());

        boolean intercept = true;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (DebugFlag.isEnabled()) {
                Logger2.debug(TAG, "intercept version");
            }
        } else {
            if ((sbn.getNotification().flags & Notification.FLAG_ONGOING_EVENT) != Notification.FLAG_ONGOING_EVENT &&
                    (sbn.getNotification().flags & Notification.FLAG_NO_CLEAR) != Notification.FLAG_NO_CLEAR) {
                if (sbn.getId() == LayoutRes.velvotra_resident) {
                    if (DebugFlag.isEnabled()) {
                        Logger2.debug(TAG, "intercept self");
                    }
                } else if (!isSwitchOn()) {
                    if (DebugFlag.isEnabled()) {
                        Logger2.debug(TAG, "intercept switch off");
                    }
                } else if (!NotificationViewInspector.isIntercepted(remoteService, sbn.getPackageName())) {
                    if (DebugFlag.isEnabled()) {
                        Logger2.debug(TAG, "intercept from setting");
                    }
                } else if (NotificationViewInspector.hasProgressBar(sbn)) {
                    if (DebugFlag.isEnabled()) {
                        Logger2.debug(TAG, "intercept progress or empty");
                    }
                } else {
                    intercept = false;
                }
            } else {
                if (DebugFlag.isEnabled()) {
                    Logger2.debug(TAG, "intercept ongoing");
                }
            }
        }
        return intercept;
    }

    /**
     * Rechecks every 50 ms. Trace: run 1 sees retryCount 0, increments to 1 and reposts; run 52
     * sees 51 and stops, about 2.6 s in all. Because the count is shared and only reset on success
     * or connection, once it passes 50 later delayed posts stop at their first run.
     */
    private void delayPostNotification(final StatusBarNotification sbn) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (retryCount > 50) {
                    if (DebugFlag.isEnabled()) {
                        Logger2.debug(TAG, "delayNotification MAX_RETRY");
                    }
                    return;
                }
                if (isAidlConnected) {
                    retryCount = 0;
                    postNotification(sbn);
                } else {
                    retryCount++;
                    delayPostNotification(sbn);
                    if (DebugFlag.isEnabled()) {
                        Logger2.debug(TAG, "retryTime : %d", retryCount);
                    }
                }
            }
        }, 50L);
    }

    /**
     * Receives the two actions registered in onCreate and hands them to the same handler as
     * onStartCommand.
     */
    private class NotificationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                handleIntent(intent);
            }
        }
    }

    private void handleIntent(Intent intent) {
        String action = intent.getAction();
        if ("action_start".equals(action)) {
            // The scan here returns early if binding has not finished; onServiceConnected then
            // posts its own scan.
            bindRemoteService();
            checkActiveNotifications();
            if (DebugFlag.isEnabled()) {
                Logger2.debug(TAG, "ACTION_START");
            }
        } else if ("action_remove_old_notification".equals(action)) {
            checkActiveNotifications();
            if (DebugFlag.isEnabled()) {
                Logger2.debug(TAG, "ACTION_REMOVE_OLD_NOTIFICATION");
            }
        }
    }

}
