/*
 * Singleton that turns a NotificationModel into a posted custom-layout notification. send rejects
 * null and calls sendNotification, which stops if notifications are blocked and otherwise builds
 * click and delete PendingIntents, fills a RemoteViews with the title, message, button text and
 * LongUnusedNotifyConfig colors, sets sound, vibration and priority, then posts under
 * model.mNotifyId. Id 22 is sent as broadcasts with their own actions; every other id goes to
 * MyNotificationReceiver with optional report extras. Both send methods are synchronized on the
 * single instance, so posts run one at a time, and a successful post of id 13 is followed by a
 * report event.
 */
package com.smart.cleaner.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.smart.phone.cleaner.R;
import com.smart.cleaner.base.state.NotifyState;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DateUtils;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.NotificationEvent;
import com.smart.cleaner.notify.bean.NotificationModel;
import com.smart.cleaner.notify.junk.longunused.LongUnusedNotifyConfig;
import com.smart.cleaner.notify.push.BaseNotifyPush;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.applock.utils.Logger2;
import space.oreosupport.NotificationChannelHelper;

/**
 * 通知栏的发送器
 */
public class NotificationSender {
    /**
     * Shares BaseNotifyPush's tag so sender logs appear alongside the push logs.
     */
    public static final String TAG = BaseNotifyPush.TAG;
    /**
     * Volatile so the double-checked creation below publishes a fully built instance to other
     * threads.
     */
    private volatile static NotificationSender instance;

    public static NotificationSender getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the outer one from each creating an instance.
        if (instance == null) {
            synchronized (NotificationSender.class) {
                if (instance == null) {
                    instance = new NotificationSender();
                }
            }
        }
        return instance;
    }

    private PendingIntent buildContentIntent(Context context, NotificationModel model) {
        PendingIntent contentIntent;
        // Id 22 is sent as an implicit broadcast with its own action; FLAG_UPDATE_CURRENT reuses a
        // matching PendingIntent for the same request code and replaces its extras.
        if (model.mNotifyId == 22) {
            // 更新通知的点击以带action的广播发出
            Intent viewIntent = new Intent();
            viewIntent.setAction("com.air.clean.earth.updatenotifyclick");
            viewIntent.putExtra("NotifyAction", "air_action_notify");
            viewIntent.putExtra("NotifyId", model.mNotifyId);
            contentIntent = PendingIntent.getBroadcast(context, model.mPendingIntentRequestCode, viewIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            // 其他通知的点击交给MyNotificationReceiver处理
            Intent viewIntent = new Intent(context, MyNotificationReceiver.class);
            viewIntent.putExtra("NotifyAction", "air_action_notify");
            viewIntent.putExtra("NotifyId", model.mNotifyId);
            // Report extras are added only when non-empty, so the receiver finds them absent
            // rather than empty.
            if (!TextUtils.isEmpty(model.mReportType)) {
                viewIntent.putExtra("reportType", model.mReportType);
            }
            if (!TextUtils.isEmpty(model.mReportValue)) {
                viewIntent.putExtra("reportValue", model.mReportValue);
            }
            contentIntent = PendingIntent.getBroadcast(context, model.mPendingIntentRequestCode, viewIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return contentIntent;
    }


    /**
     * 发送通知
     */
    private synchronized boolean sendNotification(NotificationModel model) {
        // Nothing is built when notifications are blocked; returning false also makes send skip
        // its report event.
        if (NotifyState.isBlocked(BaseApplication.getContext())) {
            return false;
        }
        if (DebugFlag.isEnabled()) {
            Logger2.logFormat(TAG, "sendNotification model = %s", model);
        }
        try {
            Context context = BaseApplication.getContext();
            PendingIntent contentIntent = buildContentIntent(context, model);
            // The button and the whole notification share one content PendingIntent, so both taps
            // deliver the same broadcast.
            RemoteViews notifyView = new RemoteViews(context.getPackageName(),
                    R.layout.nc_layout_notification_new);
            //内容区域点击跳转
            notifyView.setOnClickPendingIntent(R.id.notify_button,
                    contentIntent);
            // A background color that fails to parse only leaves the default background. The text
            // color parse below has no inner try, so a failure there reaches the outer catch and
            // nothing is posted.
            try { // 设置背景
                notifyView.setInt(R.id.notify_root_layout, "setBackgroundColor", Color.parseColor(LongUnusedNotifyConfig.getInstance().getBgColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            //应用图标
            notifyView.setImageViewResource(R.id.notify_icon,
                    R.mipmap.ic_launcher);
            //设置通知栏标题
            notifyView.setTextViewText(R.id.notify_title, model.mTitle);
            // 标题文字颜色
            notifyView.setTextColor(R.id.notify_title, Color.parseColor(LongUnusedNotifyConfig.getInstance().getTextColor()));
            // 内容文字
            notifyView.setTextViewText(R.id.notify_message, model.mContent);
            //设置通知栏按钮
            notifyView.setTextViewText(R.id.notify_button,
                    model.mRightButtonText);

            NotificationCompat.Builder mBuilder = new NotificationChannelHelper()
                    .defaultNotification(context);

            //通知栏消失时跳转
            PendingIntent dismissIntent = buildCancelIntent(context, model);
            mBuilder.setContent(notifyView);
            mBuilder.setTicker(model.mTickerTitle);
            mBuilder.setContentIntent(contentIntent);
            mBuilder.setDeleteIntent(dismissIntent);
            // When the model supplies its own vibration pattern or sound, that system default flag
            // is cleared. Example: defaultStyle DEFAULT_SOUND|DEFAULT_VIBRATE (3) with a custom
            // sound gives defaults 2, so only vibration uses the system default.
            int defaults = model.defaultStyle;
            if (model.vibratePattern != null) {
                defaults &= ~Notification.DEFAULT_VIBRATE;
            }
            if (model.sound != null) {
                defaults &= ~Notification.DEFAULT_SOUND;
            }
            mBuilder.setDefaults(defaults);
            mBuilder.setSmallIcon(R.drawable.main_notify_small_icon);

            // These tests read the unmodified defaultStyle, so a custom pattern or sound is
            // applied exactly when the style asks for vibration or sound, and either one raises
            // the priority to 1.
            if ((model.defaultStyle & Notification.DEFAULT_VIBRATE) > 0) {
                mBuilder.setVibrate(model.vibratePattern);
                mBuilder.setPriority(1);
            }
            if ((model.defaultStyle & Notification.DEFAULT_SOUND) > 0) {
                mBuilder.setSound(model.sound);
                mBuilder.setPriority(1);
            }

            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Posting under the model's id replaces any notification already shown with that id,
            // and NotifyManager's cancel helpers remove notifications by these ids.
            notificationManager.notify(model.mNotifyId, mBuilder.build());

            return true;
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                e.printStackTrace();
                Logger2.logException(e);
            }
        }

        return false;
    }

    private PendingIntent buildCancelIntent(Context context, NotificationModel model){
        PendingIntent dismissIntent;

        // Id 22 uses fixed request code 8 with its own cancel action; FLAG_CANCEL_CURRENT drops
        // any earlier PendingIntent with that code before creating a new one.
        if (model.mNotifyId == 22) {
            /**
             * 更新通知清除的时候，设置广播用来监听这个Intent
             */
            Intent deleteIntent = new Intent();
            deleteIntent.setAction("com.air.clean.earth.updatenotifycancel");
            deleteIntent.putExtra("NotifyAction", "air_action_cancel");
            deleteIntent.putExtra("NotifyId",
                    model.mNotifyId);
            dismissIntent = PendingIntent.getBroadcast(context,
                    8, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        } else {
            /**
             * 其他通知清除的时候，由MyNotificationReceiver监听这个Intent
             */
            Intent deleteIntent = new Intent(context, MyNotificationReceiver.class);
            deleteIntent.putExtra("NotifyAction",
                    "air_action_cancel");
            deleteIntent.putExtra("NotifyId",
                    model.mNotifyId);
            if (!TextUtils.isEmpty(model.mReportType)) {
                deleteIntent.putExtra("reportType", model.mReportType);
            }
            if (!TextUtils.isEmpty(model.mReportValue)) {
                deleteIntent.putExtra("reportValue", model.mReportValue);
            }
            // Ids 12 to 18 map to 1 to 7, and any other id maps to its own negative code. Id 22 uses 8 above.
            int request_code = 0;
            /** 每种通知使用不同的requestCode */
            switch (model.mNotifyId){
                case 12:
                    request_code = 1;
                    break;
                case 13:
                    request_code = 2;
                    break;
                case 14:
                    request_code = 3;
                    break;
                case 15:
                    request_code = 4;
                    break;
                case 16:
                    request_code = 5;
                    break;
                case 17:
                    request_code = 6;
                    break;
                case 18:
                    request_code = 7;
                    break;
                default:
                    request_code = -model.mNotifyId - 1;
                    break;
            }
            dismissIntent = PendingIntent.getBroadcast(context,
                    request_code, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        return dismissIntent;
    }
    /**
     * 发送通知栏消息后，上报一条事件
     */
    private void reportEvent(NotificationModel model) {
        // Builds an event with fixed first value "2", today's date string and the model's report
        // type, then passes it to the shared DataReporter.
        NotificationEvent event = new NotificationEvent("2", DateUtils.getDateString(),
                model.mReportType, "");
        DataReporter.getInstance().report(event);
    }

    public synchronized boolean send(NotificationModel model) {
        // A null model is rejected before any work, so sendNotification can read fields without
        // checks.
        if (model == null) {
            return false;
        }

        boolean isSendSuccess = sendNotification(model);
        // Reporting happens only after a successful post and only for id 13; a failure there is
        // swallowed, so the return value still reflects the post alone.
        if (isSendSuccess) {//发送成功
            try {
                /** 发送通知栏后，根据对应的通知栏类型处理并上报一条曝光事件 */
                if (model.mNotifyId == 13) {
                    reportEvent(model);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isSendSuccess;
    }
}
