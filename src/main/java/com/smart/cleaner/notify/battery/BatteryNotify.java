/*
 * Builds the battery-saving reminder push. create links rule conditions innermost first, each
 * wrapping the previous one, and puts BatteryPushCondition, which checks the time since last use,
 * outermost. The returned anonymous subclass runs the base success handling and then records the
 * push in both the once-per-day link and the daily-limit link. buildModel fills a
 * NotificationModel with localized texts and fixed id, report and style values.
 */
package com.smart.cleaner.notify.battery;

import app.permission2.PermissionNode;
import app.res.ids.StringIds;

import com.smart.cleaner.notify.bean.NotificationModel;
import com.smart.cleaner.notify.condition.BaseCondition;
import com.smart.cleaner.notify.rule.DailyTypeLimitCondition;
import com.smart.cleaner.notify.rule.FrequencyCondition;
import com.smart.cleaner.notify.rule.NotifyChainBase;
import com.smart.cleaner.notify.rule.ShowOncePerDayCondition;
import com.smart.cleaner.notify.factory.NotifyFactory;
import com.smart.cleaner.notify.push.BaseNotifyPush;
import com.smart.cleaner.util.ResourceUtil;


public class BatteryNotify extends BaseNotifyPush {
    private BatteryNotify(PermissionNode basePermission, PermissionNode mChildPermission) {
        super(basePermission, mChildPermission);

    }

    /**
     * Every link gets the same value 12, so change them all together. The anonymous subclass can
     * call the private constructor because it is declared inside this class.
     */
    public static BatteryNotify create(PermissionNode basePermission) {

        BaseCondition baseCondition = NotifyFactory.create(12);
        NotifyChainBase chainBase = new NotifyChainBase(baseCondition, 12);
        DailyTypeLimitCondition dailyLimit = new DailyTypeLimitCondition(chainBase, 12);
        ShowOncePerDayCondition oncePerDay = new ShowOncePerDayCondition(dailyLimit, 12);
        FrequencyCondition frequency = new FrequencyCondition(oncePerDay, 12);
        BatteryPushCondition condition = new BatteryPushCondition(frequency);

        return new BatteryNotify(basePermission, condition) {
            @Override
            public void onPushSuccess(NotificationModel model) {
                super.onPushSuccess(model);
                oncePerDay.markShown();
                dailyLimit.recordSent();
            }
        };

    }


    @Override
    public NotificationModel buildModel() {
        NotificationModel model = new NotificationModel();
        model.mTitle = ResourceUtil.getStringOrEmpty(StringIds.notify_saved_battery_unuse);

        model.mTickerTitle = model.mTitle;

        model.mRightButtonText = ResourceUtil.getStringOrEmpty(StringIds.notify_saved_battery_unuse_button);

        model.mNotifyId = 106;
        // The pending intent request code mirrors the notification id, so changing the id changes
        // both.
        model.mPendingIntentRequestCode = model.mNotifyId;

        model.mReportType = "20";
        model.mReportValue = "";
        model.defaultStyle = 2;
        model.vibratePattern = NotificationModel.NO_FEEL_VIBRATE_3s;
        return model;
    }
}
