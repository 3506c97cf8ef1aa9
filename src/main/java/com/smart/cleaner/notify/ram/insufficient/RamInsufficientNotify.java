/*
 * Builds the RAM-insufficient notification. create chains the limit conditions, with each
 * condition taking the one built before it as its constructor argument, and puts
 * RamInsufficientCondition at the front, wrapping NotifyChainCondition. When a push succeeds, the
 * anonymous subclass updates the interval and daily-show limits so that later checks see the send.
 * buildModel fills the title with the current boost count as a percentage. It prefers cloud texts
 * and falls back to a local string.
 */
package com.smart.cleaner.notify.ram.insufficient;

import android.text.SpannableString;
import android.text.TextUtils;

import com.smart.cleaner.base.utils.AppUtils;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.bean.NotificationModel;
import com.smart.cleaner.notify.rule.DailyTypeLimitCondition;
import com.smart.cleaner.notify.rule.FrequencyCondition;
import com.smart.cleaner.notify.condition.NotifyChainCondition;
import com.smart.cleaner.notify.rule.ShowOncePerDayCondition;
import com.smart.cleaner.notify.factory.NotifyFactory;
import com.smart.cleaner.notify.push.BaseNotifyPush;
import com.smart.cleaner.notify.reminder.NoticeTextFormatter;
import com.smart.cleaner.notify.condition.BaseCondition;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.StringUtils;

import app.permission2.PermissionNode;
import com.smart.applock.utils.Logger2;
import app.res.ids.ColorRes;
import app.res.ids.StringIds;
import module.client.BoostStatusClient;

public class RamInsufficientNotify extends BaseNotifyPush {

    protected RamInsufficientNotify(PermissionNode chain, PermissionNode finalCondition){
        super(chain, finalCondition);
    }

    public static RamInsufficientNotify create(PermissionNode result) {
        // All five limits are built with the same argument, 5, in order from the factory-made
        // limit outward to NotifyChainCondition.
        BaseCondition mFrequencyLimit =  NotifyFactory.create(5);
        DailyTypeLimitCondition mDailyTypeLimit = new DailyTypeLimitCondition(mFrequencyLimit, 5);
        ShowOncePerDayCondition mDailyShowLimit = new ShowOncePerDayCondition(mDailyTypeLimit, 5);
        FrequencyCondition mNotificationIntervalLimit = new FrequencyCondition(mDailyShowLimit, 5);
        NotifyChainCondition mNotifyChainLimit = new NotifyChainCondition(mNotificationIntervalLimit, 5);

        RamInsufficientCondition ramCondition = new RamInsufficientCondition(mNotifyChainLimit);

        // The anonymous subclass captures the local interval and daily-show limits, so only
        // instances made through create update them after a push.
        return new RamInsufficientNotify(result, ramCondition){
            @Override
            public void onPushSuccess(NotificationModel model) {
                super.onPushSuccess(model);
                if (DebugFlag.isEnabled()) Logger2.info(TAG, "RamUnsufficientPushV2 onNotifySuccess");

                // These updates run after the base success handling, so the next evaluation of the
                // chain sees this send.
                mNotificationIntervalLimit.recordSent();
                mDailyShowLimit.markShown();
            }
        };
    }

    @Override
    public NotificationModel buildModel() {
        // The boost count is shown with a percent sign; for example 82 is shown as "82%".
        int ramUsedModule = BoostStatusClient.getBoostCount();

        NotificationModel model = new NotificationModel();
        String[] ramTexts = NoticeTextFormatter.getNoticeTexts(4);
        String ironSpeedPraagraph;
        if (null != ramTexts) {
            try {
                // The first two cloud texts are joined with ", " and then formatted with the
                // percentage. An array with fewer than two entries, or a format failure, lands in
                // the catch below.
                ironSpeedPraagraph = ramTexts[0] + ", " + ramTexts[1];
                ironSpeedPraagraph = StringUtils.format(ironSpeedPraagraph, ramUsedModule + "%");
            } catch (Exception e) {
                // null sends the code to the local fallback below.
                ironSpeedPraagraph = null;
                if (DebugFlag.isEnabled()) {
                    e.printStackTrace();
                    Logger2.info(TAG, "format  异常");
                }
            }
        } else {
            // With no cloud texts, the empty string also selects the local fallback.
            ironSpeedPraagraph = "";
        }

        if (TextUtils.isEmpty(ironSpeedPraagraph)) {
            /* 文案缺失，使用本地文案 */
            if (DebugFlag.isEnabled()) {
                Logger2.info(TAG, "get data from local");
            }

            // The local resource string receives the same percentage argument as the cloud
            // template.
            ironSpeedPraagraph = ResourceUtil.getString(StringIds.nc_boost_tip1, ramUsedModule + "%");

            // If highlightMaskedText returns null, the plain string becomes the title.
            SpannableString titleSpannable = AppUtils.highlightMaskedText(ironSpeedPraagraph, ColorRes.nc_text_red_color);
            if (null != titleSpannable) {
                model.mTitle = titleSpannable;
            } else {
                model.mTitle = ironSpeedPraagraph;
            }
        } else { // 云控有文案， 高亮处理
            if (DebugFlag.isEnabled()) {
                Logger2.info(TAG, "get data from cloud title = %s", ironSpeedPraagraph);
            }
            SpannableString titleSpannable = AppUtils.highlightMaskedText(ironSpeedPraagraph, ColorRes.nc_text_red_color);
            if (null != titleSpannable) {
                model.mTitle = titleSpannable;
            } else {
                model.mTitle = ironSpeedPraagraph;
            }
        }

        // The ticker reuses the title, including any highlighting spans.
        model.mTickerTitle = model.mTitle;
        model.mRightButtonText = ResourceUtil.getStringOrEmpty(StringIds.nc_boost_acceleration);

        // The same id, 14, is used as the pending-intent request code; the long-unused RAM
        // notification uses 15.
        model.mNotifyId = 14;
        model.mPendingIntentRequestCode = model.mNotifyId;
        model.mReportType = "4";

        return model;
    }
}
