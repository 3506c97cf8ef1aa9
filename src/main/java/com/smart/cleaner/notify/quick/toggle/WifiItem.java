/*
 * A Wi-Fi toggle tile. wifiOn holds 1 when the WifiManager state is enabled or enabling, otherwise
 * 0, and it selects the on or off icon. It is set in the constructor, on each tap and by a
 * receiver for Wi-Fi state broadcasts. That receiver is registered when the first listener is
 * added and unregistered once none remain. Both a tap and a real state change schedule an alarm
 * through AlarmHelper.
 */
package com.smart.cleaner.notify.quick.toggle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiManager;

import com.smart.applock.utils.Logger2;
import app.res.color.DrawableRes;
import app.res.color.StringRes;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.notify.quick.bar.ItemFactory;
import com.smart.cleaner.notify.quick.bean.NotifyTypeBean;
import com.smart.cleaner.notify.quick.items.base.QuickItem;
import com.smart.cleaner.notify.quick.items.base.QuickItem.ItemListener;
import com.smart.cleaner.notify.quick.task.AlarmHelper;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.mig.commonframework.base.BaseApplication;

/**
 * Wifi controller.
 */
public class WifiItem extends QuickItem {
    /**
     * Stays 0 until a WifiManager is obtained, so a missing service shows the off icon.
     */
    public int wifiOn;
    /**
     * Updated only by the receiver, so it tracks the last broadcast state and not the taps.
     */
    private int lastWifiState;
    private int wifiState;

    private BroadcastReceiver wifiReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            WifiManager wifiManager = (WifiManager) WifiItem.this.context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                wifiState = wifiManager.getWifiState();
                if (wifiState == WifiManager.WIFI_STATE_ENABLED || wifiState == WifiManager.WIFI_STATE_ENABLING) {
                    wifiOn = 1;
                } else {
                    wifiOn = 0;
                }
                if (DebugFlag.isEnabled()) {
                    Logger2.debug("QuaviRixBar", "WifiController mWifiReceiver mValue is open = %s, mWifiState = %s,mLastWifiState = %s", wifiOn, wifiState, lastWifiState);
                }
                // The alarm is scheduled only when the state differs from the last broadcast one,
                // so repeated broadcasts with the same state do nothing.
                if (lastWifiState == wifiState) {
                    return;
                }
                lastWifiState = wifiState;
                AlarmHelper.scheduleAlarm(BaseApplication.getContext());
            }
        }
    };

    public WifiItem() {
        updateWifiState();
    }

    /**
     * Returns true only for enabled or enabling. The other states, and a null manager (which
     * leaves wifiOn as it was), return false.
     */
    private boolean updateWifiState() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            wifiState = wifiManager.getWifiState();
            if (wifiState == WifiManager.WIFI_STATE_ENABLED || wifiState == WifiManager.WIFI_STATE_ENABLING) {
                wifiOn = 1;
                return true;
            } else {
                wifiOn = 0;
            }
        }
        return false;
    }

    @Override
    public void perform() {
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // The current state is read just before toggling, so the tap inverts the real state
            // rather than the cached wifiOn.
            boolean enable = updateWifiState();
            if (enable) {
                // A null manager throws here; the catch swallows it, so no alarm or event follows.
                wifiManager.setWifiEnabled(false);
            } else {
                wifiManager.setWifiEnabled(true);
            }
            // The alarm is scheduled right after the request, without waiting for the change; the
            // receiver schedules it again once the broadcast arrives.
            AlarmHelper.scheduleAlarm(BaseApplication.getContext());
            FBPageEvent event = new FBPageEvent("null", "5021", "9", "2", ItemFactory.getRowTag(this));
            DataReporter.getInstance().report(event);
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.error(e);
            }
        }
    }

    @Override
    public void removeListener(ItemListener listener) {
        super.removeListener(listener);
        // The receiver is unregistered only after the last listener is gone, and an error from an
        // unregistered receiver is ignored.
        if (listeners == null || listeners.size() == 0) {
            try {
                context.unregisterReceiver(wifiReceiver);
            } catch (Exception e) {
                //ignore
            }
        }
    }

    @Override
    public Bitmap getIcon() {
        if (DebugFlag.isEnabled()) {
            Logger2.debug("QuaviRixBar", "WifiController getIconRes enabled = %s", wifiOn == 1);
        }
        return (wifiOn == 1) ? BitmapFactory.decodeResource(context.getResources(), DrawableRes.qnb_wifi_check_on) : BitmapFactory.decodeResource(context.getResources(), DrawableRes.qnb_wifi_check_off);
    }

    @Override
    public String getTitle() {
        return ResourceUtil.getStringOrEmpty(StringRes.qnb_wifi);
    }

    @Override
    public void addListener(ItemListener listener) {
        // This is checked before super.addListener adds to the list, so the receiver is registered
        // only when the first listener arrives.
        boolean first = listeners == null || listeners.size() == 0;
        super.addListener(listener);
        if (first) {
            context.registerReceiver(wifiReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
        }
    }

    /**
     * Wifi id.
     */
    @Override
    public int getId() {
        return NotifyTypeBean.TYPE_WIFI;
    }
}
