/*
 * Toggle item that mirrors and flips the Bluetooth adapter state. getIcon picks the on or off
 * drawable from the adapter's current state, and perform disables an enabled adapter or enables a
 * disabled one before reporting the tap. addListener registers a receiver for adapter state
 * changes, and removeListener unregisters it once no listeners remain. Each state change calls
 * AlarmHelper.scheduleAlarm. The BluetoothManager is fetched once in the constructor and used by
 * every method.
 */
package com.smart.cleaner.notify.quick.toggle;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.res.color.DrawableRes;
import app.res.color.StringRes;

import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.notify.quick.bar.ItemFactory;
import com.smart.cleaner.notify.quick.bean.NotifyTypeBean;
import com.smart.cleaner.notify.quick.items.base.QuickItem;
import com.smart.cleaner.notify.quick.task.AlarmHelper;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.mig.commonframework.base.BaseApplication;

import com.smart.applock.utils.Logger2;

/**
 * 自定义toggle项 蓝牙
 */
@TargetApi(18)
public class BluetoothItem extends QuickItem {

    private BluetoothManager bluetoothManager;

    @Override
    public int getId() {
        return NotifyTypeBean.TYPE_BLUETOOTH;
    }

    /**
     * Uses the inherited context, so that context must already be set when this subclass
     * constructor runs.
     */
    public BluetoothItem() {
        bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    }

    @Override
    public Bitmap getIcon() {
        boolean iconIsOn = isBluetoothEnabled();
        int icon;

        if (iconIsOn) {
            icon = DrawableRes.qnb_bluetooth_check_on;
        } else {
            icon = DrawableRes.qnb_bluetooth_check_off;
        }
        return BitmapFactory.decodeResource(context.getResources(),
                icon);

    }

    @Override
    public String getTitle() {
        return ResourceUtil.getStringOrEmpty(StringRes.qnb_bluetooth);
    }

    @Override
    public void perform() {
        try {
            // With no adapter, isBluetoothEnabled is false and the enable call on the null adapter
            // throws; the catch logs it, so no event is reported.
            if (isBluetoothEnabled()) {
                bluetoothManager.getAdapter().disable();
            } else {
                bluetoothManager.getAdapter().enable();
            }

            //上报数据
            FBPageEvent pageEvent = new FBPageEvent("null", "5021",
                    "21", "2", ItemFactory.getRowTag(this));
            DataReporter.getInstance().report(pageEvent);
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * 是否蓝牙开启
     */
    private boolean isBluetoothEnabled() {
        // A null adapter counts as off, so devices without Bluetooth show the off drawable.
        return bluetoothManager.getAdapter() != null && bluetoothManager.getAdapter().isEnabled();
    }

    @Override
    public void addListener(ItemListener i) {
        super.addListener(i);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(bluetoothManager.getAdapter().ACTION_STATE_CHANGED);
        context.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void removeListener(ItemListener i) {
        super.removeListener(i);
        // Unregisters only when no listeners remain; the catch absorbs the
        // IllegalArgumentException Android raises when the receiver is not registered.
        if (listeners == null || (listeners != null && listeners.size() == 0)) {
            try {
                context.unregisterReceiver(receiver);

            } catch (Exception e) {
            }
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The intent is not inspected; any adapter state change reschedules through
            // AlarmHelper with the application context.
            AlarmHelper.scheduleAlarm(BaseApplication.getContext());
        }
    };

}
