/*
 * Shows a toast when APK junk reaches 300 MB and app cache reaches 200 MB. isAvailable gates it on
 * a cloud switch, on once per calendar day, and on at least an hour since the last junk clean;
 * canShow then builds and shows the toast itself. Clicking the toast launches the notification
 * action with request code 101 and reports event "2". createModel's report type "1" is what
 * BaseToastNotifier.prepareModel reports. onShown adds this toast's own timestamp on top of the
 * shared counters.
 */
package com.smart.cleaner.notify.toast;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.res.ids.StringIds;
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
import module.client.JunkSizeClient;

/******
 *
 * 垃圾超过阈值时展示Toast
 *
 */
public class JunkOversizeToastNotifier extends BaseToastNotifier
{
    /**
     * Created lazily by getInstance and reused; the private constructor leaves getInstance as the
     * only way to get one.
     */
    private static JunkOversizeToastNotifier instance = null;

    private JunkOversizeToastNotifier()
    {
    }

    public static JunkOversizeToastNotifier getInstance()
    {
        if ( null == instance )
        {
            instance = new JunkOversizeToastNotifier();
        }
        return instance;
    }

    @Override
    public void onShown()
    {
        super.onShown();
        // Read back by isAvailable to allow this toast at most once per calendar day.
        ToastPreferences.getInstance().setJunkOversizeShowTime(System.currentTimeMillis());
    }

    @Override
    public boolean isAvailable()
    {
        if (DebugFlag.isEnabled()){
            Log.e("TipDialog","检查垃圾300M条件==========Toast======>");
        }
        if (!ToastPreferences.getInstance().isJunkRamToastEnabled()){
            if (DebugFlag.isEnabled()){
                Log.e("TipDialog","垃圾300M服务器端被关闭");
            }
            return false;
        }

        long lastClean = ToastPreferences.getInstance().getJunkOversizeShowTime();
        // Both bounds are strict, and the default -1 never falls inside today, so a toast that was
        // never shown passes.
        if ( lastClean > DateUtils.getTodayStart() && lastClean < DateUtils.getTodayEnd() )
        {
            if (DebugFlag.isEnabled()){
                Log.e("TipDialog","当天弹出过此条");
            }
            return false;
        }

        long lastClearDeep = NotifyParamConfigManager.getInstance().getLastJunkCleanTime();
        // A stored 0 means no clean has been recorded yet. The current time is saved instead, so
        // the first check stamps the time and this toast stays blocked for the next hour.
        if (lastClearDeep == 0){
            lastClearDeep = System.currentTimeMillis();
            NotifyParamConfigManager.getInstance().setLastJunkCleanTime(lastClearDeep);
        }
        // 3600000 ms is one hour.
        if ( System.currentTimeMillis() - lastClearDeep < 3600000L )
        {
            if ( DebugFlag.isEnabled() )
            {
                Log.e("TipDialog","最后清理时间低于两小时...");
            }
            return false;
        }

        // Converts bytes to whole MB by truncating division: 314572800 bytes gives 300 and passes,
        // while 314572799 gives 299 and fails.
        long junkSize = JunkSizeClient.getApkJunkSize() / 1024 / 1024;
        if (junkSize < 300){
            if (DebugFlag.isEnabled()){
                Log.e("TipDialog","垃圾值不满足：" + junkSize);
            }
            return false;
        }

        long appCacheSize = JunkSizeClient.getCacheJunkSize();

        long cacheSize = appCacheSize / 1024 / 1024;
        // The cache must also reach 200 MB, which is 209715200 bytes after the same truncation.
        if (cacheSize < 200){
            if (DebugFlag.isEnabled()){
                Log.e("TipDialog","不满足APp缓存超过200M:>" + cacheSize);
            }
            return false;
        }
        return true;
    }

    @Override
    public NotificationModel createModel()
    {
        NotificationModel model = new NotificationModel();
        model.mReportType = "1";
        return model;
    }

    @Override
    public boolean canShow( NotificationModel model )
    {
        if ( DebugFlag.isEnabled() )
        {
            Log.e( "TipDialog",  this + "========create Toast Junk over size component" );
        }
        // The size is read again here, so the text shows the current value rather than the one
        // isAvailable checked.
        long junkSize = JunkSizeClient.getApkJunkSize() /1024 /1024;
        String junkSizeStr = junkSize + "MB";
        String content = ResourceUtil.getString(StringIds.toast_junk_over_size,junkSizeStr);
        TipsToast.Builder builder = new TipsToast.Builder( BaseApplication.getContext());
        // 0xFF000000 is opaque black.
        builder.addText( content,  0xFF000000, true );
        builder.setListener(new TipsToast.TipsClickListener() {
            @Override
            public void onClick(View v) {
                JunkOversizeToastNotifier.this.launchNotification(SpaceApplication.getInstance(), 101);
                NotificationToastEvent event = new NotificationToastEvent("2", DateUtils.getCurrentDate(),"1");
                DataReporter.getReporter().report(event);
            }

            @Override
            public void onBind(TextView tv) {

            }
        });
        // Returns true after showing the toast every time; nothing in this method returns false.
        builder.show();
        return true;
    }

}
