/*
 * Shows incoming notifications in a swipe-to-dismiss list on the lock screen. init sets up the
 * RecyclerView and adapter, binds NotificationMonitorService once to give the adapter a remove
 * interface, and subscribes to NotifyEventHub so each new entity is added on the view's thread.
 * start makes a second bind, only when notification listener access is enabled. stop unbinds
 * whichever bindings succeeded and unsubscribes. init must come before start, because the start
 * connection writes into the adapter.
 */
package com.smart.cleaner.screenlock.items;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.screenlock.ScreenLockIdRes;
import com.smart.cleaner.screenlock.view.NotifyAdapter;
import com.smart.cleaner.screenlock.view.SwipeDismissCallback;
import com.smart.notify.data.model.NotifyEntity;
import com.smart.notify.service.IRemoveNotificationItem;
import com.smart.notify.service.NotificationMonitorService;

import app.notify.center.NotifyEventHub;
import e.c.g.notify.NotificationListenerChecker;

public class NotificationListPage {
    private Context context;
    private RecyclerView pullView;
    private NotifyAdapter adapter;
    private ServiceConnection serviceConnection;
    /**
     * True once bindService accepted the start binding or its service connected; it guards both
     * the rebind in start and the unbind in stop.
     */
    private boolean bound = false;
    /**
     * Separate connection from init, so stop can release it independently of the start one.
     */
    private ServiceConnection initConnection;
    private boolean initBound = false;

    public NotificationListPage(Context context) {
        this.context = context;
    }

    public void stop() {
        // The connections created in init and start are tracked and unbound here.
        if (serviceConnection != null && bound == true) {
            // Unbinding only when the bind succeeded avoids unbinding a connection that was never
            // registered.
            context.unbindService(serviceConnection);
            bound = false;
        }
        if (initConnection != null && initBound) {
            context.unbindService(initConnection);
            initBound = false;
        }

        // Clearing the hub listener stops new entities from reaching this page's adapter after it
        // stops.
        NotifyEventHub.getInstance().setListener(null);
    }

    public void init(ViewGroup root) {
        pullView = (RecyclerView) root.findViewById(ScreenLockIdRes.rv_msg_item_list);
        pullView.setVisibility(View.VISIBLE);
        pullView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NotifyAdapter(context);
        pullView.setAdapter(adapter);

        // Swipe gestures on list rows are routed to the adapter through this callback.
        SwipeDismissCallback callback = new SwipeDismissCallback(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(pullView);

        // Below API 18 no bind is attempted; any failure to bind is ignored, leaving the adapter
        // without a remove interface.
        if (android.os.Build.VERSION.SDK_INT >= 18) {
            try {
                Intent bindIntent = new Intent(context, NotificationMonitorService.class);
                bindIntent.putExtra("bind_entry", "screen_lock");
                initConnection = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        // The binder is wrapped as an IRemoveNotificationItem so the adapter can
                        // ask the service to remove an item.
                        adapter.setRemoveListener(IRemoveNotificationItem.Stub.asInterface(service));
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {

                    }
                };
                initBound = context.bindService(bindIntent, initConnection, Context.BIND_AUTO_CREATE);
            } catch (Throwable ignore) {
            }
        }

        NotifyEventHub.getInstance().setListener(new NotifyEventHub.Listener() {
            @Override
            public void onEntity(final NotifyEntity entity) {
                if (entity != null && adapter != null) {
                    // Posted to the view so the adapter is changed on its UI thread, whatever
                    // thread delivered the entity.
                    pullView.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.addNotification(entity);
                            // A full refresh follows each single addition.
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    public void start() {
        try {
            // Binds only when notification access is enabled and no bind has been requested yet. The
            // connection object is created once and reused.
            if (android.os.Build.VERSION.SDK_INT < 18) {
                return;
            }
            if (NotificationListenerChecker.isListenerEnabled(context)) {
                Intent startIntent = new Intent(context, NotificationMonitorService.class);
                startIntent.putExtra("bind_entry", "screen_lock");
                // Reusing one connection object keeps the one stop unbinds the same as the one
                // that was bound.
                if (serviceConnection == null) {
                    serviceConnection = new ServiceConnection() {
                        @Override
                        public void onServiceConnected(ComponentName name, IBinder service) {
                            IRemoveNotificationItem removeNotificationItem = IRemoveNotificationItem.Stub.asInterface(service);
                            adapter.setRemoveListener(removeNotificationItem);
                            // bound is also set once the service has connected.
                            bound = true;
                        }

                        @Override
                        public void onServiceDisconnected(ComponentName name) {

                        }
                    };
                }

                // Skips binding when already bound, so repeated start calls do not stack bindings.
                if (bound == false) {
                    bound = context.bindService(startIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                }
            }
        } catch (Throwable t) {
        }
    }
}
