/*
 * Tracks connectivity and passes changes on to the current web view and the controller. The state
 * is read once at construction, then kept current by a CONNECTIVITY_ACTION receiver that is
 * registered only between onResume and onPause. onResume also rereads the state, so a change made
 * while paused is caught. onNetworkToggle passes on only real changes.
 */
package com.smart.android.browser;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Follows the network while the browser is in front and tells the controller when it comes or
 * goes.
 */
public class NetworkStateHandler {

    private final Activity mActivity;
    private final Controller mController;
    private boolean mIsNetworkUp;
    private final BroadcastReceiver mReceiver;

    @SuppressWarnings("deprecation")
    public NetworkStateHandler(Activity activity, Controller controller) {
        mActivity = activity;
        mController = controller;
        mIsNetworkUp = readNetworkUp();
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The broadcast marks a loss with EXTRA_NO_CONNECTIVITY; if that extra is missing,
                // the network counts as up.
                boolean up = !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                onNetworkToggle(up);
            }
        };
    }

    @SuppressWarnings("deprecation")
    private boolean readNetworkUp() {
        ConnectivityManager cm = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    void onPause() {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException, for
            // example when onPause comes before any onResume, so it is swallowed.
            mActivity.unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException e) {
            // not registered
        }
    }

    @SuppressWarnings("deprecation")
    void onResume() {
        mActivity.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        onNetworkToggle(readNetworkUp());
    }

    void onNetworkToggle(boolean up) {
        if (up == mIsNetworkUp) {
            return;
        }
        mIsNetworkUp = up;
        LazyBrowserWebView view = mController.getCurrentWebView();
        // The lazy view may not have made its web view yet; then only the controller hears of the
        // change.
        if (view != null && view.getBaseWebView() != null) {
            view.getBaseWebView().setNetworkAvailable(up);
        }
        mController.onNetworkToggle(up);
    }

    boolean isNetworkUp() {
        return mIsNetworkUp;
    }
}
