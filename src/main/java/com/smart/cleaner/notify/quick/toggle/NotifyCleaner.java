/*
 * Mobile-data toggle item. Its icon shows whether mobile data is enabled, read through a
 * reflective ConnectivityManager call, and tapping it opens the data roaming settings screen and
 * reports the tap. addListener registers one static connectivity receiver, and a static flag skips
 * registering again until unregisterListener clears it. Each broadcast reschedules through
 * AlarmHelper. removeListener only drops the listener and leaves the receiver registered; the
 * static unregisterListener is the shown path that removes it.
 */
package com.smart.cleaner.notify.quick.toggle;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.text.TextUtils;

import app.res.color.DrawableRes;
import app.res.color.StringRes;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.notify.quick.bar.ItemFactory;
import com.smart.cleaner.notify.quick.bean.NotifyTypeBean;
import com.smart.cleaner.notify.quick.items.base.QuickItem;
import com.smart.cleaner.notify.quick.task.AlarmHelper;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.mig.commonframework.base.BaseApplication;

import java.lang.reflect.Method;

import com.smart.applock.utils.Logger2;

/**
 * 自定义toggle项 数据流量
 */
public class NotifyCleaner extends QuickItem {

    @Override
    public int getId() {
        return NotifyTypeBean.TYPE_MOBILE_DATA;
    }

    @Override
    public Bitmap getIcon() {
        boolean iconIsOn = isMobileDataEnabled();
        int icon;

        if (iconIsOn) {
            icon = DrawableRes.qnb_gprs_check_on;
        } else {
            icon = DrawableRes.qnb_gprs_check_off;
        }
        return BitmapFactory.decodeResource(context.getResources(),
                icon);
    }

    @Override
    public String getTitle() {
        return ResourceUtil
                .getStringOrEmpty(StringRes.qnb_mobiledata);
    }

    @Override
    public void perform() {

        // Only opens the settings screen; the data state is not changed here. A missing settings
        // activity is caught, so the report below still runs.
        Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

        //上报数据
        FBPageEvent pageEvent = new FBPageEvent("null", "5021",
                "20", "2", ItemFactory.getRowTag(this));
        DataReporter.getInstance().report(pageEvent);
    }

    /**
     * 是否移动网络连接
     */
    private boolean isMobileDataEnabled() {
        // Any reflection failure, such as a missing or inaccessible method, yields false, so the
        // icon shows the off drawable.
        return invokeConnectivityBoolean("getMobileDataEnabled");
    }

    private boolean invokeConnectivityBoolean(String methodName) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Class cmClass = cm.getClass();
        Boolean retVal = false;
        try {
            Method method;
            // getMethod finds only public methods, here one that takes no arguments.
            method = cmClass.getMethod(methodName);
            retVal = (Boolean) method.invoke(cm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retVal;
    }

    @Override
    public void addListener(ItemListener i) {
        super.addListener(i);
        registerListener(context);
    }

    @Override
    public void removeListener(ItemListener i) {
        super.removeListener(i);
    }

    /**
     * Static so all instances share it with the static receiver; it keeps repeated addListener
     * calls from registering the same receiver again.
     */
    private static boolean registered = false;

    /**
     * The flag is cleared only if unregisterReceiver succeeds; a receiver that was never
     * registered makes Android throw IllegalArgumentException, which is swallowed and leaves the
     * flag as it was.
     */
    public static void unregisterListener(Context context) {
        try {
            context.unregisterReceiver(receiver);
            registered = false;
            if (DebugFlag.isEnabled()) {
                Logger2.logFormat("DEV", "GprsDataControler==unregisterListener", new Object[0]);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Registers on the caller's context; since the receiver is static, its registration outlives
     * any single item.
     */
    private static void registerListener(Context context) {

        if (registered) {
            return;
        }
        IntentFilter it = new IntentFilter();
        it.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, it);
        registered = true;
        if (DebugFlag.isEnabled()) {
            Logger2.logFormat("DEV", "GprsDataControler==registerListener", new Object[0]);
        }
    }

    /**
     * Each broadcast calls scheduleAlarm once at the top and again when the action is
     * CONNECTIVITY_ACTION, the one action in the filter.
     */
    private static BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            AlarmHelper.scheduleAlarm(BaseApplication.getContext());
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    AlarmHelper.scheduleAlarm(BaseApplication.getContext());
                }
            }
        }
    };

}
