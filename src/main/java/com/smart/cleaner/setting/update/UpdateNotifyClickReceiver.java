/*
 * Handles the click and cancel broadcasts of the update notification. A click dismisses the
 * notification by its "NotifyId" extra and starts the update flow from the UpdateBean stored in
 * UpdatePrefs. It also resets the notification cancel count to zero and reports a
 * NotificationEvent. The cancel action adds one to that count, which
 * UpdatePrefs.computeNotifyPushPeriod uses to move to a later push period.
 */
package com.smart.cleaner.setting.update;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DateUtils;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.NotificationEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.setting.update.bean.UpdateBean;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.v1.ApkUtil;
import com.smart.mig.commonframework.base.BaseApplication;

import app.deviceinfo.AppConfig;
import com.smart.applock.utils.Logger2;

public class UpdateNotifyClickReceiver extends BroadcastReceiver {

    private static final String TAG = "UpdateNotifyClickReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DebugFlag.isEnabled()) Logger2.debug(TAG, "UpdateNotifyClickReceiver--->action=" + intent.getAction());
        if (intent != null && intent.getAction() != null) {
            // When the extra is absent the id defaults to 0, and the click path cancels
            // notification 0.
            final int notifyId = intent.getIntExtra("NotifyId", 0);
            if (intent.getAction().equals("com.air.clean.earth.updatenotifyclick")) {
                cancelNotification(notifyId, context);
                handleUpdateClick();
                // 点击升级后清除通知栏取消的次数
                UpdatePrefs.getInstance().setNotifyPushCancelCount(0);
                NotificationEvent event = new NotificationEvent("3",
                        DateUtils.getCurrentDate(), "16", "");
                DataReporter.getInstance()
                        .report(event);
            } else if (intent.getAction().equals("com.air.clean.earth.updatenotifycancel")) {
                if (DebugFlag.isEnabled())
                    Logger2.debug(TAG, "updatenotifycancel--->cancelCount="
                            + UpdatePrefs.getInstance().getNotifyCancelCount());
                // Read-increment-write on the stored count. A run of cancels without a click
                // accumulates here until a click resets it to 0.
                UpdatePrefs.getInstance().setNotifyPushCancelCount(UpdatePrefs.getInstance().getNotifyCancelCount() + 1);
            }
        }
    }

    /**
     * Any exception from the notification service is swallowed, so a failed cancel never stops the
     * update flow.
     */
    public void cancelNotification(int id, Context context) {
        try {
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(id);
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing when no UpdateBean is stored. The bean's url is preferred and downloadUrl is
     * used only when url is empty. A market URL opens the market in either channel and returns
     * early, so the PageEvent is skipped. Force updates also skip it.
     */
    private void handleUpdateClick() {
        UpdateBean updateBean = UpdatePrefs.getInstance().getUpdateBean();
        if (updateBean == null) {
            if (DebugFlag.isEnabled()) Logger2.debug(TAG, "updateBean==null");
            return;
        }
        String version = updateBean.version;
        String apkSize = updateBean.apkSize;
        String downloadUrl = "";
        if (!TextUtils.isEmpty(updateBean.url)) {
            downloadUrl = updateBean.url;
        } else {
            downloadUrl = updateBean.downloadUrl;
        }
        if (DebugFlag.isEnabled())
            Logger2.debug(TAG, "downloadurl=" + updateBean.downloadUrl + "--->url="
                    + updateBean.url);
        boolean isForceUpdate = UpdateBean.isForceUpdate(updateBean);
        // MCS渠道直接跳转
        if (AppConfig.isMcsChannel()) {
            if (ApkUtil.isMarketUrl(downloadUrl)) {
                ApkUtil.openMarket(BaseApplication.getContext());
                return;
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                ActivityUtil.startActivitySafely(BaseApplication.getContext(), intent);
            }
        }
        // 非MCS渠道推送使用DownloadManager实现下载
        else {
            if (ApkUtil.isMarketUrl(downloadUrl)) {
                ApkUtil.openMarket(BaseApplication.getContext());
                return;
            } else {
                // startDownload still applies its network and Wi-Fi checks, so a click may end in
                // a dialog rather than a download.
                UpdateDownloader.startDownload(BaseApplication.getContext(), downloadUrl, version,
                        apkSize);
            }
        }
        if (isForceUpdate) {
            return;
        }
        final PageEvent event = new PageEvent("5019", "1005", "1",
                "2");
        DataReporter.getInstance()
                .report(event);
    }
}
