/*
 * Builds the junk over-size notification. create wires a type-2 chain of gating conditions with
 * JunkOverSizeCondition outermost, and buildModel fills a NotificationModel whose title carries
 * the formatted junk size. The title text comes from the type-2 NoticeTextFormatter entries when
 * they format, and otherwise from a local string resource. After a successful push, the
 * once-per-day and daily-limit conditions are told of the send.
 */
package com.smart.cleaner.notify.junk.oversize;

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
import com.smart.cleaner.util.ByteSizeFormatter;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.SizeFormatter;
import com.smart.cleaner.util.StringUtils;

import app.permission2.PermissionNode;
import com.smart.applock.utils.Logger2;
import app.res.ids.ColorRes;
import app.res.ids.StringIds;
import module.client.JunkSizeClient;

public class JunkOverSizeNotification extends BaseNotifyPush {

    public static JunkOverSizeNotification create(PermissionNode head) {
        final BaseCondition tail = NotifyFactory.create(2);
        // The nesting runs outward from the factory tail: NotifyChainBase,
        // DailyTypeLimitCondition, ShowOncePerDayCondition, FrequencyCondition, then
        // JunkOverSizeCondition, which is passed to the constructor. Each rule gets type 2.
        final NotifyChainBase headBirAndNoActiveTimeLimitCondition = new NotifyChainBase(tail, 2);
        final DailyTypeLimitCondition pDailyLimit = new DailyTypeLimitCondition(headBirAndNoActiveTimeLimitCondition, 2);
        final ShowOncePerDayCondition pOncePerDay = new ShowOncePerDayCondition(pDailyLimit, 2);
        final FrequencyCondition pFrequencyCondition = new FrequencyCondition(pOncePerDay, 2);
        final JunkOverSizeCondition junkOverSizeCondition = new JunkOverSizeCondition(pFrequencyCondition);
        // The anonymous subclass keeps references to pOncePerDay and pDailyLimit so it can record
        // the send after the base success handling has run.
        return new JunkOverSizeNotification(head, junkOverSizeCondition) {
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
        // The size is read once, so the title text and the report value describe the same number
        // of bytes.
        final long junkSize = JunkSizeClient.getApkJunkSize();
        final String junkSizeStr = ByteSizeFormatter.formatSize(junkSize);
        NotificationModel model = new NotificationModel();

        String[] contents = NoticeTextFormatter.getNoticeTexts(2);
        String notifyMessage;
        if (contents == null) {
            notifyMessage = "";
        } else {
            try {
                // Joins the first two entries with a comma and substitutes the formatted size. A
                // short array, or a failed format, lands in the catch and leaves null, so the
                // local resource is used instead.
                notifyMessage = contents[0] + ", "
                        + contents[1];
                notifyMessage = StringUtils.format(notifyMessage, new Object[]{junkSizeStr});
            } catch (Exception e) {
                if (DebugFlag.isEnabled())
                {e.printStackTrace();
                    Logger2.logDebug(BaseNotifyPush.TAG, "format  异常");}
                notifyMessage = null;
            }

        }
        // Null or empty text falls back to the local string, which is filled with the same
        // formatted size.
        if (!TextUtils.isEmpty(notifyMessage)) {
            if (DebugFlag.isEnabled()) Logger2.logDebug(BaseNotifyPush.TAG, "get data from cloud title = %s", notifyMessage);
            SpannableString ss = AppUtils.highlightMaskedText(notifyMessage, ColorRes.nc_text_red_color);
            if (ss != null) {
                model.mTitle = ss;
            } else {
                model.mTitle = notifyMessage;
            }

        } else {
            if (DebugFlag.isEnabled()) Logger2.logDebug(BaseNotifyPush.TAG, "get data from local");
            notifyMessage = ResourceUtil.getString(StringIds.nc_junk_tip3, junkSizeStr);
            SpannableString ss = AppUtils.highlightMaskedText(notifyMessage, ColorRes.nc_text_red_color);
            if (ss != null) {
                model.mTitle = ss;
            } else {
                model.mTitle = notifyMessage;
            }
        }
        // The ticker reuses the title object. Unlike the long-unused model, no style or vibrate
        // pattern is set here.
        model.mTickerTitle = model.mTitle;

        model.mRightButtonText = ResourceUtil.getStringOrEmpty(StringIds.notify_junk_system_cache_button);
        model.mNotifyId = 12;
        // The request code equals the notification id, 12, which is separate from the long-unused
        // id of 11.
        model.mPendingIntentRequestCode = model.mNotifyId;
        model.mReportType = "2";
        // The report value is built from the raw byte count rather than the display string.
        model.mReportValue = SizeFormatter.formatReportValue(junkSize);
        return model;
    }

    private JunkOverSizeNotification(PermissionNode head, PermissionNode tail) {
        super(head, tail);
    }
}
