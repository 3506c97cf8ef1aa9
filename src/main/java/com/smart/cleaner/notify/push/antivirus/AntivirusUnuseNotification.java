/*
 * Builds the push for users who have not used the antivirus feature for a number of days. create
 * nests a type-13 base condition inside a chain of limits: the chain base, a daily per-type limit,
 * once per day, and frequency. AntivirusShowChecker wraps that chain, and the checker plus the
 * given next node form the push. buildModel fills a NotificationModel with localized texts, a
 * fixed notify id, and a report value derived from the configured unused days.
 */
package com.smart.cleaner.notify.push.antivirus;

import com.smart.cleaner.notify.bean.NotificationModel;
import com.smart.cleaner.notify.rule.DailyTypeLimitCondition;
import com.smart.cleaner.notify.rule.FrequencyCondition;
import com.smart.cleaner.notify.rule.NotifyChainBase;
import com.smart.cleaner.notify.rule.ShowOncePerDayCondition;
import com.smart.cleaner.notify.factory.NotifyFactory;
import com.smart.cleaner.notify.condition.BaseCondition;
import com.smart.cleaner.notify.push.BaseNotifyPush;
import com.smart.cleaner.util.ResourceUtil;

import app.permission2.PermissionNode;
import app.res.ids.StringIds;

public class AntivirusUnuseNotification extends BaseNotifyPush {

    public static AntivirusUnuseNotification create(PermissionNode next) {
        BaseCondition base = NotifyFactory.create(13);
        final NotifyChainBase chainBase = new NotifyChainBase(base, 13);
        final DailyTypeLimitCondition dailyLimit = new DailyTypeLimitCondition(chainBase, 13);
        final ShowOncePerDayCondition oncePerDay = new ShowOncePerDayCondition(dailyLimit, 13);
        final FrequencyCondition frequency = new FrequencyCondition(oncePerDay, 13);
        final AntivirusShowChecker show = new AntivirusShowChecker(frequency);
        // This anonymous subclass advances the once-per-day mark and the daily send count. It does
        // so only in onPushSuccess, after super has run, so the limits count only successful
        // pushes.
        return new AntivirusUnuseNotification(next, show) {
            @Override
            public void onPushSuccess(NotificationModel model) {
                super.onPushSuccess(model);
                oncePerDay.markShown();
                dailyLimit.recordSent();
            }
        };
    }

    private AntivirusUnuseNotification(PermissionNode next, PermissionNode show) {
        super(next, show);
    }

    @Override
    public NotificationModel buildModel() {
        long interval = AntivirusNotifyConfig.getInstance().getUnuseDays();
        // The report value is this window in milliseconds. For example, 3 days gives "259200000".
        long time = 24 * 60 * 60 * 1000L * interval;
        NotificationModel mode = new NotificationModel();
        String title = ResourceUtil.getStringOrEmpty(StringIds.notify_antivirus_unuse);
        mode.mTitle = title;
        mode.mTickerTitle = title;
        mode.mRightButtonText = ResourceUtil.getStringOrEmpty(StringIds.notify_antivirus_unuse_button);
        // The same id serves as both the notification id and the PendingIntent request code.
        int notifyId = 107;
        mode.mNotifyId = notifyId;
        mode.mPendingIntentRequestCode = notifyId;
        mode.mReportType = "19";
        mode.mReportValue = time + "";
        mode.vibratePattern = NotificationModel.NO_FEEL_VIBRATE_2s;
        mode.defaultStyle = 2;
        return mode;
    }
}
