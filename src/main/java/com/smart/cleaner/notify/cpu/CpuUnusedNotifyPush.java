/*
 * Builds the CPU long-unused notification under push type 7 with the same rule chain as the
 * over-temperature push, except that the outermost node is a CpuOverTemperatureCondition.
 * buildModel prefers a cloud title that NoticeTextFormatter builds from the prompt type, the cloud
 * CPU bean and the current usage. When that title is empty it uses a local string instead, and the
 * prompt type then picks the report type. After a successful push the anonymous subclass updates
 * the once-per-day and daily-limit rule objects in the chain.
 */
package com.smart.cleaner.notify.cpu;

import android.text.SpannableString;
import android.text.TextUtils;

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
import com.smart.cleaner.setting.control.bean.CloudControlNoticeBarBean;
import com.smart.cleaner.util.ResourceUtil;

import com.smart.cleaner.base.utils.DebugFlag;

import app.permission2.PermissionNode;
import com.smart.applock.utils.Logger2;
import app.res.ids.ColorRes;
import app.res.ids.StringIds;
import module.client.CpuClient;

/**
 *  cpu unused
 */
public class CpuUnusedNotifyPush extends BaseNotifyPush {

    protected CpuUnusedNotifyPush(PermissionNode chain, PermissionNode firstCon) {
        super(chain, firstCon);
    }

    public static CpuUnusedNotifyPush create(PermissionNode chain) {
        BaseCondition baseCondition = NotifyFactory.create(7);
        NotifyChainBase notifyChainBase = new NotifyChainBase(baseCondition, 7);
        DailyTypeLimitCondition dailyTypeLimitCondition = new DailyTypeLimitCondition(notifyChainBase, 7);
        ShowOncePerDayCondition showOncePerDayCondition = new ShowOncePerDayCondition(dailyTypeLimitCondition, 7);
        FrequencyCondition frequencyCondition = new FrequencyCondition(showOncePerDayCondition, 7);
        CpuOverTemperatureCondition overTemperatureCond = new CpuOverTemperatureCondition(frequencyCondition);
        // The captured rule objects are updated after super.onPushSuccess, so the next check of
        // this chain sees the send.
        return new CpuUnusedNotifyPush(chain, overTemperatureCond) {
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
        int usage = CpuClient.getCpuUsage();
        CloudControlNoticeBarBean.NoticeBarCPUBean cpuBean = CpuNotifyConfigManager.getInstance().getCpuBean();
        int cloudPromptType = NoticeTextFormatter.getPromptType(cpuBean);
        String cloudTitle = NoticeTextFormatter.formatCpuTip(cloudPromptType, cpuBean, usage);
        if (DebugFlag.isEnabled()) {
            Logger2.info(TAG, "promptType = %s, cloud notifyMsg = %s", cloudPromptType, cloudTitle);
        }
        // An empty or null cloud title switches to the local long-unused string; a non-empty one
        // is highlighted with buildMaskedText and used plain if that returns null.
        if (!TextUtils.isEmpty(cloudTitle)) {
            SpannableString title = AppUtils.buildMaskedText(cloudTitle, ColorRes.nc_text_red_color, true);
            if (title != null) {
                model.mTitle = title;
            } else {
                model.mTitle = cloudTitle;
            }
        } else {
            // On the local path 0 becomes 2 and 1 becomes 3, and any other value stays; the report
            // type below comes out the same either way, with 0 or 2 giving "10" and 1 or 3 giving
            // "11".
            if (cloudPromptType == 0) {
                cloudPromptType = 2;
            }
            if (cloudPromptType == 1) {
                cloudPromptType = 3;
            }
            String notifyMsg = ResourceUtil.getStringOrEmpty(StringIds.notify_cpu_long_unuse);
            if (DebugFlag.isEnabled()) {
                Logger2.info(TAG, "get data from promptType = %s, local title = %s", cloudPromptType, notifyMsg);
            }
            SpannableString title = AppUtils.highlightMaskedText(notifyMsg, ColorRes.nc_text_red_color);
            if (title != null) {
                model.mTitle = title;
            } else {
                model.mTitle = notifyMsg;
            }
        }
        model.mTickerTitle = model.mTitle;
        model.mRightButtonText = ResourceUtil.getStringOrEmpty(StringIds.nc_cpu_check_btn_reduce);
        // Shares notify id 17 with the over-temperature push.
        model.mNotifyId = 17;
        model.mPendingIntentRequestCode = model.mNotifyId;
        // Types 0 and 2 report "10"; every other type, including 1, 3 and any other value, reports
        // "11".
        if (cloudPromptType == 0 || cloudPromptType == 2) {
            model.mReportType = "10";
        } else {
            model.mReportType = "11";
        }
        return model;
    }
}
