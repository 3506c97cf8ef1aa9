/*
 * Builds the long-unused RAM notification. create wires the same kind of limit chain as
 * RamInsufficientNotify, but with the argument 4, behind LongTimeUnusedRamCondition. A successful
 * push updates the interval and daily-show limits. buildModel puts the count from
 * BoostClient.getBoostLevel into a cloud text template. It falls back to a local text when the
 * template is missing or fails, or when the count is 0.
 */
package com.smart.cleaner.notify.ram.unused;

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
import com.smart.cleaner.notify.reminder.UnusedAppNotice;
import com.smart.cleaner.notify.condition.BaseCondition;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.StringUtils;

import app.permission2.PermissionNode;
import com.smart.applock.utils.Logger2;
import app.res.ids.ColorRes;
import app.res.ids.StringIds;
import module.client.BoostClient;

public class LongTimeUnusedRamNotify extends BaseNotifyPush {

    public static LongTimeUnusedRamNotify create(PermissionNode result) {
        // All five limits are built with the same argument, 4, each taking the previously built
        // one as its constructor argument.
        BaseCondition mFrequencyLimit =  NotifyFactory.create(4);
        DailyTypeLimitCondition mDailyTypeLimit = new DailyTypeLimitCondition(mFrequencyLimit, 4);
        ShowOncePerDayCondition mDailyShowLimit = new ShowOncePerDayCondition(mDailyTypeLimit, 4);
        FrequencyCondition mNotificationIntervalLimit = new FrequencyCondition(mDailyShowLimit, 4);
        NotifyChainCondition mNotifyChainLimit = new NotifyChainCondition(mNotificationIntervalLimit, 4);

        LongTimeUnusedRamCondition ramCondition = new LongTimeUnusedRamCondition(mNotifyChainLimit);

        // The anonymous subclass captures the local interval and daily-show limits, so only
        // instances made through create update them after a push.
        return new LongTimeUnusedRamNotify(result, ramCondition){
            @Override
            public void onPushSuccess(NotificationModel model) {
                super.onPushSuccess(model);
                // These updates run after the base success handling, so the next evaluation of the
                // chain sees this send.
                mNotificationIntervalLimit.recordSent();
                mDailyShowLimit.markShown();
            }
        };
    }

    private LongTimeUnusedRamNotify(PermissionNode chain, PermissionNode finalCondition){
        super(chain, finalCondition);
    }

    @Override
    public NotificationModel buildModel() {
        NotificationModel model = new NotificationModel();
        String[] notNowResArray = NoticeTextFormatter.getNoticeTexts(5);

        String ramOptimizeTime;
        // The count is logged as runningAppCount and is used both as the format argument and in
        // the fallback test below.
        int ramRunAppsNum = BoostClient.getBoostLevel();

        if(DebugFlag.isEnabled()) Logger2.info(TAG, "runningAppCount = %d", ramRunAppsNum);

        if (null != notNowResArray) {
            try {
                // The first two cloud texts are joined with ", " and then formatted with the count
                // as a string. An array with fewer than two entries, or a format failure, lands in
                // the catch.
                ramOptimizeTime = notNowResArray[0] + ", " + notNowResArray[1];
                ramOptimizeTime = StringUtils.format(ramOptimizeTime, String.valueOf(ramRunAppsNum));
            } catch (Exception e) {
                // null sends the code to the local fallback below.
                ramOptimizeTime = null;
                if (DebugFlag.isEnabled()) {
                    e.printStackTrace();
                    Logger2.info(TAG, "format  异常");
                }
            }
        } else {
            // With no cloud texts, the empty string also selects the local fallback.
            ramOptimizeTime = "";
        }

        // Unlike RamInsufficientNotify, a count of 0 also forces the local text, even when the
        // cloud text formatted without error.
        if (TextUtils.isEmpty(ramOptimizeTime) || 0 == ramRunAppsNum) {
            // 文案缺失，使用本地文案
            if (DebugFlag.isEnabled()) {
                Logger2.info(TAG, "get data from local");
            }
            // The local text is built from the count by UnusedAppNotice rather than from a
            // resource string.
            ramOptimizeTime = UnusedAppNotice.getUnusedDaysText(ramRunAppsNum);
            SpannableString titleSpannable = AppUtils.highlightMaskedText(ramOptimizeTime, ColorRes.nc_text_red_color);
            if (null != titleSpannable) {
                model.mTitle = titleSpannable;
            } else {
                model.mTitle = ramOptimizeTime;
            }
        } else { // 云控有文案， 高亮处理
            if (DebugFlag.isEnabled()) {
                Logger2.info(TAG, "get data from cloud title = %s", ramOptimizeTime);
            }
            // If highlightMaskedText returns null, the plain string becomes the title.
            SpannableString titleSpannable = AppUtils.highlightMaskedText(ramOptimizeTime, ColorRes.nc_text_red_color);
            if (null != titleSpannable) {
                model.mTitle = titleSpannable;
            } else {
                model.mTitle = ramOptimizeTime;
            }
        }

        // The ticker reuses the title, including any highlighting spans.
        model.mTickerTitle = model.mTitle;
        model.mRightButtonText = ResourceUtil.getStringOrEmpty(StringIds.nc_boost_btn_quickly);

        // The same id, 15, is used as the pending-intent request code, which keeps it apart from
        // the RAM-insufficient notification's 14.
        model.mNotifyId = 15;
        model.mPendingIntentRequestCode = model.mNotifyId;
        model.mReportType = "6";

        return model;
    }
}
