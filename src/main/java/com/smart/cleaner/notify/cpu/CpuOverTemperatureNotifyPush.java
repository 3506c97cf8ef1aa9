/*
 * Builds the CPU over-temperature notification and the rule chain that gates it under push type 7.
 * create wraps a factory condition for type 7 in the chain base, daily type limit, once-per-day
 * and frequency rules, then adds a CpuUnusedCondition as the outermost node, which becomes the
 * first condition. The returned anonymous subclass updates the once-per-day and daily-limit
 * objects after a successful push. buildModel fills in the title, ticker, button text, ids and
 * report type.
 */
package com.smart.cleaner.notify.cpu;

import android.text.SpannableString;

import com.smart.cleaner.base.utils.AppUtils;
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

import com.smart.cleaner.base.utils.DebugFlag;

import app.permission2.PermissionNode;
import com.smart.applock.utils.Logger2;
import app.res.ids.ColorRes;
import app.res.ids.StringIds;
import module.client.CpuClient;

/**
 *  cpu over tmper
 */

public class CpuOverTemperatureNotifyPush extends BaseNotifyPush {

    protected CpuOverTemperatureNotifyPush(PermissionNode chain, PermissionNode firstCon) {
        super(chain, firstCon);
    }

    public static CpuOverTemperatureNotifyPush create(PermissionNode chain) {
        BaseCondition baseCondition = NotifyFactory.create(7);
        NotifyChainBase notifyChainBase = new NotifyChainBase(baseCondition, 7);
        DailyTypeLimitCondition dailyTypeLimitCondition = new DailyTypeLimitCondition(notifyChainBase, 7);
        ShowOncePerDayCondition showOncePerDayCondition = new ShowOncePerDayCondition(dailyTypeLimitCondition, 7);
        FrequencyCondition frequencyCondition = new FrequencyCondition(showOncePerDayCondition, 7);
        CpuUnusedCondition unUsedCond = new CpuUnusedCondition(frequencyCondition);
        // The rule instances built above are captured here, so markShown and recordSent, which run
        // after super.onPushSuccess, update the same objects that gate later checks of this push.
        return new CpuOverTemperatureNotifyPush(chain, unUsedCond) {
            @Override
            public void onPushSuccess(NotificationModel model) {
                super.onPushSuccess(model);
                showOncePerDayCondition.markShown();
                dailyTypeLimitCondition.recordSent();
            }
        };
    }

    @Override
    public NotificationModel buildModel() {
        NotificationModel model = new NotificationModel();
        NoticeTextFormatter.getPromptType(CpuNotifyConfigManager.getInstance().getCpuBean());
        long lastTime = CpuClient.getCpuFrequency();
        long spaceOfTime = System.currentTimeMillis() - lastTime;
        // Whole days since the CPU time stamp, truncated: 3.5 days elapsed gives 3; Math.abs below
        // keeps a time stamp in the future from showing a minus sign.
        int day = (int) (spaceOfTime / 86400000);
        String notifyMsg = ResourceUtil.getString(StringIds.notify_cpu_temperture_message,
                "" + Math.abs(day));
        if (DebugFlag.isEnabled()) {
            Logger2.info(TAG, "get data from promptType = %s, day = %s", lastTime / 86400000, Math.abs(day));
        }
        // Uses the plain string when highlighting returns null, and the ticker reuses whichever
        // title was set.
        SpannableString title = AppUtils.highlightMaskedText(notifyMsg, ColorRes.nc_text_red_color);
        if (title != null) {
            model.mTitle = title;
        } else {
            model.mTitle = notifyMsg;
        }
        model.mTickerTitle = model.mTitle;
        model.mRightButtonText = ResourceUtil.getStringOrEmpty(StringIds.notify_cpu_cool_temperture);
        // Uses the same notify id 17 as CpuUnusedNotifyPush; the pending intent request code
        // copies it, and report type "14" tags this message.
        model.mNotifyId = 17;
        model.mPendingIntentRequestCode = model.mNotifyId;
        model.mReportType = "14";
        model.defaultStyle = 2;
        model.vibratePattern = NotificationModel.NO_FEEL_VIBRATE_2s;
        return model;
    }
}
