/*
 * Shows a tip toast when the time returned by BoostClient.getBoostResult is at least seven days
 * old. The toast names the day count and launches notification 21 on tap. isAvailable applies
 * three checks in order: the shared daily limit from DailyLimitedToast, then the cloud switch,
 * then the age check. canShow builds the toast, and createModel only tags report type "5".
 */
package com.smart.cleaner.notify.toast;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.smart.cleaner.app.SpaceApplication;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DateUtils;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.NotificationToastEvent;
import com.smart.cleaner.notify.TipsToast;
import com.smart.cleaner.notify.bean.NotificationModel;
import com.smart.cleaner.setting.control.bean.CloudControlNoticeToastBean;
import com.smart.cleaner.util.StringUtils;
import com.smart.mig.commonframework.base.BaseApplication;

import app.res.ids.StringIds;
import module.client.BoostClient;

/**
 * <pre>
 *     desc   : { 0} 天未加速手机
 * </pre>
 */
public class ExpiredBoostToast extends DailyLimitedToast {

    /**
     * Shared instance, created once under a class lock on the first getInstance call.
     */
    private static ExpiredBoostToast instance;

    private ExpiredBoostToast() {
    }

    public static ExpiredBoostToast getInstance() {
        if (instance == null) {
            synchronized (ExpiredBoostToast.class) {
                if (instance == null) {
                    instance = new ExpiredBoostToast();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean canShow(NotificationModel model) {
            long time = BoostClient.getBoostResult();
            // Whole days, rounded down. For example, 9.6 days elapsed shows "9".
            int days = (int)((System.currentTimeMillis() - time )/ 86400000L);
            TipsToast.Builder builder=new TipsToast.Builder(BaseApplication.getContext());
            builder.addText(BaseApplication.getContext().getString(StringIds.nc_boost_running_expired, String.valueOf(days)), Color.BLACK,false);
            builder.addText(BaseApplication.getContext().getString(StringIds.nc_boost_running_expired_tip),TipsToast.accentColor,true);
            builder.setListener(new TipsToast.SimpleTipsListener() {
                @Override
                public void onClick(View view) {
                    //上报
                    NotificationToastEvent eventShow = new NotificationToastEvent("2",
                            DateUtils.getTodayString(),"5");
                    // The tap is reported before the launch, with action "2" and type "5".
                    DataReporter.getInstance().report(eventShow);
                    launchNotification(SpaceApplication.getInstance(), 21);
                }
            });
            builder.show();
            return true;
    }

    @Override
    public boolean isAvailable() {
        // Fails when any DailyLimitedToast subclass, this one included, was already shown today.
        if (!super.isAvailable()) {
            return super.isAvailable();
        }
        //检查超过7天未加速
        CloudControlNoticeToastBean.BoostBean config = ToastPreferences.getInstance()
                .getBoostConfig();
        // A null boost config skips the switch check entirely and goes on to the age test.
        if (config != null) {
            String boostUnUseToastSwitch = config.boostUnUseToastSwitch;
            // Same switch rule as RunningAppsToast: only "0" turns it off, and text that is not a
            // number also leaves it on.
            if (boostUnUseToastSwitch != null && StringUtils.parseIntOrDefault(boostUnUseToastSwitch, 1) == 0) {
                if (DebugFlag.isEnabled()) {
                    Log.e("TipDialog", " 超过7天未加速手机 弹toast 云控不符合");
                }
                return false;
            }
        }
        boolean exeptToast = false;
        long boostTime = BoostClient.getBoostResult();
        long time = System.currentTimeMillis() - boostTime;
        // 7 * 86400000L is 604,800,000 ms. For example, 6 days 23 hours is still too short, while
        // exactly 7 days passes.
        if (time < 7 * 86400000L) {
            exeptToast = false;
            Log.e("TipDialog", " 超过7天未加速手机 弹toast 不够7天");
        } else {
            exeptToast = true;
        }
        return exeptToast;
    }

    @Override
    public NotificationModel createModel() {
        NotificationModel model = new NotificationModel();
        // Report type "5", the same type that the tap event uses.
        model.mReportType = "5";
        return model;
    }


}
