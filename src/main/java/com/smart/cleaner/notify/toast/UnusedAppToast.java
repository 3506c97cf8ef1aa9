/*
 * Shows a tip toast once the app has been in use for seven days or more, counting from
 * AppUsageInfo's first-use time. The toast names the day count and launches notification 4 on tap.
 * isAvailable checks the server switch, a once-per-calendar-day limit and that seven-day age.
 * canShow draws the toast, stamps the show time and reports the showing itself instead of leaving
 * that to onShown.
 */
package com.smart.cleaner.notify.toast;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.smart.cleaner.base.data.AppUsageInfo;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DateUtils;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.NotificationToastEvent;
import com.smart.cleaner.notify.TipsToast;
import com.smart.cleaner.notify.bean.NotificationModel;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.mig.commonframework.base.BaseApplication;

import app.res.ids.StringIds;
import com.smart.applock.utils.Logger2;

public class UnusedAppToast extends BaseToastNotifier {

    /**
     * Created on the first getInstance call and reused after that, without any locking.
     */
    private static UnusedAppToast instance ;

    private UnusedAppToast(){
    }

    public static UnusedAppToast getInstance() {
        if (instance == null) {
            instance = new UnusedAppToast();
        }
        return instance;
    }

    @Override
    public boolean canShow(NotificationModel model) {
        if (DebugFlag.isEnabled()) {
            Logger2.info("TipDialog", "createComponent");
        }
        long firstUseTime = AppUsageInfo.getInstance().getFirstUseTime();
        long diff = System.currentTimeMillis() - firstUseTime;
        // Whole days since first use, rounded down. For example, 12.4 days shows 12.
        int day = (int) (diff / (1000 * 60 * 60 * 24));
        if (DebugFlag.isEnabled()) {
            Logger2.info("TipDialog", "createComponent--->day=" + day);
        }
        TipsToast.Builder builder=new TipsToast.Builder(BaseApplication.getContext());
        builder.addText(ResourceUtil.getString(StringIds.notify_seven_days_unused_app_toast, day), Color.BLACK,false);
        builder.addText(ResourceUtil.getStringOrEmpty(StringIds.notify_unused_app_toast),TipsToast.accentColor,true);
        builder.setListener(new TipsToast.TipsClickListener() {
            @Override
            public void onBind(TextView btn){

            }
            @Override
            public void onClick(View view) {
                // Launches with the application context and code 4, then reports the tap with
                // action "2" and type "3".
                UnusedAppToast.this.launchNotification(BaseApplication.getContext(),4);
                //上报
                NotificationToastEvent event = new NotificationToastEvent("2", DateUtils.getTodayString(),"3");
                DataReporter.getInstance().report(event);
            }
        });
        builder.show();
        // The stamp is set here as soon as the toast is shown, and isAvailable uses it for the
        // once-per-day check.
        ToastPreferences.getInstance().setAppUnuseTime(System.currentTimeMillis());
        //上报
        NotificationToastEvent eventShow = new NotificationToastEvent("1", DateUtils.getTodayString(),"3");
        // Showing is reported with action "1" and type "3", separately from the tap report.
        DataReporter.getInstance().report(eventShow);
        return true;
    }

    @Override
    public boolean isAvailable() {
        if (!ToastPreferences.getInstance().isAppUnuseToastEnabled()){
            if (DebugFlag.isEnabled()) {
                Log.e("TipDialog", "软件管理 服务器未打开==============Toast========>");
            }
            return false;
        }
        //软件管理 7天未使用
        //1天只能出现一次
        long time = ToastPreferences.getInstance().getAppUnuseTime();
        // Strict bounds: a stamp between today's start and end means the toast was already shown
        // today.
        if (time>DateUtils.getTodayStart()&&time< DateUtils.getTodayEnd()){
            if (DebugFlag.isEnabled()) {
                Logger2.info("TipDialog", "AppUnusedToast last update not today");
            }
            return false;
        }
        //使用手机不满7天
        long firstUseTime = AppUsageInfo.getInstance().getFirstUseTime();
        long diff = System.currentTimeMillis() - firstUseTime;
        long day = diff / (1000 * 60 * 60 * 24);
        // Needs 7 whole days. For example, 6.9 days gives day 6 and is refused, while 7.0 days
        // passes.
        if (day < 7) {
            if (DebugFlag.isEnabled()) {
                Logger2.info("TipDialog", "AppUnusedToast just user for 7 day");
            }
            return false;
        } else {
            if (DebugFlag.isEnabled()) {
                Logger2.info("TipDialog", "AppUnusedToast for 7 day");
            }
            return true;
        }
    }

    @Override
    public NotificationModel  createModel() {

        return null;
    }
}
