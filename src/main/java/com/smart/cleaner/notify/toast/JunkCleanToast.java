/*
 * Shows a tip toast when junk cleaning has not run for seven days or more, naming the day count
 * and launching notification 101 on tap. isAvailable checks the server switch, a
 * once-per-calendar-day limit and the age of the last junk-clean time from
 * NotifyParamConfigManager. onShown stamps the show time for the daily limit. createModel tags
 * report type "2" with the day count, and canShow draws the toast.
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
import com.smart.cleaner.notify.config.NotifyParamConfigManager;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.mig.commonframework.base.BaseApplication;

import app.res.ids.StringIds;

public class JunkCleanToast extends BaseToastNotifier {

    /**
     * Created on the first getInstance call and reused after that, without any locking.
     */
    private static JunkCleanToast instance ;

    private JunkCleanToast(){
    }

    public static JunkCleanToast getInstance() {
        if (instance == null) {
            instance = new JunkCleanToast();
        }
        return instance;
    }

    @Override
    public void onShown() {
        super.onShown();
        // This stamp has its own key, so the junk toast's daily limit does not depend on the other
        // toasts.
        ToastPreferences.getInstance().setJunkUnuseShowTime(System.currentTimeMillis());
    }

    @Override
    public boolean isAvailable() {
        if (DebugFlag.isEnabled()) {
            Log.e("TipDialog", "检查垃圾清理几天未使用==========Toast========>");
        }
        if (!ToastPreferences.getInstance().isJunkUnuseToastEnabled()){
            if (DebugFlag.isEnabled()) {
                Log.e("TipDialog", " 垃圾清理长时间未使用开关关闭 服务器端");
            }
            return false;
        }

        //检查是否是当天多次弹出
        long junkUnuseShowTime = ToastPreferences.getInstance().getJunkUnuseShowTime();
        // Strict bounds: a stamp between today's start and end means the toast was already shown
        // today.
        if (junkUnuseShowTime > DateUtils.getTodayStart() && junkUnuseShowTime < DateUtils.getTodayEnd()){
            if (DebugFlag.isEnabled()) {
                Log.e("TipDialog", "当天弹出过此条");
            }
            return false;
        }

        long lastJunkCleanTime = NotifyParamConfigManager.getInstance().getLastJunkCleanTime();

        long diff = System.currentTimeMillis() - lastJunkCleanTime;
        // 7 * 1000 * 60 * 60 * 24 is 604,800,000 ms, which still fits in an int. For example, a
        // clean 6.5 days ago is refused.
        if (diff < 7 * 1000 * 60 * 60 * 24) {
            if (DebugFlag.isEnabled()) {
                Log.e("TipDialog","未满足7天未使用条件:");
            }
            return false;
        }
        return true;
    }

    @Override
    public NotificationModel  createModel() {
        NotificationModel model = new NotificationModel();
        model.mReportType = "2";
        long unuseTime = NotifyParamConfigManager.getInstance().getLastJunkCleanTime();
        int day = (int) ((System.currentTimeMillis() - unuseTime) / (1000 * 60 * 60 * 24));
        // The day count with a "天" suffix. For example, 8.9 days elapsed gives "8天".
        model.mReportValue = day+"天";
        return model;
    }

    @Override
    public boolean canShow(NotificationModel model) {
        if (DebugFlag.isEnabled()) {
            Log.e("TipDialog", this+"========创建垃圾清理Toast");
        }
        long lastJunkCleanTime = NotifyParamConfigManager.getInstance().getLastJunkCleanTime();
        // Whole days, rounded down. For example, 10.2 days puts 10 into the first text part.
        int day = (int) ((System.currentTimeMillis() - lastJunkCleanTime) / 86400000);
        String beforeNum =  ResourceUtil.getString(StringIds.toast_junk_size_unuse_per, day);
        String afterNum =  ResourceUtil.getString(StringIds.toast_junk_size_unuse_after,"");
        TipsToast.Builder builder=new TipsToast.Builder(BaseApplication.getContext());
        builder.addText(beforeNum, Color.BLACK,false);
        builder.addText(afterNum,TipsToast.accentColor,true);
        builder.setListener(new TipsToast.TipsClickListener() {
            @Override
            public void onBind(TextView btn){

            }
            @Override
            public void onClick(View view) {
                // 101 is the code passed to launchNotification. The tap is then reported with
                // action "2" and type "2".
                launchNotification(SpaceApplication.getInstance(), 101);
                //上报
                NotificationToastEvent event = new NotificationToastEvent("2", DateUtils.getTodayString(),"2");
                DataReporter.getInstance().report(event);
            }
        });
        builder.show();
        // Always returns true once the toast has been shown.
        return true;
    }

}
