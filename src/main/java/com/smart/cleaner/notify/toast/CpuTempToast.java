/*
 * Decides whether to pop a CPU tip toast and, when allowed, builds and shows it with a tap action
 * that launches notification 103 and reports the tap. isAvailable gates on a server switch, a
 * once-per-calendar-day limit and two readings from CpuClient. onShown stamps the show time that
 * the daily limit checks on the next call. createModel only tags the report type, and canShow
 * draws the toast itself.
 */
package com.smart.cleaner.notify.toast;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.smart.cleaner.app.SpaceApplication;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DateUtils;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.NotificationToastEvent;
import com.smart.cleaner.notify.TipsToast;
import com.smart.cleaner.notify.bean.NotificationModel;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.mig.commonframework.base.BaseApplication;

import app.res.ids.StringIds;
import module.client.CpuClient;

/**
 * <pre>
 *     desc   : { 0} 天未使用手机降温
 * </pre>
 */

public class CpuTempToast extends BaseToastNotifier {

    /**
     * Created on the first getInstance call and reused after that, without any locking.
     */
    private static CpuTempToast instance;

    private CpuTempToast() {
    }

    public static CpuTempToast getInstance() {
        if (instance == null) {
            instance = new CpuTempToast();
        }
        return instance;
    }

    @Override
    public void onShown() {
        super.onShown();
        // isAvailable compares this stamp with today's bounds, which limits the toast to one
        // showing per day.
        ToastPreferences.getInstance().setCpuShowTime(System.currentTimeMillis());
    }

    @Override
    public boolean isAvailable() {
        if (DebugFlag.isEnabled()) {
            Log.e("TipDialog", "检查CPU Toast 弹出条件==============Toast========>");
        }
        if (!ToastPreferences.getInstance().isCpuTempToastEnabled()) {
            //cpu不出现
            if (DebugFlag.isEnabled()) {
                Log.e("TipDialog", "CPU服务器开关关闭");
            }
            return false;
        }
        //CPU  1天只出现一次
        long time = ToastPreferences.getInstance().getCpuShowTime();
        // Uses strict bounds: a stamp between today's start and end counts as shown today. A stamp
        // of 0, or one from an earlier day, lets the check go on.
        if (time> DateUtils.getTodayStart()&&time< DateUtils.getTodayEnd()){
            //cpu不出现
            if (DebugFlag.isEnabled()) {
                Log.e("TipDialog", "今天已经弹过此条");
            }
            return false;
        }
        int temper = CpuClient.getCpuUsage();
        long curDay = CpuClient.getCpuFrequency();
        if (DebugFlag.isEnabled()) {
            Log.e("TipDialog", "Cpu最后使用时间为 "+curDay+"======当前温度为=:"+temper);
        }
        // Needs at least 3 days (259,200,000 ms) since the getCpuFrequency value, taken as a
        // millisecond timestamp, and a getCpuUsage reading of 40 or more. For example, 4 days with
        // 42 passes, while 2 days with 50 fails.
        if (System.currentTimeMillis() - curDay >= 3 * 1000 * 60 * 60 * 24 && temper >= 40) {
            //已满足
            return true;
        } else {
            //cpu不出现
            if (DebugFlag.isEnabled()) {
                Log.e("TipDialog", "Cpu为满足时间或温度");
            }
            return false;
        }
    }

    @Override
    public NotificationModel createModel() {
        NotificationModel model = new NotificationModel();
        // Report type "6" tags this toast in analytics and matches the type used by the tap event
        // in canShow.
        model.mReportType = "6";
        long curDay = CpuClient.getCpuFrequency();
        int day = (int) (System.currentTimeMillis() - curDay) / (1000 * 60 * 60 * 24);
        return model;
    }

    @Override
    public boolean canShow(NotificationModel model) {
        if (DebugFlag.isEnabled()) {
            Log.e("TipDialog", this + "========create Cpu的Toast");
        }
        long curDay = CpuClient.getCpuFrequency();
        // Whole days, rounded down. For example, 3.7 days elapsed puts 3 into the first text part.
        int day = (int) ((System.currentTimeMillis() - curDay) / 86400000L);
        String beforeNum = ResourceUtil.getString(StringIds.toast_cpu_temperture_unuse_per, day);
        String afterNum = ResourceUtil.getString(StringIds.toast_cpu_temperture_unuse_after, "");
        TipsToast.Builder builder=new TipsToast.Builder(BaseApplication.getContext());
        builder.addText(beforeNum, Color.BLACK,false);
        // The second text part uses the accent colour, while the first part stays black.
        builder.addText(afterNum,TipsToast.accentColor,true);
        builder.setListener(new TipsToast.TipsClickListener() {
            @Override
            public void onBind(TextView btn){

            }
            @Override
            public void onClick(View view) {
                // 103 is the code passed to launchNotification for this toast. The tap is then
                // reported with action "2" and type "6".
                launchNotification(SpaceApplication.getInstance(), 103);
                //上报
                NotificationToastEvent event = new NotificationToastEvent("2", DateUtils.getTodayString(),"6");
                DataReporter.getInstance().report(event);
            }
        });
        builder.show();
        // Always returns true once the toast has been shown.
        return  true;
    }
}
