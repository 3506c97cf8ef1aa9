/*
 * Registers two runtime broadcast receivers on the application: one for package add and remove,
 * one for connectivity changes. Each receiver turns its broadcast into a numeric event for
 * CheckVirusService: 3 for added, 4 for removed, 1 for connected and 2 for disconnected. The
 * listener objects passed in are kept in static fields, and the receivers themselves do not call
 * them. Each register call adds one more receiver.
 */
package com.smart.antivirus.sdkwrapper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.smart.cleaner.app.SpaceApplication;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.applock.utils.NetworkUtil;

import java.util.HashMap;

class ReceiverRegistry {
    /**
     * Stored here for other code to reach. The receivers below do not invoke it.
     */
    static PackageChangeListener packageListener;
    static NetworkStateListener connectivityListener;
    /**
     * The last REPLACING flag seen for each package, written on every add or remove broadcast and
     * never removed. reportPackageResult reads it for the isreplace extra.
     */
    static final HashMap<String, Boolean> replacingPackages = new HashMap(0);

    interface PackageChangeListener {
        void onPackageAdded(String packageName);

        void onPackageRemoved(String packageName);
    }

    interface NetworkStateListener {
        void onIdle();

        void onReady();
    }

    static void registerPackageListener(PackageChangeListener packageChangeListener) {
        packageListener = packageChangeListener;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        // Package broadcasts carry a "package:" data URI, and a filter without this scheme would
        // match none of them.
        intentFilter.addDataScheme("package");
        SpaceApplication.getInstance().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String packageName;
                if (intent == null || intent.getAction() == null) {
                    return;
                }
                String dataString = intent.getDataString();
                if (dataString != null && !dataString.trim().isEmpty()) {
                    // data is "package:<name>"
                    try {
                        // Example: "package:com.example" gives "com.example". Data without a colon
                        // throws, and the broadcast is ignored.
                        packageName = dataString.split(":")[1];
                    } catch (Exception unused) {
                        return;
                    }
                    // Stored before dispatching, so the flag is in place by the time the added
                    // package's scan result is broadcast.
                    boolean replacing = intent.getBooleanExtra("android.intent.extra.REPLACING", false);
                    ReceiverRegistry.replacingPackages.put(packageName, Boolean.valueOf(replacing));
                    if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
                        CheckVirusService.notifyEvent(3, packageName);
                        return;
                    }
                    if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
                        CheckVirusService.notifyEvent(4, packageName);
                    }
                }
            }
        }, intentFilter);
    }

    static void registerNetworkListener(NetworkStateListener networkStateListener) {
        connectivityListener = networkStateListener;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        SpaceApplication.getInstance().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && intent.getAction() != null && intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                    // Checks the current connection state again instead of reading it from the
                    // intent.
                    if (NetworkUtil.isConnected(BaseApplication.getContext())) {
                        CheckVirusService.notifyEvent(1, null);
                    } else {
                        CheckVirusService.notifyEvent(2, null);
                    }
                }
            }
        }, intentFilter);
    }
}
