/*
 * Builds the long-unused junk notification. create wires a chain of gating conditions with
 * LongUnusedCondition outermost, and buildModel fills a NotificationModel whose title carries the
 * day threshold. The title text comes from the type-1 NoticeTextFormatter entries when they
 * format, and otherwise from a local string resource. After a successful push, the once-per-day
 * and daily-limit conditions are told of the send.
 */
package com.smart.cleaner.notify.junk.longunused;

import android.text.SpannableString;
import android.text.TextUtils;

import com.smart.cleaner.base.utils.AppUtils;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.condition.BaseCondition;
import com.smart.cleaner.notify.bean.NotificationModel;
import com.smart.cleaner.notify.rule.DailyTypeLimitCondition;
import com.smart.cleaner.notify.rule.FrequencyCondition;
import com.smart.cleaner.notify.rule.NotifyChainBase;
import com.smart.cleaner.notify.rule.ShowOncePerDayCondition;
import com.smart.cleaner.notify.factory.NotifyFactory;
import com.smart.cleaner.notify.push.BaseNotifyPush;
import com.smart.cleaner.notify.reminder.NoticeTextFormatter;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.StringUtils;

import app.permission2.PermissionNode;
import com.smart.applock.utils.Logger2;
import app.res.ids.ColorRes;
import app.res.ids.StringIds;

public class LongUnusedNotification extends BaseNotifyPush {

    private LongUnusedNotification(PermissionNode head, PermissionNode tail) {
        super(head, tail);
    }

    /**
     * The nesting runs outward from the factory tail: NotifyChainBase, DailyTypeLimitCondition,
     * ShowOncePerDayCondition, FrequencyCondition, then LongUnusedCondition, which is passed to
     * the constructor. Each rule gets type 1, matching this notification.
     */
    public static LongUnusedNotification create(PermissionNode head) {
        BaseCondition tail = NotifyFactory.create(1);
        final NotifyChainBase pBirAndNoActiveTimeLimitCondition = new NotifyChainBase(tail, 1);
        final DailyTypeLimitCondition pDailyLimit = new DailyTypeLimitCondition(pBirAndNoActiveTimeLimitCondition, 1);
        final ShowOncePerDayCondition pOncePerDay = new ShowOncePerDayCondition(pDailyLimit, 1);
        final FrequencyCondition pFrequencyCondition = new FrequencyCondition(pOncePerDay, 1);
        final LongUnusedCondition longUnusedCondition = new LongUnusedCondition(pFrequencyCondition);
        //多少日未清理,
        return new LongUnusedNotification(head, longUnusedCondition) {
            @Override
            public void onPushSuccess(NotificationModel notif) {
                super.onPushSuccess(notif);
                pOncePerDay.markShown();
                pDailyLimit.recordSent();

            }
        };
    }

    @Override
    public NotificationModel buildModel() {
        NotificationModel model = new NotificationModel();
        final String days = String.valueOf(LongUnusedNotifyConfig.getInstance().getThresholdDays());

        // Joins the first two entries with a comma and substitutes the days. An array with fewer
        // than two entries, or a failed format, lands in the catch and leaves null, so the local
        // resource is used instead.
        String[] contents = NoticeTextFormatter.getNoticeTexts(1);
        String notifyMessage;
        if (contents == null) {
            notifyMessage = "";
        } else {
            try {
                notifyMessage = contents[0] + ", "
                        + contents[1];
                notifyMessage = StringUtils.format(notifyMessage, new Object[]{days});
            } catch (Exception e) {
                if (DebugFlag.isEnabled())
                {e.printStackTrace();
                    Logger2.logDebug(BaseNotifyPush.TAG, "format  异常");}
                notifyMessage = null;
            }

        }

        // Null or empty text, whether from a missing array or a failed format, falls back to the
        // local string resource.
        if (!TextUtils.isEmpty(notifyMessage)) {
            if (DebugFlag.isEnabled()) Logger2.logDebug(BaseNotifyPush.TAG, "get data from cloud title = %s", notifyMessage);
            // If highlighting returns null, the plain string becomes the title.
            SpannableString ss = AppUtils.highlightMaskedText(notifyMessage, ColorRes.nc_text_red_color);
            if (ss != null) {
                model.mTitle = ss;
            } else {
                model.mTitle = notifyMessage;
            }

        } else {
            if (DebugFlag.isEnabled()) Logger2.logDebug(BaseNotifyPush.TAG, "get data from local");
            notifyMessage = ResourceUtil.getString(StringIds.notify_junk_long_unuse_clean, days);
            SpannableString ss = AppUtils.highlightMaskedText(notifyMessage, ColorRes.nc_text_red_color);
            if (ss != null) {
                model.mTitle = ss;
            } else {
                model.mTitle = notifyMessage;
            }
        }
        model.defaultStyle = 2;
        model.vibratePattern = NotificationModel.NO_FEEL_VIBRATE_2s;
        // The ticker reuses the same title object, whether it is spannable or plain.
        model.mTickerTitle = model.mTitle;
        model.mRightButtonText = ResourceUtil.getStringOrEmpty(StringIds.nc_junk_clean_clean_now);

        model.mNotifyId = 11;
        // The pending-intent request code equals the notification id, 11.
        model.mPendingIntentRequestCode = model.mNotifyId;
        model.mReportType = "3";
        // Reports the threshold days string, e.g. "3", not the number of days actually elapsed.
        model.mReportValue = days;

        return model;
    }

}
