/*
 * Turns package install and removal broadcasts into listener calls. onReceive takes the package
 * name from the "package_name" extra, or else from the intent data. Removal actions notify both
 * removal listeners, and add actions notify the add listener. Listeners are optional: the setters
 * may be called at any time, and a null one is skipped.
 */
package com.smart.antivirus.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Receives the app's own package broadcasts ("my_package_added", "my_package_removed", each with
 * the package name in "package_name") and the system ones (package: data) and hands the package
 * name to the listeners that are set.
 */
public class AppUnInstallRecevier extends BroadcastReceiver {

    /**
     * Custom action names. Senders must put the package in the "package_name" extra, since these
     * intents carry no package data.
     */
    public static final String ACTION_ADDED = "my_package_added";
    public static final String ACTION_REMOVED = "my_package_removed";

    public interface UninstallListener {
        void onRemoved(String packageName);
    }

    public interface PackageRemovedListener {
        void onPackageRemoved(String packageName);
    }

    public interface PackageAddedListener {
        void onPackageAdded(String packageName);
    }

    /**
     * Two separate removal listeners; both get every removal.
     */
    private UninstallListener mListener;
    private PackageRemovedListener mRemovedListener;
    private PackageAddedListener mAddedListener;

    public void setListener(UninstallListener listener) {
        mListener = listener;
    }

    public void setRemovedListener(PackageRemovedListener listener) {
        mRemovedListener = listener;
    }

    public void setAddedListener(PackageAddedListener listener) {
        mAddedListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without an action are ignored.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String packageName = intent.getStringExtra("package_name");
        // For a system broadcast the data is "package:com.example.app", and getSchemeSpecificPart
        // gives "com.example.app". The extra wins when both are present.
        if (TextUtils.isEmpty(packageName) && intent.getData() != null) {
            packageName = intent.getData().getSchemeSpecificPart();
        }
        // No package name from either source means nothing to report, so no listener is called.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        String action = intent.getAction();
        // The custom and the system action are handled alike. Any other action reaches no
        // listener.
        if (ACTION_REMOVED.equals(action) || Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            if (mListener != null) {
                mListener.onRemoved(packageName);
            }
            if (mRemovedListener != null) {
                mRemovedListener.onPackageRemoved(packageName);
            }
        } else if (ACTION_ADDED.equals(action) || Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            if (mAddedListener != null) {
                mAddedListener.onPackageAdded(packageName);
            }
        }
    }
}
