/*
 * Shows a tip toast when eight or more apps are reported running, naming the count and launching
 * notification 20 on tap. isAvailable applies three checks in order: the shared daily limit from
 * DailyLimitedToast, then the cloud switch, then a count fetched through DelegateHub. canShow
 * fetches the count again for its text, and createModel only tags report type "4".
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
import com.smart.cleaner.delegate.DelegateHub;
import com.smart.cleaner.notify.TipsToast;
import com.smart.cleaner.notify.bean.NotificationModel;
import com.smart.cleaner.setting.control.bean.CloudControlNoticeToastBean;
import com.smart.mig.commonframework.base.BaseApplication;

import app.res.ids.StringIds;

public class RunningAppsToast extends DailyLimitedToast {

    private static RunningAppsToast instance;
    /**
     * Holds the count fetched by the latest isAvailable call. canShow does not read it.
     */
    int runningAppCount = 0;

    private RunningAppsToast() {
    }


    /**
     * Asks the boost module through DelegateHub with call code 14 and parses the "result" string
     * from the returned bundle. Any exception, such as a missing result or text that is not a
     * number, is printed and leaves the count at 0.
     */
    private int queryRunningAppCount() {
        int num = 0;
        try {
            num = Integer.parseInt(DelegateHub.getInstance().call("com.clean.earth.module.boost",
                    14, null, BaseApplication.getContext()).getString("result"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }

    private static boolean isSwitchOff(String value) {
        try {
            // A null value or a number other than 0 keeps the switch on. For example, "0" gives
            // true, while "1" and "abc" give false.
            return value != null && Integer.parseInt(value) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static RunningAppsToast getInstance() {
        if (instance == null) {
            synchronized (RunningAppsToast.class) {
                if (instance == null) {
                    instance = new RunningAppsToast();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean canShow(NotificationModel model) {
        TipsToast.Builder builder = new TipsToast.Builder(BaseApplication.getContext());
        // Fetches the count a second time, so the number shown can differ from the one that
        // isAvailable checked.
        String availableSize = BaseApplication.getContext().getResources().getString(StringIds.nc_boost_running_app,String.valueOf(queryRunningAppCount()));
        builder.addText(availableSize, Color.BLACK,false);
        builder.addText(BaseApplication.getContext().getString(StringIds.nc_boost_running_app_tip),TipsToast.accentColor,true);
        builder.setListener(new TipsToast.SimpleTipsListener() {
            @Override
            public void onClick(View view) {
                //上报
                NotificationToastEvent eventShow = new NotificationToastEvent("2",
                        DateUtils.getTodayString(),"4");
                DataReporter.getInstance().report(eventShow);
                // The tap is reported before the launch, with action "2" and type "4".
                launchNotification(SpaceApplication.getInstance(), 20);
            }
        });
        builder.show();

        return true;
    }

    @Override
    public boolean isAvailable() {
        // Fails when any DailyLimitedToast subclass was already shown today.
        if(!super.isAvailable()){
            return false;
        }
        //检查后台app启动情况
        CloudControlNoticeToastBean.BoostBean config = ToastPreferences.getInstance()
                .getBoostConfig();
        if (config != null) {
            String boostOverToastSwitch = config.boostOverToastSwitch;
            // Only an explicit "0" turns the toast off. A null config or null switch leaves it on.
            // Text that is not a number also leaves it on.
            if (isSwitchOff(boostOverToastSwitch)) {
                if (DebugFlag.isEnabled()) {
                    Log.e("TipDialog", " >=8个应用在后台运行弹toast云控不符合");
                }
                return false;
            }
        }
        boolean run = false;
        runningAppCount = queryRunningAppCount();
        if (DebugFlag.isEnabled()) {
            Log.e("TipDialog", runningAppCount + " 应用在后台运行");
        }
        // Threshold of 8. For example, 7 apps give false and 8 give true, and a failed query (0)
        // never passes.
        if (runningAppCount >= 8) {
            run = true;
        }
        return run;
    }

    @Override
    public NotificationModel createModel() {
        NotificationModel model = new NotificationModel();
        // Report type "4", the same type that the tap event uses.
        model.mReportType = "4";
        return model;
    }
}
